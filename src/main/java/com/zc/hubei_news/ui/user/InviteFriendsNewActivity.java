/*
 * Shows the user's invitation code, a QR image of an invite link built from that code, and a
 * button that opens the share dialog for the same link. initView must run before initData, because
 * initData writes into the views initView looks up. The link is computed once in initData and
 * reused by the button's click handler.
 */
package com.zc.hubei_news.ui.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

public class InviteFriendsNewActivity extends BaseActivityByDust {

    private JTextView userHeaderText;
    private TextView tvInvitationCode;
    /**
     * QR code of the invite link
     */
    private ImageView ivInviteCode;

    private Button btnInvite;

    /**
     * Invite link that is shared
     */
    private String shareURL = "";
    private User user =  null;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends_new;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initData() {
        user =  User.getInstance();
        if (user != null){
            // The invite button is made visible only once a user is present.
            btnInvite.setVisibility(View.VISIBLE);
            tvInvitationCode.setText(user.getInvitationCode());
            // The link embeds the invitation code and a fixed app name as query parameters. The
            // same string is drawn as the QR and later shared.
            shareURL = "https://share.example/share/#/index_share?contentType=invite&inviteCode="+user.getInvitationCode()+"&appName="+"\u65b0\u6e58\u6f6d";
            // Both sides of the QR are sized from 120 dp through DisplayUtil, so the image comes
            // out square.
            int width = DisplayUtil.dip2px(context,120);
            int height = DisplayUtil.dip2px(context,120);
            Bitmap bitmap = CodeUtils.createImage(shareURL, width, height, null);
            ivInviteCode.setImageBitmap(bitmap);
        }
        // Each click builds a fresh Content from shareURL, a fixed title prefixed by the user's
        // name and a fixed subtitle, then opens the share dialog with it.
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setShareUrl(shareURL);
                content.setTitle(user.getUsername()+"\u9080\u8bf7\u60a8\u4e0b\u8f7d\u65b0\u6e58\u6f6d");
                content.setSubtitle("\u4e0b\u8f7d\u65b0\u6e58\u6f6d\uff0c\u4e86\u89e3\u66f4\u591a\u7cbe\u5f69\u8d44\u8baf");
                OpenHandler.openShareDialog(context,content,2);
            }
        });
    }

    private void initView() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        tvInvitationCode = (TextView) findViewById(R.id.tv_invitationCode);
        ivInviteCode = (ImageView) findViewById(R.id.iv_invite_code);
        btnInvite = (Button) findViewById(R.id.btn_invite);
        userHeaderText.setText("\u9080\u8bf7\u597d\u53cb");
    }
}
