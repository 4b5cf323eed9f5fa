/*
 * Shows a shareable news poster built from the ShareCardBean passed in under EXTRA_CARD. The text
 * fields and picture are filled from the bean, and the share link is drawn as a square QR code.
 * Without a bean the screen closes at once. The share button opens one share dialog, created on
 * the first click and reused after that, with the same title, subtitle, picture and link.
 */
package com.zc.hubei_news.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻海报：标题、副标题、时间、图片和分享链接的二维码，分享按钮交给分享面板
 */
public class NewsCardActivity extends BaseActivityByDust {
    public static final String EXTRA_CARD = "shareCardBean";

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_card_title)
    private TextView tvCardTitle;
    @ViewInject(R.id.tv_card_subtitle)
    private TextView tvCardSubtitle;
    @ViewInject(R.id.tv_card_time)
    private TextView tvCardTime;
    @ViewInject(R.id.iv_card_img)
    private ImageView ivCardImg;
    @ViewInject(R.id.iv_card_qr)
    private ImageView ivCardQr;

    private ShareCardBean card;
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_card;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.news_card_header_providers);
        card = (ShareCardBean) getIntent().getSerializableExtra(EXTRA_CARD);
        // Without a card there is nothing to draw or share, so the activity closes and skips the
        // binding below.
        if (card == null) {
            finish();
            return;
        }
        tvCardTitle.setText(card.getTitle());
        tvCardSubtitle.setText(card.getSubTitle());
        tvCardTime.setText(card.getTime());
        Glide.with(this).load(card.getImgUrl()).into(ivCardImg);
        // One dimension value gives both the width and the height, so the QR image is square. No
        // logo bitmap is passed for its centre.
        int size = getResources().getDimensionPixelSize(R.dimen.news_card_qr_size_providers);
        ivCardQr.setImageBitmap(CodeUtils.createImage(card.getShareUrl(), size, size, null));
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.tv_card_share)
    private void onClickShare(View view) {
        // The dialog is built on the first tap with QQ, WeChat, WeChat Moments and Sina targets,
        // then reused on later taps.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, null);
        }
        dialogShare.showDialog(card.getTitle(), card.getSubTitle(), card.getImgUrl(), card.getShareUrl());
    }
}
