/*
 * Lists the replies under one comment, whose id comes from the "id" extra, for the Content in the
 * "content" extra. Each time the activity resumes it requests up to 50 replies from page 0. It
 * then rewrites the adapter with one "name：comment" line per reply. The reply button opens the
 * reply editor for the same comment, and coming back from it triggers that reload.
 */
package com.zc.hubei_news.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论回复列表：显示一条评论（extra "id"）下的回复，可继续回复
 */
public class HtmlCommentReplyActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.reply_listview)
    private ListView listView;
    private Content content;
    private String parentId;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_html_comment_reply;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra("content");
        parentId = getIntent().getStringExtra("id");
        userHeaderText.setText("回复");
        // Starts empty. loadReplies is the only writer and clears it before each refill.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回复后返回时重新加载
        loadReplies();
    }

    private void loadReplies() {
        // Without content or a parent id no request is made and the list stays as it is.
        if (content == null || TextUtils.isEmpty(parentId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 0);
        map.put("pageSize", 50);
        map.put("parentId", parentId);
        map.put("contentId", content.getRealId());
        map.put("type", content.getContentType());
        map.put("orderFlag", 0);
        // memberId is sent only for a logged-in user.
        if (User.getInstance() != null && User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            // If "list" is missing, JSONException is caught before clear() and the
                            // old rows stay. If a later row lacks "memberName" or "comment", for
                            // example row 3, the adapter keeps only the rows added before it.
                            JSONArray list = JsonParser.filterData(json).getJSONArray("list");
                            adapter.clear();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject c = list.getJSONObject(i);
                                adapter.add(c.getString("memberName") + "：" + c.getString("comment"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.btn_comment_publish)
    private void onClickReply(View view) {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentToReply(this, content, parentId, false);
    }
}
