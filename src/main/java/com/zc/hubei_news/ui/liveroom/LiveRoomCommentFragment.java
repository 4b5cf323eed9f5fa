/*
 * Shows the live-room comment list inside a WebView that loads a bundled HTML template and talks
 * to it through a JavaScript bridge registered as "java". When the page finishes loading, the Java
 * side resets paging and calls the page's setBody(). The page then calls getCommentRequest, whose
 * network reply is parsed, stored in mData and announced to the page, which reads it back through
 * getComments. Pull-to-refresh repeats the same reset-and-setBody step. Clicks in the page come
 * back to Java for liking, replying, opening the publish screen and playing audio clips, and
 * onDestroy detaches the bridge and releases the shared MediaPlayer.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;

/**
 * Instances are built through newInstance, which both fills the Bundle arguments and sets the
 * fields directly, so the fields are ready before onCreate runs.
 */
public class LiveRoomCommentFragment extends BaseFragment {

    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;


    /**
     * initView always loads this template, whatever styleType holds.
     */
    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";
    private JSBridgeInterface bridgeInterface;
    private int styleType;

    private int cid;
    private Content.Type type;
    private Content content;

    /**
     * Shared paging cursor: setParams resets it to the first page, onClickMoreComment advances it,
     * and getCommentRequest reads its page number and size when building the request.
     */
    private Page page = new Page();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_room_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void setStyleType(int style) {
        styleType = style;
    }

