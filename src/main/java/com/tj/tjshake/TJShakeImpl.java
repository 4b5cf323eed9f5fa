/*
 * Implements the shake-feature provider, registered for route lookup, that opens the shake list
 * screen, opens a shake detail screen and requests a draw-raffle chance from the server. The
 * detail launcher checks login first and picks a native or web screen from the raffle form value.
 * The chance request builds its parameters, calls the network model and parses the string reply.
 * On success it either reports to the caller's callback or shows a dialog whose confirm button
 * reuses the detail launcher. Subscriptions go into the caller's CompositeDisposable, so disposing
 * them is left to the caller.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.TJShakeProvider;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.http.ShakeParse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The annotation makes this class reachable by route path instead of by direct reference.
 */
@Route(path = "/tjshake/provider")
public class TJShakeImpl implements TJShakeProvider {
    /**
     * Starts the list screen from the given context with no extras or flags.
     */
    @Override
    public void launchShakeListActivity(Context context) {
        Intent intent1 = new Intent(context,
                ShakeListActivity.class);
        context.startActivity(intent1);
    }

    /**
     * A raffle form of 0 or 1 opens the native ShakeActivity, and any other value, such as 2,
     * opens WebShakeActivity. A user who is not logged in gets a login prompt toast and the login
     * screen, and no shake screen is started.
     */
    @Override
    public void launchShakeDetialActivity(Context context, int refforfm, int id, int counid, String img, int lotteyr_type) {
        if (User.isAlreadyLogined()) {
            if (refforfm == 1 || refforfm == 0) {
                Intent intent1 = new Intent(context,
                        ShakeActivity.class);
                intent1.putExtra("id", id);
                // The title extra is the literal word, not a value taken from the arguments.
                intent1.putExtra("title", "title");
                intent1.putExtra("countID", counid);
                intent1.putExtra("detail", img);
                intent1.putExtra("lotteyr_type", lotteyr_type);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
                // Activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(context,
                        WebShakeActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("countID", counid);
                // Only the web screen receives the raffle form, while only the native screen
                // receives the image as its detail extra.
                intent1.putExtra("raffleform", refforfm);
                intent1.putExtra("lotteyr_type", lotteyr_type);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    /**
     * Result reporting depends on callback: when it is null, success shows a dialog, failure shows
     * only a toast, and errors are silent.
     */
    @Override
    public void getDrawRaffleChance(CompositeDisposable compositeDisposable, Context context, int drawRaffleId, int contentId, int contentType, CallbackInterface1 callback) {

        try {
            compositeDisposable.add(
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            // The map is built inside subscribe, so the member id is read when the
                            // chain is subscribed rather than when it is declared.
                            Map<String, Object> map = new HashMap<>();
                            map.put("drawRaffleId", drawRaffleId);
                            map.put("contentId", contentId);
                            map.put("contentType", contentType);
                            map.put("memberId", User.getInstance().getUserId());
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                    })
                            .flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                                @Override
                                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                                    // Replaces the parameter map with the network request, whose
                                    // emissions are raw reply strings.
                                    return BaseModel.instance().getDrawRaffleChance(map);
                                }
                            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String o) {
                                    super.onNext(o);
                                    // A result code of exactly "1" counts as success, and an empty
                                    // or null code falls to the failure branch.
                                    String resultCode = ShakeParse.getResultCode(o);
                                    String daffleForm = ShakeParse.getResultDaffleForm(o);
                                    if (!TextUtils.isEmpty(resultCode) && resultCode.equals("1")) {
                                        if (null != callback) {
                                            // The raffle form string from the reply is parsed to
                                            // an int, so "3" is passed on as 3.
                                            callback.onComplete(true, Integer.parseInt(daffleForm));
                                        } else {
                                            // Confirming the dialog opens the detail screen for
                                            // this raffle with countID 0, an empty image and
                                            // lottery type 2.
                                            ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
                                            dialog.setOnClickPositiveListener(new ObtainRaffleDialog.OnClickPositiveListener() {
                                                @Override
                                                public void onClickPositive() {
                                                    launchShakeDetialActivity(context, Integer.parseInt(daffleForm), drawRaffleId, 0, "", 2);
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else {
                                        try {
                                            // If the reply has no message field, the JSONException
                                            // is caught and printed, and the callback is not
                                            // invoked.
                                            ToastUtils.showToast(new JSONObject(o).getString("message"));
                                            if (null != callback)
                                                callback.onComplete(false, 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Stream errors report the same false and 0 as a failed result
                                    // code.
                                    if (null != callback)
                                        callback.onComplete(false, 0);
                                }
                            }));
        } catch (Throwable t) {
            // Exceptions thrown while the chain is being built or subscribed are printed here and
            // not passed to the callback.
            t.printStackTrace();
        }
    }

    /**
     * Nothing is set up here; the provider keeps no state between calls.
     */
    @Override
    public void init(Context context) {

    }
}
