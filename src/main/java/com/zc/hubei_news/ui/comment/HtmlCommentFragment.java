/*
 * Shows one content item's comments inside a WebView that loads a bundled HTML template, with Java
 * and the page's JavaScript calling each other through JSBridgeInterface, registered under the
 * name "java". After the page's first finished load, setParams passes ids, type and an auth token
 * into the page's setBody. The page can then call loadMoreComment, whose results go back through
 * setBody, and it reports each request through onRequestComplete, which stops the refresh spinner
 * and switches the empty layout. Pull-to-refresh, the retry button and any CommentEvent on the bus
 * all reset the shared page counter and call the page's refreshComment.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HtmlCommentFragment extends BaseFragment {
    //h5评论通用模板
    public static final String news_template_uri = "file:///android_asset/hb_comment.html";
    private WebView webView;
    private SmartRefreshLayout smartRefreshLayout;
    //与js交互类
    private JSBridgeInterface bridgeInterface;
    /**
     * Turns true after the first onPageFinished, so params are pushed into the page only once; any
     * later page finish is ignored.
     */
    private boolean isFinished;
    private int cid;
    private Content content;
    private TextView btn_comment_publish;
    private static final String CONTENT_KEY = "Content";
    private static final String CID_KEY = "cid";
    private RelativeLayout comment_bottom;
    private static final String TAG = HtmlCommentFragment.class.getSimpleName();
    /**
     * Paging state shared by the bridge: refreshComment resets it to the first page and every
     * successful loadMoreComment advances it by one.
     */
    Page page = new Page();
    private EmptyLayout mEmptyLayout;
    private OnCommentTotalListener onCommentTotalListener;

    /**
     * A null content leaves the bundle empty, so onViewCreated reads cid as 0 and content as null
     * and skips all WebView setup, leaving only the loading state and the event observer.
     */
    public static HtmlCommentFragment newInstance(Content content) {
        HtmlCommentFragment fragment = new HtmlCommentFragment();
        Bundle bundle = new Bundle();
        if (content != null) {
            bundle.putInt(CID_KEY, content.getRealId());
            bundle.putSerializable(CONTENT_KEY, content);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading state set here stays until onRequestComplete either hides it or switches to
        // the no-data state.
        showLoading();
        mEmptyLayout.setEmptyText("暂无评论,快来抢沙发");
        mEmptyLayout.setEmptyTextSize(15);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                if (bridgeInterface != null) bridgeInterface.refreshComment();
            }
        });
        cid = getArguments().getInt(CID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);
        if (content != null) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on both for the bridge object and for the javascript: URLs that
            // every bridge method uses to call into the page.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            //设置支持JS拦截Alter
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            //设置js代码交互
            bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
            // The page script calls Java through this name, and onDestroy removes the interface by
            // the same name.
            webView.addJavascriptInterface(bridgeInterface, "java");
            webView.loadUrl(news_template_uri);
            // Only the publish bar's visibility depends on the allow-comment flag; comments are
            // still loaded and shown when it is off.
            if (content.isAllowComment()) {
                comment_bottom.setVisibility(View.VISIBLE);
            } else {
                comment_bottom.setVisibility(View.GONE);
            }
            // Load-more from the refresh layout is switched off here, so later pages are requested
            // by the page itself calling loadMoreComment.
            smartRefreshLayout.setEnableLoadMore(false);

            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    bridgeInterface.refreshComment();
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    bridgeInterface.loadMoreCommen();
                }
            });
        }
        // Observed with this fragment as lifecycle owner, so events arrive only while it is
        // active; any non-null event triggers a refresh whatever its fields, and none does before
        // the bridge exists.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).observe(this, new Observer<CommentEvent>() {
            @Override
            public void onChanged(@Nullable CommentEvent s) {
                if (s != null && bridgeInterface != null) {

                    bridgeInterface.refreshComment();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the interface by its registered name stops the page from reaching this
        // fragment's bridge once the fragment is destroyed.
        if (webView != null) {
            webView.removeJavascriptInterface("java");
        }
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        webView = view.findViewById(R.id.webView);
        mEmptyLayout = view.findViewById(R.id.empty_layout1);
        comment_bottom = view.findViewById(R.id.comment_bottom);
        btn_comment_publish = view.findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> backCommentClick());
    }

    /**
     * 打开评论发布
     */
    private void backCommentClick() {
        // Without content there is nothing to attach a new comment to, so the tap does nothing.
        if (content == null) return;
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
    }

    class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Params go to the page only on the first finish; the loading state is set again
            // because the page will answer through onRequestComplete.
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(500);
                String title = view.getTitle();
                //加载完成后调用js参数
                showLoading();
                bridgeInterface.setParams();
            }
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        //webview，加载完成后调用js参数
        public void setParams() {
            // Builds a call such as setBody(12,34,1,true,"bearer abc") for realId 12, contentId
            // 34, type 1, showHtmlTitle true and a stored token abc: numbers and the boolean are
            // written as JavaScript literals and only the token string is wrapped in double
            // quotes.
            int realId = content.getRealId();
            int contentId = content.getContentId();
            int contentType = content.getContentType();
            boolean showHtmlTitle = content.isShowHtmlTitle();
            String token = "bearer " + SPUtils.getString(context, "user_access_token_xt_news_integration", "");
            Log.e(TAG, "cid==" + cid);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + contentId);
            Log.e(TAG, "contentType==" + contentType);
            /**
             * setBody 函数在js中使用来从android客户端获取数据 ，html页面加载完成后会进行页面布局，通过 setBody()，可将数据传至html页面
             */
            webView.loadUrl("javascript:setBody(" +
                    realId + "," +
                    contentId + "," +
                    contentType + "," +
                    showHtmlTitle + "," +
                    "\"" + token + "\"" +
                    ")");
        }

        /**
         * 刷新评论页面
         */
        public void refreshComment() {
            // Resetting the counter first means the next loadMoreComment after a refresh asks for
            // the first page again.
            page.setFirstPage();
            /**
             * refreshComment 是 JavaScript端提供的刷新页面方法
             */
            webView.loadUrl("javascript:refreshComment()");
        }

        /**
         * 加载更多评论
         */
        public void loadMoreCommen() {
            /**
             * loadMoreComment 是 JavaScript端提供的加载更多方法
             */
            webView.loadUrl("javascript:loadMoreComment()");

        }

        /**
         * 设置js最新数据，数据联网请求后
         *
         * @param data
         * @param loadOver
         */
        public void setNewData(String data, boolean loadOver) {
            // data is put into the call unquoted, so it must already be valid JavaScript, such as
            // the JSON object text from loadMoreComment; the second argument false marks the
            // newest list, and loadOver tells the page whether more pages remain.
            if (data == null) return;
            String newData = data;
            Log.e(TAG, "设置最新数据==" + newData);
            /**
             * setBody 函数在js中使用来从android客户端获取数据  ，可将数据传至 js 端进行数据处理
             */
            webView.loadUrl("javascript:setBody(" + newData + "," + "false" + "," + loadOver + ")");

        }

        /**
         * 设置js最热数据，数据联网请求后
         *
         * @param data
         * @param loadOver
         */
        public void setHotData(String data, boolean loadOver) {
            // Same call shape as setNewData, with true as the second argument to mark the hottest
            // list.
            if (data == null) return;
            String newData = data;
            Log.e(TAG, "设置最热数据==" + newData);
            /**
             * setBody 函数在js中使用来从android客户端获取数据  ，可将数据传至 js 端进行数据处理
             */
            webView.loadUrl("javascript:setBody(" + newData + "," + "true" + "," + loadOver + ")");

        }

        /**
         * 页面请求下一页评论，结果经 setNewData 交给页面
         */
        @JavascriptInterface
        public void loadMoreComment() {
            // Invoked by the page on a WebView thread; it asks for top-level comments (parentId
            // "0") at the current page number and size for this content, adding memberId only for
            // a logged-in user.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            map.put("parentId", "0");
            map.put("contentId", content.getRealId());
            map.put("type", content.getContentType());
            map.put("orderFlag", 0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            try {
                                JSONObject data = JsonParser.filterData(json);
                                // Example: pageNo 1, pageSize 10, total 25 gives (1+1)*10 = 20,
                                // below 25, so more remain; at pageNo 2, 30 >= 25 sets loadOver.
                                // The page advances before setNewData, and a parse failure skips
                                // nextPage so the same page is asked for next time.
                                boolean loadOver = (page.getPageNo() + 1) * page.getPageSize() >= data.getInt("total");
                                page.nextPage();
                                setNewData(data.toString(), loadOver);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showNetError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showNetError();
                        }
                    }));
        }

        /**
         * Only commentid is used; allow-comment is forced on in the shared Content before the
         * reply list screen opens.
         */
        @JavascriptInterface
        public void onCommentReplayMore(String csmallid, int start, int count, String commentid) {
            //HTML通用模板点击了评论回复更多
            content.setIsAllowComment(true);
            OpenHandler.openHtmlCommentReplyActivity(HtmlCommentFragment.this.getContext(), content, commentid);
        }

        /**
         * 有内容完成请求
         */
        @JavascriptInterface
        public void onRequestComplete(int suc, int total, boolean loadOver, String msg) {
            // Called on a WebView thread, so the view updates are posted to the UI thread; both
            // spinner states are finished, the listener gets the total, and a total of 0 shows the
            // no-data state while any other total hides the overlay.
            Log.e(TAG, "onRequestComplete: suc=" + suc + " total=" + total + " loadOver=" + loadOver + " msg=" + msg + "");
            Log.e(TAG, "onRequestComplete: " + (Thread.currentThread().getName()));
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (onCommentTotalListener != null) {
                        onCommentTotalListener.onCommentTotal(total);
                    }
                    if (total == 0) {
                        Log.e(TAG, "onRequestComplete: 1=");
                        showNoData();
                        Log.e(TAG, "onRequestComplete: 2=");
                    } else {
                        hideLoading();
                    }
                }
            });
        }

        /**
         * 评论页面点赞
         *
         * @param id
         */
        @JavascriptInterface
        public void clickCommentZan(String id) {
            // A null id does nothing; after a successful like the page's changeToClicked is called
            // with the same id, while a failed like leaves the page unchanged.
            if (id == null) return;
            Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean result, int count) {
                    if (result) {
                        //点赞成功后回调js
                        invokeJs("changeToClicked", id);
                    }
                }
            });
        }

        /**
         * Allow-comment is forced on in the shared Content before the reply screen opens for the
         * given comment id.
         */
        @JavascriptInterface
        public void clickReComment(String csmallId) {
            //用户点击了回复
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(getLifecycleActivity(), content, csmallId, false);
        }

    }

    /**
     * Receives every total that onRequestComplete reports, on the UI thread.
     */
    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    /**
     * Each state method checks mEmptyLayout for null, since it stays unset until initView runs.
     */
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    //没有数据的web
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
            Log.e(TAG, "onRequestComplete: 3=");
        }
    }

    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
        }
    }
}
