/*
 * Fills SplashActivity's view fields by finding each id under a root view and casting it to the
 * field's type, and sets them all back to null on unbind.
 */
package com.zc.hubei_news.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	public SplashActivity_ViewBinding(SplashActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException if the id is missing or the view has the wrong
		// type, and the message names the field by the string given here.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
		target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
		target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
		target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
		target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", LinearLayout.class);
		target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
		target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
	}

	@Override
	public void unbind() {
		// Reads and nulls the target before touching the fields, so a second unbind call hits the
		// check and throws instead of running twice.
		SplashActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears every field bound in the constructor, so the activity no longer holds those views
		// after unbind.
		target.progressBar = null;
		target.daojishiLl = null;
		target.daojishiMiaoshu = null;
		target.staticConvenientBanner = null;
		target.dynamicConvenientBanner = null;
		target.llCoverLayout = null;
		target.ivCenterIcon = null;
		target.adVideoPlayer = null;
	}
}
