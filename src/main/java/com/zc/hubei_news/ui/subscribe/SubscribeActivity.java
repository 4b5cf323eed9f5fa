/*
 * Lets the user manage which news columns are subscribed. An upper grid holds the subscribed list,
 * and lower lists hold columns that can be added, drawn from a server list and from city and area
 * channels. Two server requests started in initEventAndData fill the subscribed and addable lists.
 * Taps, delete-icon taps and EventBus events then move Column objects between these lists and
 * change each column's subscribed flag. savePreference serialises the subscribed list to JSON and
 * posts it; it runs on entering edit mode and before every exit, which hands the list back to the
 * caller as an activity result.
 */
package com.zc.hubei_news.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.modules.ComposSubColumnAdapter;
import com.zc.hubei_news.modules.ItemTouchHelperCallback;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.bean.SubmitSubscribeBean;
import com.zc.hubei_news.ui.subscribe.event.AddAreaEvent;
import com.zc.hubei_news.ui.subscribe.event.SubAreaEvent;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeActivity extends BaseActivityByDust {
    private final static String TAG = SubscribeActivity.class.getSimpleName();

    public final static String EXTRA_RESULT = "intent.extra.RESULT";
    public final static String CURRENT_COLUMN = "intent.extra.current_column";
    ColumnDao columnDao = new ColumnDao();
    private List<Column> subColumns = new ArrayList<>();
    private List<Column> unsubColumns = new ArrayList<>();
    public final static int minimum_sub_column_count = 1;

    /**
     * City and area channel lists back their own adapters; columns that are cancelled or removed
     * by an event come back to one of them depending on channelType.
     */
    private List<Column> mCityChannelList = new ArrayList<>();
    private List<Column> mAreaChannelList = new ArrayList<>();
    public static final String INTENT_KEY_COLUMN_LIST = "areadly_subscribe_column_list";

    @BindView(R.id.sub_grid)
    RecyclerView subGrid;
    @BindView(R.id.unsub_grid)
    RecyclerView unsubGrid;
    @BindView(R.id.tv_edit_finish)
    TextView editFinish;
    @BindView(R.id.tv_tips)
    TextView tipsTV;

    /**
     * Lets the user drag cells in the subscribed grid, with moves reported to the subscribed
     * adapter through ItemTouchHelperCallback.
     */
    private ItemTouchHelper mItemTouchHelper1;

    private ComposSubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;
    private CityChannelSubAdapter cityChannelSubAdapter;
    private AreaChannelSubAdapter areaChannelSubAdapter;

    /**
     * Also pushed into the subscribed adapter via setEdit; taps and long presses on subscribed
     * cells are ignored while it is true.
     */
    private boolean isEdit = false;//标志是否是编辑模式
    private List<Column> allColumns = new ArrayList<>();
    /**
     * Insertion point in subColumns for newly added columns. It is set after each successful load
     * to the count of columns whose subscribed flag is 1, and adds or removals do not change it
     * afterwards. With three such columns, every added column goes in at index 3, so the latest
     * addition sits at index 3.
     */
    private int ADD_SUBSCRIBE_LIST_INDEX = 0;

    @Override
    protected void initEventAndData() {

        // Registered before the lists load so AddAreaEvent and SubAreaEvent posted from other
        // screens reach this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);


        // The adapters are created before the loads start because the load callbacks call
        // notifyDataSetChanged on them.
        initAreadySubRecycleView();
        /**
         * 下部申请订阅列表
         */
        initCanSubRecycleView();
        initCityChannleRecycleView();
        initAreaChannleRecycleView();

        loadAlreadySubscribeData();

        loadData();


    }

    /**
     * Fetches the subscribed columns for a fixed id string. On a non-empty parse it replaces
     * subColumns in place, normalises them with ColumnHelper and recomputes the insertion index;
     * an empty or unparsable response leaves the current list untouched.
     */
    private void loadAlreadySubscribeData() {
        String id = "0,6,9,11";
        // The id is emitted through an Observable so the request runs inside the chain, whose
        // subscription is added to the activity's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext(id);
            emitter.onComplete();
        })
                .flatMap(id2 -> BaseModel.instance().getListSubscribe(id2))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        Log.w("SubscribeActivity", "224====" + string);
                        List<Column> list = JsonParser.getHomeColumnList(string);
                        if (list != null && list.size() > 0) {
                            // Cleared and refilled rather than replaced, because the subscribed
                            // adapter was built around this same list instance.
                            subColumns.clear();
                            subColumns.addAll(list);
                            ColumnHelper.formatColumns(subColumns);
                            ADD_SUBSCRIBE_LIST_INDEX = getPushSubscriptionCount(subColumns);
                            subColumnAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                })
        );
    }

    /**
     * Loads the addable columns from the subscribeVoList key of the response; a null or empty list
     * keeps whatever the grid already shows.
     */
    private void loadData() {

        User user = User.getInstance();
        String usertoken = "USER_TOKEN_PLACEHOLDER";
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext(usertoken);
            emitter.onComplete();
        })
                .flatMap(userToken -> BaseModel.instance().listFreeMemberSubscribe(userToken))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        List<Column> columnList = JsonParser.getColumnListByKey(string, "subscribeVoList");
                        if (isEmptyList(columnList)) {
                            return;
                        }
                        unsubColumns.clear();
                        unsubColumns.addAll(columnList);
                        unsubColumnAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                })
        );

    }


    /**
     * Back icon: saves the subscribed list, returns it under EXTRA_RESULT on the launching intent,
     * and closes.
     */
    @OnClick(R.id.userHeaderBackIcon)
    public void onClickFinish(View view) {
        List<Column> columns = savePreference();
        Intent intent = getIntent();
        // The cast succeeds because subColumns is created as an ArrayList.
        intent.putExtra(EXTRA_RESULT, (Serializable) columns);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Saves the current list first, then hands the same subscribed list to MoreAreaActivity under
     * area_chancle_list.
     */
    @OnClick(R.id.tv_more_area)
    public void onViewClicked() {
        List<Column> columns = savePreference();
        Intent intent = new Intent(this, MoreAreaActivity.class);
        intent.putExtra("area_chancle_list", (Serializable) subColumns);
        startActivity(intent);
    }

    /**
     * Adds an area column picked on another screen. If a column with the same name and id is in
     * the area list, it is removed there and the event's column is marked channelType 2. Either
     * way the event's column is inserted into subColumns at ADD_SUBSCRIBE_LIST_INDEX; for example,
     * with index 2, subColumns [A, B, C] becomes [A, B, X, C].
     */
    @Subscribe
    public void onEventMainThread(AddAreaEvent event) {
        Column event_columm = event.getColumn();
        for (int i = 0; i < mAreaChannelList.size(); i++) {
            Column chancleColumn = mAreaChannelList.get(i);

            String event_name = event_columm.getName();
            int event_id = event_columm.getId();

            String chancle_name = chancleColumn.getName();
            int chancle_id = chancleColumn.getId();
            // Name is compared as well as id, so a column with a matching id but a different name
            // is not treated as the same.
            if (event_name.equals(chancle_name) && event_id == chancle_id) {
                event_columm.setChannelType(2);
                mAreaChannelList.remove(i);
                areaChannelSubAdapter.notifyDataSetChanged();
                break;
            }
        }
        subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, event_columm);
        subColumnAdapter.notifyDataSetChanged();
    }


    /**
     * Removes the first subscribed column that matches the event's name and id. The event's column
     * goes back to the front of the area list only when the matched column has channelType 2; with
     * no match nothing changes.
     */
    @Subscribe
    public void onEventMainThread(SubAreaEvent event) {
        Column column = event.getColumn();

        String name = column.getName();
        int columnId = column.getId();


        for (int i = 0; i < subColumns.size(); i++) {
            Column city = subColumns.get(i);
            int cityId = city.getId();
            String cityName = city.getName();

            int channelType = city.getChannelType();
            if (name.equals(cityName) && columnId == cityId) {
                subColumns.remove(i);
                subColumnAdapter.notifyDataSetChanged();
                if (channelType == 2) {
                    mAreaChannelList.add(0, column);
                    areaChannelSubAdapter.notifyDataSetChanged();
                }
                // Stopping after one removal also keeps the loop from skipping the entry that
                // shifts into slot i.
                break;
            }
        }
    }

    /**
     * Toggles edit mode. Entering it saves the current list via finishEditFunction, while leaving
     * it only redraws the grid.
     */
    @OnClick(R.id.tv_edit_finish)
    public void onClickeditFinish(View view) {
        isEdit = !isEdit;
        subColumnAdapter.setEdit(isEdit);
        if (isEdit) {
            editFinish.setText("完成");
            tipsTV.setText("长按拖动排序");
            finishEditFunction();
        } else {
            editFinish.setText("编辑");
            tipsTV.setText("点击进入栏目");
            editFunction();
        }
    }

    /**
     * 编辑
     */
    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();
    }

    /**
     * 完成编辑
     */
    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();
        savePreference();
    }


    /**
     * 初始化上部已订阅的recycle
     */
    private void initAreadySubRecycleView() {
        subGrid.setLayoutManager(new GridLayoutManager(this, 4));

        subColumnAdapter = new ComposSubColumnAdapter(this, subColumns, isEdit);
        subGrid.setAdapter(subColumnAdapter);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper1 = new ItemTouchHelper(callback);
        mItemTouchHelper1.attachToRecyclerView(subGrid);
        // Delete-icon taps arrive with a position and run cancleSubscribe.
        subColumnAdapter.setOnDeleteIconClickListener(field -> cancleSubscribe(field));
        subColumnAdapter.setOnItemClickListener(new ComposSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // In edit mode a tap does nothing, so cells can be dragged or deleted without
                // leaving the screen.
                if (isEdit) {
                    return;
                }
                Column column = subColumns.get(position);
                // Saves, then returns both the whole list and the tapped column to the caller.
                List<Column> columns = savePreference();
                Intent intent = getIntent();
                intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                intent.putExtra(CURRENT_COLUMN, column);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

            @Override
            public void onItemLongClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                if (isEdit) {
                    return;
                }
                // A long press outside edit mode switches into it directly, setting the same texts
                // as the edit button but without saving.
                isEdit = true;
                editFinish.setText("完成");
                tipsTV.setText("长按拖动排序");
                subColumnAdapter.setEdit(true);
                subColumnAdapter.notifyDataSetChanged();
                unsubColumnAdapter.notifyDataSetChanged();


            }
        });
        subColumnAdapter.setItemMoveListener(new ComposSubColumnAdapter.OnItemMoveListener() {
            @Override
            public void onItemMove(int srcPosition, int distPosition) {
            }
        });


    }


    /**
     * 初始化下部可订阅 recycle
     */
    private void initCanSubRecycleView() {
        unsubGrid.setLayoutManager(new GridLayoutManager(this, 4));
        unsubColumnAdapter = new UnSubColumnAdapter(this, unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubColumnAdapter.setOnItemClickListener(new UnSubColumnAdapter.OnItemClickListener() {

            @Override
            public void onItemClickListener(UnSubColumnAdapter.MyViewHolder holder, int position) {
                Column column = unsubColumns.get(position);
                // Flag 2 marks a column added on this screen; savePreference sends it along with
                // the rest.
                column.setSubscribed(2);
                // Removed before the insert; both grids are then redrawn in full because positions
                // shift in both lists.
                unsubColumns.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, column);
                subColumnAdapter.notifyDataSetChanged();
                unsubColumnAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * Taps move a column from the city list into subColumns in the same way as the addable grid.
     */
    private void initCityChannleRecycleView() {
        cityChannelSubAdapter = new CityChannelSubAdapter(this, mCityChannelList);
        cityChannelSubAdapter.setOnItemClickListener(new CityChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(CityChannelSubAdapter.MyViewHolder holder, int position) {
                Column column = mCityChannelList.get(position);
                column.setSubscribed(2);
                mCityChannelList.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, column);
                subColumnAdapter.notifyDataSetChanged();
                cityChannelSubAdapter.notifyDataSetChanged();


            }
        });

    }

    /**
     * Taps move a column from the area list into subColumns in the same way as the addable grid.
     */
    private void initAreaChannleRecycleView() {
        areaChannelSubAdapter = new AreaChannelSubAdapter(this, mAreaChannelList);
        areaChannelSubAdapter.setOnItemClickListener(new AreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(AreaChannelSubAdapter.MyViewHolder holder, int position) {

                Column column = mAreaChannelList.get(position);
                column.setSubscribed(2);
                mAreaChannelList.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, column);
                subColumnAdapter.notifyDataSetChanged();
                areaChannelSubAdapter.notifyDataSetChanged();


            }
        });

    }


    private boolean isEmptyList(List<Column> columnList) {
        if (columnList == null) {
            return true;
        }
        if (columnList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 取消订阅
     */
    private void cancleSubscribe(int position) {
        // Keeps the subscribed list from going empty: with one column left, a Snackbar says at
        // least one must stay.
        if (subColumns.size() <= 1) {
            Snackbar.make(tipsTV, "至少订阅1个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Column column = subColumns.get(position);
        // Flag 1 marks a column that cannot be cancelled; it stays, and a toast says so.
        if (column.getSubscribed() == 1) {
            ToastUtils.showToast("不可取消");
            return;
        }
        // Marked 3 as cancelled before removal; the same column object is then reused by whichever
        // lower list it returns to.
        column.setSubscribed(3);
        subColumns.remove(column);
        subColumnAdapter.notifyDataSetChanged();


        //对下面的推荐频道刷新
        int channelType = column.getChannelType();
        // channelType 1 returns the column to the front of the city list and 2 to the front of the
        // addable list; any other type leaves it in no list.
        if (channelType == 1) {
            mCityChannelList.add(0, column);
            cityChannelSubAdapter.notifyDataSetChanged();

        } else if (channelType == 2) {
            unsubColumns.add(0, column);
            unsubColumnAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles Back like the back icon, and returns true so the default Back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Column> columns = savePreference();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_RESULT, (Serializable) columns);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;//拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Replaces the default exit animation with a slide-up-out and no enter animation for the
        // screen below.
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }

    /**
     * Keeps columns whose flag is 1 or 2 and drops the rest; null or empty input gives a new empty
     * list.
     */
    private List<Column> getAlreadySubColumns(List<Column> subColumns) {
        if (isEmptyList(subColumns)) {
            return new ArrayList<>();
        }
        List<Column> columnList = new ArrayList<>();
        for (int i = 0; i < subColumns.size(); i++) {
            Column column = subColumns.get(i);
            int subscribed = column.getSubscribed();
            if (subscribed == 1 ||
                    subscribed == 2) {
                columnList.add(column);
            }

        }
        return columnList;
    }

    /**
     * Posts the JSON array string to addMemberSubscribes. A reply whose code is not 200 shows its
     * text as a toast, a reply that fails to parse is only logged, and a success shows nothing.
     */
    private void submitData(String childs) {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<String> emitter) -> {
            emitter.onNext(childs);
            emitter.onComplete();
        })
                .flatMap(idArr -> BaseModel.instance().addMemberSubscribes(idArr))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        try {
                            JSONObject resultJSON = new JSONObject(string);
                            String text = resultJSON.getString("text");
                            int code = resultJSON.getInt("code");
                            if (code != 200) {
                                ToastUtils.showToast(text);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                })
        );

    }

    /**
     * Builds one JSON object per subscribed column and posts the array through submitData. It
     * returns the live subColumns list in every case, including when nothing is sent because the
     * list is empty or every column was skipped.
     */
    private List<Column> savePreference() {
        SubmitSubscribeBean submitSubscribeBean = new SubmitSubscribeBean();
        List<SubmitSubscribeBean.Bean> childArray = submitSubscribeBean.getChildArray();
        JsonArray array = new JsonArray();
        if (subColumns == null || subColumns.size() == 0) {
            return subColumns;
        }

        for (int i = 0; i < subColumns.size(); i++) {
            Column column = subColumns.get(i);
            int id = column.getId();

            // columns with id -2 are not submitted
            if (id == -2) {
                continue;
            }

            JsonObject object = new JsonObject();
            // These keys form the request body, so renaming one changes what is sent.
            object.addProperty("subscribed", column.getSubscribed());
            object.addProperty("channelId", id);
            object.addProperty("channelContentType", column.getContentType());
            object.addProperty("channelName", column.getName());
            object.addProperty("existSubcolumn", column.isExistSubcolumn());
            object.addProperty("channelType", column.getChannelType());
            object.addProperty("imageUrl", column.getColumn_img());
            object.addProperty("isShowImageResource", column.getIsShowImageResource());
            array.add(object);
        }

        if (array.size() == 0) {
            return subColumns;
        }

        String newsubidss = array.toString();
        submitData(newsubidss);
        return subColumns;
    }

    /**
     * Counts columns with flag 1; for example, flags [1, 1, 2, 1] give 3, which becomes the
     * insertion index for added columns.
     */
    private int getPushSubscriptionCount(List<Column> subColumns) {
        int count = 0;
        for (int i = 0; i < subColumns.size(); i++) {
            Column column = subColumns.get(i);
            int subscribed = column.getSubscribed();
            if (subscribed == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }
}
