/*
 * Binds a photo-gallery list item from one Content: the title at standard font size, the image
 * count followed by the unit 张, the first three images, the source or time, the comment count and
 * the tag.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImagesViewHolder5 extends RecyclerView.ViewHolder {
	@ViewInject(R.id.image1)
	private ImageView image1;
	@ViewInject(R.id.image2)
	private ImageView image2;
	@ViewInject(R.id.image3)
	private ImageView image3;
	@ViewInject(R.id.img_layout)
	private LinearLayout imageLinearLayout;
	@ViewInject(R.id.tv_tag)
	private TextView tagTV;
	@ViewInject(R.id.tv_imags_num)
	private TextView imags_numTV;
	@ViewInject(R.id.tv_title)
	private TextView title;
	@ViewInject(R.id.tv_command)
	private TextView commandTV;
	@ViewInject(R.id.tv_day)
	private TextView timeTV;

	public ImagesViewHolder5(View view) {
		super(view);
		x.view().inject(this, view);
	}

	public void setData(Content contentList, Context context) {
		title.setText(contentList.getTitle() + "");
		FontScaleUtil.setFontScaleStandardSize(title);//字体设置标准
		int imgCount = contentList.getImgCount();
		// For example, a count of 5 shows as 5张.
		imags_numTV.setText(imgCount + "张");
		// Only indexes 0, 1 and 2 are loaded, so a gallery with more images still shows three
		// thumbnails while the full number appears in the count.
		GlideUtils.loaderGifORImage(context, contentList.getImgUrl(0), image1);
		GlideUtils.loaderGifORImage(context, contentList.getImgUrl(1), image2);
		GlideUtils.loaderGifORImage(context, contentList.getImgUrl(2), image3);
		ViewUtils.ShowSourceOrTime(contentList, timeTV);
		ViewUtils.commentAcountShow(contentList.getCommentCount(), commandTV);
		ViewUtils.showTAG(contentList, tagTV);
	}
}
