/*
 * Sends, queries and shows "likes" (tops) on content items against the server, identifying the
 * user by member id when logged in and by the device's Android ID otherwise. Each request builds a
 * parameter map inside Observable.create, flatMaps it into a BaseModel call, composes it with
 * RxSchedulers.handleOtherObservableResult and adds the subscriber to the caller's
 * CompositeDisposable, so the caller controls disposal. handleTop and handleTopNoToast first check
 * a local TopDao record and post a like only when none exists; addTopDateByContent stores that
 * record after a successful response. The easyTop overloads query the current state to paint a
 * button, then on every click query again and either cancel or add a like, repainting with the
 * count the server returns. The updateTopView overloads and easyCommentTop render counts capped at
 * "999+".
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.ex.DbException;

public class TopHandler {

    /**
     * Overwritten by every queryZanState response and read straight after in the same callback, so
     * all queries, for any item, share this one static slot.
     */
    private static int userLikes;

    /**
     * Checks only the local database, by converting the item to a Top; unlike the handle methods,
     * a DbException reaches the caller.
     */
    public static boolean exist(Content item) throws DbException {
        TopDao topDao = new TopDao();
        return topDao.exist(item.toTop());
    }

    /**
     * Same flow as handleTop, except an item already liked locally is skipped silently; the
     * callback is not invoked in that case, nor for a null item. addTopDateByContent still toasts
     * the success or failure of the request.
     */
    public static void handleTopNoToast(CompositeDisposable disposable, Content item, CallbackInterface callback) {
        if(item == null) {
            return;
        }
        try {
            TopDao topDao = new TopDao();
            Top top = item.toTop();
            if (!topDao.exist(top)) {
                addTopDateByContent(disposable, top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against repeat likes with the local record: if one exists, only a toast is shown and
     * the callback never fires; otherwise the like is posted.
     */
    public static void handleTop(CompositeDisposable disposable, Content item, CallbackInterface callback) {
        if(item == null) {
            return;
        }
        try {
            TopDao topDao = new TopDao();
            Top top = item.toTop();
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(disposable, top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a like and treats the JSON field "suc" == 1 as success. On success it awards score for
     * logged-in users, records the Top locally so later handleTop calls short-circuit, and toasts.
     * The callback receives suc == 1 from a parsed response, or false on a stream error.
     */
    public static void addTopDateByContent(CompositeDisposable disposable, Top top, CallbackInterface callback) {
		try {
			disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
				Map<String, Object> params = new HashMap<>();
				params.put("contentType", top.getContentType());
				params.put("contentId", top.getContentId());
				// Exactly one identity key is sent: memberId for a logged-in user, otherwise
				// deviceId.
				if (User.getInstance().isLogined()) {
					params.put("memberId", User.getInstance().getUserId());
				} else {
					String android_id =  DeviceUtils.getAndroidID();
					params.put("deviceId", android_id);
				}
				e.onNext(params);
				e.onComplete();
			}).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().addTopDataByContent(params))
					.compose(RxSchedulers.handleOtherObservableResult())
					.subscribeWith(new CommonObserverSubscriber<String>() {
						@Override
						public void onNext(String s) {
							try {
								JSONObject infoJO = new JSONObject(s);
								// If "suc" is missing, getInt throws, the catch below prints it,
								// and the callback is not called.
								int suc = infoJO.getInt("suc");
								if (suc == 1) {
									if (User.getInstance().isLogined()) {
										BaseApi.addUnifiedScore(disposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
									}
									// The local record is written only after the server confirms,
									// so a failed request can be retried through handleTop.
									TopDao topDao = new TopDao();
									topDao.addTop(top);
									ToastUtils.showToast("点赞成功");
								} else {
									ToastUtils.showToast("点赞失败");
								}
								if (null != callback) {
									callback.onComplete(suc == 1);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// The base class handles the error first; the callback then reports
						// failure so callers are not left waiting.
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							if (null != callback) {
								callback.onComplete(false);
							}
						}
					}));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

    /**
     * Binds a ShineButton and count label. The first query paints the current state; each click
     * queries again instead of trusting the button's checked state, so the toggle follows the
     * server.
     */
    public static void easyTop(CompositeDisposable disposable, Top top, ShineButton zanBtn, TextView numTV, ComZanStateCallback comZanStateCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean flag, boolean isSelectd, int topCount) {
                updateTopView(topCount, zanBtn, numTV, isSelectd);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isSelectd, topCount);
                }
            }
        });
        zanBtn.setOnClickListener(v -> {
            queryZanState(disposable, top, new ZanStateCallback() {
                @Override
                public void onComplete(boolean flag, boolean isSelectd, int topCount) {
                    // queryZanState always passes flag as true, so isSelectd alone picks the
                    // branch: already liked means cancel, anything else means add.
                    if (flag && isSelectd) {
                        cancleZan(disposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean flag, int topCount) {
                                // The add and cancel callbacks ignore their own flag; the selected
                                // state shown is fixed by the branch taken (false after cancel,
                                // true after add).
                                updateTopView(topCount, zanBtn, numTV, false);
                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(false, topCount);
                                }
                            }
                        });
                    } else {
                        addZan(disposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean flag, int topCount) {
                                updateTopView(topCount, zanBtn, numTV, true);
                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(true, topCount);
                                }
                            }
                        });
                    }
                    // Posted with the state from before the toggle, right after the add or cancel
                    // request starts and before its response arrives.
                    EventBus.getDefault().post(new VideoTopEvent(isSelectd, top));
                }
            });
        });
    }

    /**
     * Same query-then-toggle flow as the ShineButton overload, but paints a plain ImageView whose
     * icon set depends on top.getLikeType().
     */
    public static void easyTop(CompositeDisposable disposable, Context context, Top top, ImageView zanBtn, TextView numTV, ComZanStateCallback comZanStateCallback) {
        queryZanState(disposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean flag, boolean isSelectd, int topCount) {
                // The initial paint uses the server's state and count, the same as the click path.
                updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, isSelectd);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isSelectd, topCount);
                }
            }
        });
        zanBtn.setOnClickListener(v -> {
            queryZanState(disposable, top, new ZanStateCallback() {
                @Override
                public void onComplete(boolean flag, boolean isSelectd, int topCount) {
                    // As in the other overload, flag is always true here, so isSelectd decides
                    // between cancel and add.
                    if (flag && isSelectd) {
                        cancleZan(disposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean flag, int topCount) {
                                updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, false);
                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(false, topCount);
                                }
                            }
                        });
                    } else {
                        addZan(disposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean flag, int topCount) {
                                updateTopView(context, top.getLikeType(), topCount, zanBtn, numTV, true);
                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(true, topCount);
                                }
                            }
                        });
                    }
                    // Carries the pre-toggle state, posted before the add or cancel response comes
                    // back.
                    EventBus.getDefault().post(new VideoTopEvent(isSelectd, top));
                }
            });
        });
    }

    /**
     * likeType "10" and "11" each pick their own pair of configured icon URLs and bundled raw
     * placeholders; any other value uses the default pair. The selected flag chooses between the
     * press and normal variant of the pair.
     */
    public static void updateTopView(Context context,String likeType, int topCount, ImageView zanBtn, TextView numTV, boolean isSelectd) {
        // likeType picks the icon set; anything else uses the default zan icons
        switch (likeType) {
            case "10":
                // An unset config key yields an empty string as the URL; the raw placeholder is
                // the bundled fallback image.
                String url = ConfigKeep.getString("topIconUrlNormal1", "");
                String urlSelect = ConfigKeep.getString("topIconUrlPress1", "");
                Glide.with(zanBtn.getContext())
                        .load(isSelectd ? urlSelect : url)
                        .placeholder(isSelectd ? R.raw.candle_add_top_press_android : R.raw.candle_add_top_normal_android)
                        .into(zanBtn);
                break;
            case "11":
                String urlNor1 = ConfigKeep.getString("topIconUrlNormal2", "");
                String urlPress1 = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(zanBtn.getContext())
                        .load(isSelectd ? urlPress1 : urlNor1)
                        .placeholder(isSelectd ? R.raw.pray_add_top_press_android : R.raw.pray_add_top_normal_android)
                        .into(zanBtn);
                break;
            default:
                String urlDefNor1 = ConfigKeep.getString("topIconUrlNormal", "");
                String urlDefPress1 = ConfigKeep.getString("topIconUrlPress", "");
                Glide.with(zanBtn.getContext())
                        .load(isSelectd ? urlDefPress1 : urlDefNor1)
                        .placeholder(isSelectd ? R.raw.video_detail_zan_press : R.raw.video_detail_zan_normal)
                        .into(zanBtn);
                break;
        }
        // Unlike the ShineButton overload, zero stays visible as "0". A count of 1000 shows
        // "999+", 999 shows "999".
        if (topCount > 999) {
            numTV.setText("999+");
        } else {
            numTV.setText("" + topCount);
        }
    }

    /**
     * Hides the count at zero with INVISIBLE, which keeps the label's layout space, so the button
     * does not shift when the first like arrives.
     */
    public static void updateTopView(int topCount, ShineButton zanBtn, TextView numTV, boolean isSelectd) {
        zanBtn.setChecked(isSelectd);
        if (topCount == 0) {
            numTV.setVisibility(View.INVISIBLE);
        } else {
            numTV.setVisibility(View.VISIBLE);
            // Same cap as the other overloads: 1200 shows "999+", 12 shows "12".
            if (topCount > 999) {
                numTV.setText("999+");
            } else {
                numTV.setText("" + topCount);
            }
        }
    }
    /**
     * Same zero and cap rule as the ShineButton overload, but also clears the text at zero so
     * stale digits cannot reappear when the label is shown again.
     */
    public static void easyCommentTop(int topCount, TextView numTV) {
        if (topCount == 0) {
            numTV.setVisibility(View.INVISIBLE);
            numTV.setText("");
        } else {
            numTV.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                numTV.setText("999+");
            } else {
                numTV.setText("" + topCount);
            }
        }
    }

    /**
     * Queries whether the current member or device has liked the content, plus its total count.
     * The callback always gets flag true, with selected meaning userLikes == 1. No onError
     * override exists here, so on a failed request or a JSON error the callback never fires;
     * zanStateCallback is used without a null check.
     */
    public static void queryZanState(CompositeDisposable disposable, Top top, ZanStateCallback zanStateCallback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentType",top.getContentType());
            params.put("contentId", top.getContentId());
            if (User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            } else {
                String android_id =  DeviceUtils.getAndroidID();
                params.put("deviceId", android_id);
            }
            e.onNext(params);
            e.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // JsonParser.filterData yields the data object that holds both
                            // userLikes and topCount.
                            JSONObject dataObj = JsonParser.filterData(s);
                            // Any value other than 1, for example 0, is reported as not liked.
                            userLikes = dataObj.getInt("userLikes");
                            int topCount = dataObj.getInt("topCount");
                            zanStateCallback.onComplete(true, userLikes == 1, topCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Adds a like for the easyTop toggle. Unlike addTopDateByContent, it awards score to logged-in
     * users before parsing the response, without checking "suc", and it writes no local TopDao
     * record. The callback receives flag true with the new count.
     */
    public static void addZan(CompositeDisposable disposable, Top top, AddCancleZanCallback addCancleZanCallback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentType", top.getContentType());
            params.put("contentId", top.getContentId());
            if (User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            } else {
                String android_id =  DeviceUtils.getAndroidID();
                params.put("deviceId", android_id);
            }
            e.onNext(params);
            e.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().addTopDataByContent(params)).compose(RxSchedulers
                .handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                if (User.getInstance().isLogined()) {
                    BaseApi.addUnifiedScore(disposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
                }
                try {
                    JSONObject infoJO = new JSONObject(s);
                    int status = infoJO.getInt("suc");
                    // The "data" value is read as a string and parsed again as JSON to reach
                    // topCount.
                    String message = infoJO.getString("data");
                    JSONObject dataJO = new JSONObject(message);
                    // optInt returns 0 when topCount is absent, so such a response paints a count
                    // of zero rather than failing.
                    int topCount = dataJO.optInt("topCount");
                    if (addCancleZanCallback != null) {
                        addCancleZanCallback.onComplete(true, topCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the base handling runs; the callback is not invoked, so the button keeps its
            // previous appearance.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    /**
     * Mirror of addZan against deleteTopDataByContent: no score change and no local record
     * removed. The callback receives flag true and the count after removal, or is skipped on a
     * parse or stream error.
     */
    public static void cancleZan(CompositeDisposable disposable, Top top, AddCancleZanCallback addCancleZanCallback) {
        try {
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                Map<String, Object> params = new HashMap<>();
                params.put("contentType", top.getContentType());
                params.put("contentId", top.getContentId());
                if (User.getInstance().isLogined()) {
                    params.put("memberId", User.getInstance().getUserId());
                } else {
                    String android_id =  DeviceUtils.getAndroidID();
                    params.put("deviceId", android_id);
                }
                e.onNext(params);
                e.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().deleteTopDataByContent(params)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    try {
                        JSONObject infoJO = new JSONObject(s);
                        int status = infoJO.getInt("suc");
                        String message = infoJO.getString("data");
                        // As in addZan, the nested "data" string is parsed again to read topCount,
                        // which defaults to 0 when absent.
                        JSONObject dataJO = new JSONObject(message);
                        int topCount = dataJO.optInt("topCount");
                        if (addCancleZanCallback != null) {
                            addCancleZanCallback.onComplete(true, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The base handling runs and the callback is skipped, so the view keeps its last
                // painted state.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
