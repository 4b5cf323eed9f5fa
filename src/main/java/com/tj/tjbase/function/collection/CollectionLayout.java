/*
 * Shows and toggles the favorite state of one CollectionBean, using the selected state as the
 * on/off display. setCollectionBean shows the bean's cached flag at once, then asks the server for
 * the real state. A click sends an add or a cancel request, chosen by the bean's current flag.
 * Both callbacks check that the field still holds the same bean before they touch the view, so a
 * late reply for an earlier bean never changes what is shown. getParams always reads the field, so
 * it needs a non-null bean.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.HashMap;

/**
 * 收藏按钮：设置 CollectionBean 后查询收藏状态，点击收藏/取消收藏，selected 表示已收藏
 */
public class CollectionLayout extends LinearLayout implements View.OnClickListener {

    private CollectionBean collectionBean;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCollectionBean(CollectionBean bean) {
        this.collectionBean = bean;
        // The cached flag shows at once, so the view does not wait for the network; a null bean
        // clears the selection and sends no request.
        setSelected(bean != null && bean.isCollected());
        if (bean == null) {
            return;
        }
        BaseApi.checkMemberCollect(getContext(), getParams(), new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                // Another bean was set after this request went out, so this reply is ignored and
                // neither that bean nor the view changes.
                if (collectionBean != bean) {
                    return;
                }
                // Starts at not collected: a non-success reply, missing data or a parse error all
                // show the item as not collected.
                boolean collected = false;
                try {
                    JSONObject data = BaseJsonParser.isSuccess(json) ? BaseJsonParser.filterData(json) : null;
                    // Only isCollect == 1 counts as collected; an absent key defaults to 0.
                    collected = data != null && data.optInt("isCollect", 0) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is written back into the bean, so the next click toggles from the
                // server's state.
                bean.setCollected(collected);
                setSelected(collected);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Captured so the callback updates the bean that was clicked, even if the field is
        // replaced before the reply arrives.
        final CollectionBean bean = collectionBean;
        if (bean == null) {
            return;
        }
        // The requested state is the opposite of the cached one: if isCollected is true, collect
        // is false and a cancel request is sent.
        final boolean collect = !bean.isCollected();
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                if (BaseJsonParser.isSuccess(json)) {
                    // The bean is always updated on success; the view follows only if it still
                    // shows that bean.
                    bean.setCollected(collect);
                    if (collectionBean == bean) {
                        setSelected(collect);
                    }
                    ToastUtils.showToast(collect ? "收藏成功" : "已取消收藏");
                } else {
                    // On failure the server's message is shown and the bean's flag stays
                    // unchanged.
                    ToastUtils.showToast(BaseJsonParser.getResult(json).getMsg());
                }
            }
        };
        if (collect) {
            // getParams runs synchronously here, so it reads the same bean that was captured
            // above.
            BaseApi.addMemberCollect(getContext(), getParams(), callback);
        } else {
            BaseApi.cancelMemberCollect(getContext(), getParams(), callback);
        }
    }

    /**
     * contentId, contentType and isSpecial are always sent; title, imgUrl and publishTime are
     * added only when non-empty.
     */
    private HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", collectionBean.getContentId());
        map.put("contentType", collectionBean.getContentType());
        map.put("isSpecial", collectionBean.getIsSpecial());
        if (!TextUtils.isEmpty(collectionBean.getTitle())) {
            map.put("title", collectionBean.getTitle());
        }
        if (!TextUtils.isEmpty(collectionBean.getImageUrl())) {
            map.put("imgUrl", collectionBean.getImageUrl());
        }
        if (!TextUtils.isEmpty(collectionBean.getPublishTime())) {
            map.put("publishTime", collectionBean.getPublishTime());
        }
        return map;
    }

    /**
     * Only onSuccess is left to subclasses; errors are just printed, so a failed request changes
     * neither the bean nor the view.
     */
    private abstract static class SimpleCallback implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ex.printStackTrace();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
