/*
 * A routed provider that other modules look up to open media-subscription screens, get its
 * fragments and a news-list view holder. Most launch methods check User.isAlreadyLogined() first
 * and open a login screen instead when no one is signed in. Fragments and the holder are built
 * fresh on each call. The class keeps no fields.
 */
package com.tj.tjmediasub.impl;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.MediaHomeSubActivity;
import com.tj.tjmediasub.MediaLeavingMessageActivity;
import com.tj.tjmediasub.MediaMessageBoardActivity;
import com.tj.tjmediasub.MediaMoreSubActivity;
import com.tj.tjmediasub.MediaMyLamActivity;
import com.tj.tjmediasub.MediaMySubscribeActivity;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

/**
 * The ARouter path is the string other modules use to find this provider, so renaming it breaks
 * every lookup that uses the old path.
 */
@Route(path = "/tjmediasub/provider")
public class TJMediaSubProviderImpl implements TJMediaSubProvider {

    /**
     * Nothing is set up here, and no other method relies on init having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        // Login gate: without a session the subscription screen is never opened and the login
        // screen from the user module appears instead.
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, MediaMySubscribeActivity.class));
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public Fragment getMediaHomeFragment(Context mContext) {
        // A new fragment is returned on each call, so each caller owns its own instance.
        return MediaHomeFragment.newInstance();
    }

    @Override
    public Fragment getMediaHomeAttentionFragment(Context mContext) {
        return MediaFollowListFragment.newInstance();
    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        Intent intent = new Intent(context, MediaMoreSubActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchNewsDetailActivity(Context context, BaseContent content) {
        // How the content opens is left to the app module's content handler.
        TJAppProviderImplWrap.getInstance().handleOpenContent(context,content);
    }

    @Override
    public void launchMediaDetailActivity(Context context, int contentId, int type) {
        Intent intent = new Intent(context, MediaHomeSubActivity.class);
        // The numeric id is sent as text, so 42 arrives as "42" under EXTRA_MEDIA_ID.
        intent.putExtra(MediaHomeSubActivity.EXTRA_MEDIA_ID, String.valueOf(contentId));
        context.startActivity(intent);
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String mediaId) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, MediaHomeSubActivity.class);
            // The media id travels under the "title" key, so the receiving screen must read that
            // key to get it.
            intent.putExtra("title", mediaId);
            context.startActivity(intent);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, MediaMyLamActivity.class);
            context.startActivity(intent);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }

    }

    @Override
    public void launchMediaLeavingMessageActivity(Context context,int leavingMsgType,String objId,String objName) {
        // The logged-out case here goes through the app module's login launcher rather than the
        // user module's.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, MediaLeavingMessageActivity.class);
            // The extras go in as leavingMsgType under "id", objId under "name" and objName under
            // "url"; the receiver must read the same keys.
            intent.putExtra("id", leavingMsgType);
            intent.putExtra("name",objId);
            intent.putExtra("url",objName);
            context.startActivity(intent);
        }else {
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }

    }

    @Override
    public void launchMediaMessageBoardActivity(Context context,int objType ,String objName ,String objId) {
        // Unlike the leaving-message screen, the message board opens without a login check.
        Intent intent = new Intent(context, MediaMessageBoardActivity.class);
        intent.putExtra("id", objType);
        intent.putExtra("name",objName);
        intent.putExtra("url",objId);
        context.startActivity(intent);

    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder inflates its layout against the given parent, which the caller's RecyclerView
        // adapter supplies.
        return new NewsListMediaRecommendHolder(inflater, parent);
    }
}