    /**
     * content must be non-null, because getRealId and getType are called on it right away.
     */
    public static LiveRoomCommentFragment newInstance(Content content, int style) {
        LiveRoomCommentFragment f = new LiveRoomCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putInt("style", style);
        f.setArguments(args);
        f.setCid(content.getRealId());
        f.setType(content.getType());
        f.setStyleType(style);
        f.setContent(content);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fields are refilled from the arguments only when the fragment is recreated with saved
        // state; on a first creation the values set by newInstance are used as they are.
        if (savedInstanceState != null && args != null) {
            content = (Content) args.getSerializable("content");
            styleType = args.getInt("style", styleType);
            setCid(content.getRealId());
            setType(content.getType());
        }
    }

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // The bridge gets content here and again in onPageFinished, so it holds the fragment's
        // current content once the page is ready.
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        bridgeInterface.setContent(content);
        // The interface is added before loadUrl because WebView injects it on the next page load,
        // so the template can reach it from its first run.
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // Kept so the audio completion listener can abandon audio focus after a clip ends.
        mAudioManager = (AudioManager) getLifecycleActivity().getSystemService(Context.AUDIO_SERVICE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the spinner after a fixed delay instead of waiting for
                // the reply; setParams then resets to the first page and calls the page's
                // setBody().
                refreshLayout.finishRefresh(1000);
                bridgeInterface.setParams();
            }
        });
        // Load-more is turned off here because further pages are asked for from the HTML through
        // onClickMoreComment.
        mRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * A null type falls back to NEWS, so getCommentRequest can always call type.value().
     */
    private void setType(Content.Type type) {
        if (type != null) {
            this.type = type;
        } else {
            this.type = Content.Type.NEWS;
        }
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs only after the template has loaded, so the page's scripts exist before
            // setBody() is invoked.
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();
        }

    }

    class JSBridgeInterface extends JSTool {

        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }


        /**
         * Resets paging to the first page and calls the page's setBody() with no arguments.
         */
        public void setParams() {
            page.setFirstPage();
            LiveRoomCommentFragment.this.webView.loadUrl("javascript:setBody()");
        }

        /**
         * Runs the reply through org.json so only well-formed JSON goes into the
         * evaluateJavascript call; a null or unparsable reply is dropped and setBody is not
         * called. For example, the reply {"suc":1} becomes setBody({"suc":1}).
         */
        public void setData(String params) {
            if (params == null) return;
            String data;
            try {
                data = new org.json.JSONObject(params).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            LiveRoomCommentFragment.this.webView.evaluateJavascript("setBody(" + data + ")", null);
        }

        /**
         * Only advances the page counter; the next getCommentRequest from the page sends the new
         * page number.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            page.nextPage();
        }


        /**
         * Builds a Comment that holds only the id for TopCommentHandler; the page's count is
         * updated through setCommentTop only when the handler reports success, using the count it
         * returns.
         */
        @JavascriptInterface
        public void onClickTopComment(String id, int position) {
            if (id == null) return;
            Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isSuccess, int topCount) {
                    if (isSuccess) {
                        setCommentTop(id, topCount);
                    }
                }
            });
        }

        public void setCommentTop(String id, int topCount) {
            invokeJs("setCommentTop", id, topCount);
        }


        /**
         * type is logged and passed unchanged to the publish screen, together with the fragment's
         * content.
         */
        @JavascriptInterface
        public void onClickComment(String id, int userId, int type) {
            LogUtil.i("AAA", type + "");
            OpenHandler.openCommentPublish(LiveRoomCommentFragment.this.context, content, id, userId, type);
        }

        /**
         * Passed when abandoning audio focus after playback; it does nothing on focus changes.
         */
        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        /**
         * Reuses one MediaPlayer across clicks: reset stops any clip in progress before the new
         * path is set, and prepare runs synchronously. When a clip ends, the player is released
         * and the field is cleared, so the next click creates a new one.
         */
        @JavascriptInterface
        public void onClickAudio(String path) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.release();
                            mAudioManager.abandonAudioFocus(listener);
                            mediaPlayer = null;
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void clickReComment(String parentId) {
            // Marks content as open for comments before opening the reply screen for parentId.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(LiveRoomCommentFragment.this.context, content, parentId, false);
        }

        /**
         * The pageNo and pageSize arguments from the page are not sent; the request takes them
         * from the shared page counter, so after setParams it asks for the first page and after
         * each onClickMoreComment the next one.
         */
        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, String parentId) {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", cid);
            params.put("type", type.value());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("parentId", parentId);
            params.put("orderFlag", 0);
            // memberId is added only for a logged-in user.
            if (User.getInstance() != null && User.getInstance().isLogined())
                params.put("memberId", User.getInstance().getUserId());
            Map<String, String> extras = new HashMap<>();
            getComPositeDisposable().add(
                    BaseModel.instance().getCommentById(params)
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // The reply is stored in mData before renderComment, so
                                        // getComments can return it when the page reacts; a parse
                                        // failure skips the render, but setData still runs.
                                        mData = jsonObject;
                                        renderComment(parentId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    bridgeInterface.setData(s);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                    // Both refresh and load-more indicators are stopped when the
                                    // request completes, after a null check on the layout.
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                            })
            );
        }

        /**
         * parentId "0" means the top-level list, so the page's renderComment runs; any other id,
         * null included, runs renderCommentReply.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId))
                invokeJs("renderComment");
            else
                invokeJs("renderCommentReply");
        }

        /**
         * Holds the latest comment reply; getComments reads its data field.
         */
        private JSONObject mData;

        /**
         * Returns the reply's data field as a string, or an empty string when that field is
         * missing.
         */
        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * The praise is shown on the page only when suc is 1, with topCount taken from the
         * filtered data object; a parse failure, any other suc value or a network error shows the
         * same failure toast.
         */
        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(
                        BaseModel.instance().addTopDataComment(commentId)
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int suc = jsonObject.getInt("suc");
                                            int topCount = JsonParser.filterData(s).getInt("topCount");
                                            if (suc == 1) {
                                                invokeJs("commentPraised", commentId, topCount);
                                            } else {
                                                ToastUtils.showToast("点赞失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast("点赞失败");
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable throwable) {
                                        super.onError(throwable);
                                        ToastUtils.showToast("点赞失败");
                                    }
                                })

                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Single-string overload: a non-empty value is shown in a long toast with a label in
         * front, and empty input does nothing.
         */
        @JavascriptInterface
        public void onClickComment(String comment) {
            if (!StringUtil.isEmpty(comment)) {
                ToastUtils.showLongToast("评论内容：" + comment);
            }
        }


    }

    /**
     * Removes the bridge so the page can no longer call into the fragment, and releases a player
     * left from a clip that has not finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null)
            webView.removeJavascriptInterface("java");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Shared by the bridge's audio methods and onDestroy; set back to null after a clip completes.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager mAudioManager;

}
