/*
 * Binds one list row that holds up to two video items side by side, each with a title, duration,
 * play count, image, a tap that opens it and a share button. setData hides the whole row when both
 * items are null. Otherwise it fills each side that has a Content and hides the info part of any
 * side that has none. Share taps go through OnClickShare, which reads the Content stored as the
 * button's tag and uses the context saved by setData.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoSimpleItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.layout_video_left)
	private ViewGroup layoutLeft;
	@ViewInject(R.id.layout_video_right)
	private ViewGroup layoutRight;
	@ViewInject(R.id.image_one)
	private RatioImageView imageLeft;
	@ViewInject(R.id.image)
	private ImageView imageRight;
	@ViewInject(R.id.title_one)
	private TextView titleleft;
	@ViewInject(R.id.title)
	private TextView titleRight;
	@ViewInject(R.id.share_item)
	private ImageView ivShareRight;
	@ViewInject(R.id.share_item_one)
	private ImageView ivShareLeft;
	@ViewInject(R.id.hits_item_one)
	private TextView hitsLeft;
	@ViewInject(R.id.duration_item_one)
	private TextView durationLeft;
	@ViewInject(R.id.double_item_layout)
	private ViewGroup double_item_layout;
	@ViewInject(R.id.duration_item)
	private TextView durationRight;
	@ViewInject(R.id.hits_item)
	private TextView hitsRight;
	@ViewInject(R.id.top_left_mark_one)
	private ImageView imageLeftMark;
	@ViewInject(R.id.rel_info_left)
	private RelativeLayout layoutInfoLeft;
	@ViewInject(R.id.rel_info_right)
	private RelativeLayout layoutInfoRight;

	/**
	 * Saved by setData only when at least one item is present; OnClickShare needs it to open the
	 * share dialog.
	 */
	private Context context;

	public HomeVideoSimpleItemViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(final Content content1, final Content content2, Context context) {
		if (content1 == null && content2 == null) {
			double_item_layout.setVisibility(View.GONE);
		} else {
			double_item_layout.setVisibility(View.VISIBLE);
			this.context = context;
			if (content1 != null) {
				layoutInfoLeft.setVisibility(View.VISIBLE);
				layoutLeft.setVisibility(View.VISIBLE);
				titleleft.setText(content1.getTitle());
				durationLeft.setText(content1.getDuration());
				// Concatenating with an empty string yields a String, so setText shows the count
				// as text.
				hitsLeft.setText(content1.getPlayCount() + "");
				GlideUtils.loaderImage(context, content1.getImgUrl(), imageLeft);
				layoutLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						OpenHandler.openContent(view.getContext(), content1);
					}
				});
				// The Content rides on the view's tag, so one OnClickShare class serves both
				// sides.
				ivShareLeft.setTag(content1);
				ivShareLeft.setOnClickListener(new OnClickShare());
			} else {
				// Only the info layout is hidden for a missing item; the side's container, image
				// and listeners keep whatever an earlier bind set.
				layoutInfoLeft.setVisibility(View.GONE);
			}
			if (content2 != null) {
				layoutInfoRight.setVisibility(View.VISIBLE);
				layoutRight.setVisibility(View.VISIBLE);
				titleRight.setText(content2.getTitle());
				durationRight.setText(content2.getDuration());
				hitsRight.setText(content2.getPlayCount() + "");
				GlideUtils.loaderImage(context, content2.getImgUrl(), imageRight);
				layoutRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						OpenHandler.openContent(view.getContext(), content2);
					}
				});
				ivShareRight.setTag(content2);
				ivShareRight.setOnClickListener(new OnClickShare());
			} else {
				layoutInfoRight.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * A null tag, as on a share button that setData never filled, shows a toast instead of opening
	 * the dialog.
	 */
	private class OnClickShare implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Content tag = (Content) v.getTag();
			if (tag != null) {
				OpenHandler.openShareDialog(context, tag, 0);
			} else {
				ToastUtils.showToast("分享暂无分享");
			}
		}
	}
}
