/*
 * Plays the TV channel passed in the "channel" extra: shows its name, starts the first of its bit
 * streams, and opens the comment publisher for that same channel. The player is released in
 * onDestroy, after the base class cleanup.
 */
package com.zc.hubei_news.ui.television.activity;

import android.view.View;
import android.widget.TextView;

import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 电视频道：显示传入频道（"channel"）的名称并播放它的第一个码流，可对频道发表评论
 */
public class TVDetailActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.vod_player)
    private VodVideoPlayer player;

    private Channel channel;

    @Override
    protected int getLayout() {
        return R.layout.activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        channel = (Channel) getIntent().getSerializableExtra("channel");
        // Without a serialized channel, a new one is built, and only its id is set here, from the
        // "channel_id" extra.
        if (channel == null) {
            channel = new Channel();
            channel.setChannel_id(getIntent().getIntExtra("channel_id", 0));
        }
        titleText.setText(channel.getChannel_name());
        List<Stream> streams = channel.getBitStreams();
        // Only the first stream is used; if there are no streams, the player is never started.
        if (streams != null && !streams.isEmpty()) {
            player.setUp(streams.get(0).getPlayUrl(), false, channel.getChannel_name());
            player.startPlayLogic();
        }
    }

    @Event(R.id.btn_comment_publish)
    private void onClickComment(View view) {
        // Passes the same channel object, including the fallback that has only an id.
        OpenHandler.openTVCommentPublish(this, channel);
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
