/*
 * Shows and edits the signed-in user's profile: nickname, email, gender, region, avatar, phone
 * binding and linked third-party accounts. initEventAndData loads a User from SharedUser, and
 * initUserInfo copies it into the views and into the edit buffers userNick, userEmail, userGender
 * and the belong* fields. Clicks, the region picker and the gender buttons change only those
 * buffers; completeUserInfo sends them to the server and writes them back to SharedUser. An avatar
 * change runs a permission check, a picker or the system crop, then loadResourceUploadToken, then
 * uploadUserAvatarTask, which stores the returned URL and picture id on user. Phone binding runs
 * through the inner dialogs in order (phone entry, SMS code, optional password) and ends in
 * boundMobilephone.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjjifeng.activity.UserAddressActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.MyChangeAvatarDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo;
    }

    private static final String TAG = UserInfoActivity.class.getSimpleName();
    /**
     * Persistent store for the user record: read once in initEventAndData, and written only after
     * a successful profile save or avatar upload.
     */
    private SharedUser sharedUser;
    /**
     * In-memory user record that the views are filled from; null until SharedUser has been read,
     * and updated in place before each write back.
     */
    private User user;
    /**
     * False means the email, region and address rows are hidden; onClick flips it after changing
     * visibility and the arrow icon.
     */
    private boolean isCompleteDataOpen = false;// 完善用户资料展开标识
    /**
     * Set to CHOOSE_USERAVATAR_DIALOG just before the chooser is requested, and handed to the
     * MyChangeAvatarDialog constructor in onCreateDialog.
     */
    private int type;// 更换用户头像类型
    /**
     * Read by the camera branch of onActivityResult, which crops it only when it is non-null and
     * exists on disk.
     */
    private File userAvatarFile;// 取相机上传的原始file
    /**
     * Crop output location chosen in startPhotoZoom; setAvatarToView reads the cropped bitmap back
     * from it first.
     */
    private Uri uritempFile;// 特定存储路径
    /**
     * File that createFiles writes the re-encoded JPEG to.
     */
    private File userAvatarFileUrl = null;// 裁剪完毕的用户头像文件
    // 选择用户头像方式
    private static final int CHOOSE_USERAVATAR_DIALOG = 1;
    /**
     * Request codes matched in onActivityResult; startPhotoZoom launches the crop with CUT_PHOTO,
     * and CHOOSE_USERAVATAR_DIALOG is also the dialog id given to showDialog.
     */
    private static final int AVATAR_FROM_TAKEPIC = 2;// 拍照
    private static final int AVATAR_FROM_CHOOSEPIC = 3;// 系统相册选择
    private static final int CUT_PHOTO = 4;// 裁剪
    private static final int BINDPHONE = 5;// 绑定手机
    /**
     * Kept in a field so the picker branches can dismiss it before the picker opens.
     */
    private MyChangeAvatarDialog myChangeAvatarDialog;// 基础通用dialog
    @ViewInject(R.id.user_info_userAvatar)
    private ImageView user_info_userAvatar;// 用户头像
    /**
     * Local path that uploadUserAvatarTask uploads; the picker callbacks or createFiles must set
     * it before loadResourceUploadToken runs, because the upload only starts after the token
     * reply.
     */
    private String userAvatarPath = "";// 用户头像路径
    /**
     * Qiniu upload token from the last successful token request; it is passed straight into
     * uploadUserAvatarTask.
     */
    private String picToken;// 七牛云 获取头像上传的token
    /**
     * Holds the stored nickname after loading, then the trimmed edit text once the user taps save.
     */
    private String userNick;// 用户昵称
    @ViewInject(R.id.changeUserNick_Edit)
    private EditText changeUserNick_Edit;// 用户昵称
    @ViewInject(R.id.changeUserEmail)
    private RelativeLayout changeUserEmail;// 用户邮箱layout
    @ViewInject(R.id.changeUserEmail_Edit)
    private EditText changeUserEmail_Edit;// 用户邮箱账号
    @ViewInject(R.id.changeUserEmail_divideline)
    private View changeUserEmail_divideline;// 用户邮箱分割线
    @ViewInject(R.id.changeUserArea)
    private RelativeLayout changeUserArea;// 用户所在地区
    @ViewInject(R.id.user_info_userArea_divideline)
    private View changeUserArea_divideline;// 用户所在地区分割线
    @ViewInject(R.id.user_info_userArea)
    private TextView userInfoUserArea;// 用户所在地区
    @ViewInject(R.id.changeUserAddress)
    private RelativeLayout changeUserAddress;// 用户详细地址
    @ViewInject(R.id.changeUserAddress_divideline)
    private View changeUserAddress_divideline;// 用户详细地址分割线
    @ViewInject(R.id.completeData_Text)
    private TextView completeData_Text;// 完善个人资料展开按钮
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;// 头部
    @ViewInject(R.id.huodong_uploadwork_ok)
    private TextView submitUserInfo;// 提交用户信息
    private String userEmail;// 用户邮箱账号
    @ViewInject(R.id.male_Text)
    private TextView male_Text;// 用户性别--男
    @ViewInject(R.id.female_Text)
    private TextView female_Text;// 用户性别--女
    @ViewInject(R.id.unknowGender_Text)
    private TextView unknowGender_Text;// 用户性别--保密
    @ViewInject(R.id.usergenderselect)
    private LinearLayout usergenderselect;// 性别布局
    @ViewInject(R.id.tv_user_phone)
    private TextView tv_user_phone;// 用户手机号
    @ViewInject(R.id.tv_invitationCode)
    private TextView invitationCode_text;//邀请码
    /**
     * String form of a User.Sex value (valueStr), sent as the sex parameter on save and parsed
     * back for the button highlight.
     */
    private String userGender;// 用户性别
    /**
     * Display text built by joining province, city and county; only the three parts are sent to
     * the server.
     */
    private String belongArea;// 用户所在地区--省市区
    private String belongProvince;// 用户所在地区--省
    private String belongCity;// 用户所在地区--市
    private String belongCounty;// 用户所在地区--区
    private String userphone;// 用户手机号
    private String invitationCode; // 邀请码

    @ViewInject(R.id.bind_third_platform_layout)
    private ViewGroup bindThirdPlatformLayout;//绑定第三方
    @ViewInject(R.id.user_icon_weixin)
    private ImageView iconWeixin;//微信
    @ViewInject(R.id.user_icon_qq)
    private ImageView iconQQ;//QQ
    @ViewInject(R.id.user_icon_weibo)
    private ImageView iconWeibo;//微博
    @ViewInject(R.id.bindPhone_text)
    private TextView bindPhone_text;//绑定手机

    @Override
    protected void initEventAndData() {
        // Fixed title; the same layout's header submit button is made visible so the save action
        // is available.
        userHeaderText.setText("个人设置");
        submitUserInfo.setVisibility(View.VISIBLE);
        sharedUser = new SharedUser(this);
        // Load the stored user before initUserInfo, because initUserInfo fills no views when user
        // is null.
        user = sharedUser.readUserInfo();
        // Tints the gender selector group to the current theme before setUserGenderUi recolours
        // the individual buttons.
        ViewUtils.setColorToCurrentTheme3(usergenderselect);
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whether a user was loaded before this resume; when it was, the unsaved on-screen edits
        // are captured first so that initUserInfo, which resets every field from user, does not
        // overwrite them.
        boolean loaded = user != null;
        String nick = changeUserNick_Edit.getText().toString();
        String email = changeUserEmail_Edit.getText().toString();
        String gender = userGender;
        String province = belongProvince;
        String city = belongCity;
        String county = belongCounty;
        String area = belongArea;
        // Refreshes the avatar, phone, invitation code and third-party icons from user; the
        // nickname, email, gender and region it also resets are put back just below.
        initUserInfo();
        if (loaded) {
            // 保留页面上尚未保存的修改
            changeUserNick_Edit.setText(nick);
            changeUserEmail_Edit.setText(email);
            userGender = gender;
            // Prefixing "" turns a null gender into the text "null", so parse never receives a
            // null reference.
            setUserGenderUi(User.Sex.parse("" + userGender));
            belongProvince = province;
            belongCity = city;
            belongCounty = county;
            belongArea = area;
            // A null area shows as an empty label, matching what initUserInfo shows for an empty
            // region.
            userInfoUserArea.setText(area == null ? "" : area);
        }
    }

    /**
     * Copies user into the views and edit buffers: avatar image, nickname, email, gender
     * highlight, region, phone, invitation code, bind-layout visibility, and one icon per linked
     * platform.
     */
    private void initUserInfo() {
        // With no cached user it only reads one from SharedUser and returns with the views
        // untouched; the next call (for example from onResume) fills them.
        if (user == null) {
            user = new SharedUser(this).readUserInfo();
            return;
        }

        String photoUrl = user.getPhotoUrl();
        // Concatenating with "" hands the image loader a non-null string even when the photo URL
        // is null.
        ImageLoaderInterface.imageLoader.displayImage("" + photoUrl, user_info_userAvatar,
                ImageLoaderInterface.optionsPhoto);
        userNick = user.getUsername().trim();
        userEmail = user.getEmail().trim();
        belongProvince = user.getProvince();
        belongCity = user.getCity();
        belongCounty = user.getCounty();
        // Built from the three parts each time so the label always matches what will be sent on
        // save.
        belongArea = belongProvince + belongCity + belongCounty;// 用户所在地区--省市区

        userphone = user.getPhone();
        invitationCode = user.getInvitationCode();

        // An empty nickname leaves the field blank with a hint, so an untouched field still fails
        // the empty-nickname check in onHeaderCompleteClick.
        if (TextUtils.isEmpty(userNick)) {
            changeUserNick_Edit.setHint("请输入昵称");
        } else {
            changeUserNick_Edit.setText(userNick);
        }
        userGender = user.getGender();

        // Highlights the gender button that matches the stored value; "" + userGender avoids
        // passing null to parse.
        setUserGenderUi(User.Sex.parse("" + userGender));

        tv_user_phone.setText(userphone);
        if (userEmail == null || userEmail.length() == 0) {
            changeUserEmail_Edit.setHint("请输入邮箱");
        } else {
            changeUserEmail_Edit.setText(userEmail);
        }
        if (belongArea == null || belongArea.length() == 0) {
            userInfoUserArea.setText("");
        } else {
            userInfoUserArea.setText(belongArea);
        }

        // The third-party binding entry is offered only to users who already have a bound phone.
        if (user.isBindPhone()) {
            bindThirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            bindThirdPlatformLayout.setVisibility(View.GONE);
        }

        // An empty code leaves whatever text the layout already holds in the invitation-code view.
        if (!TextUtils.isEmpty(invitationCode)) {
            invitationCode_text.setText(invitationCode);
        }

        // All three icons are hidden first so that only platforms present in the current list
        // become visible, even when this runs again on resume.
        iconWeixin.setVisibility(View.GONE);
        iconQQ.setVisibility(View.GONE);
        iconWeibo.setVisibility(View.GONE);

        List<ThirdPlatform> bindThirdPlatforms = user.getBindThirdPlatforms();
        // A null list means nothing is linked; the method stops here with every icon hidden.
        if (bindThirdPlatforms == null) {
            return;
        }
        for (int i = 0; i < bindThirdPlatforms.size(); i++) {
            ThirdPlatform platform = bindThirdPlatforms.get(i);
            // Entries with no platform or no platform type are skipped instead of reaching the
            // switch.
            if (null == platform || null == platform.getPlatformType()) {
                continue;
            }

            // Each linked platform turns on its icon; duplicate entries just show the same icon
            // again, and types without a case are ignored.
            switch (platform.getPlatformType()) {
                case WeiXin:
                    iconWeixin.setVisibility(View.VISIBLE);
                    break;
                case QQ:
                    iconQQ.setVisibility(View.VISIBLE);
                    break;
                case Weibo:
                    iconWeibo.setVisibility(View.VISIBLE);
                    break;
            }

        }

    }

    @Event(R.id.bind_third_platform_layout)
    private void onClickBindThirdPlatform(View view) {
        // Launched with startActivity, so no result comes back here; onResume then reapplies user
        // to the icons.
        startActivity(new Intent(this, ThirdPlatformBindActivity.class));
    }

    /**
     * Two-step Gson parse: the text is first read as a list of generic JsonObject elements, then
     * each element is mapped to clz. A null or empty string returns an empty list, and the
     * returned list keeps the element order of the JSON array.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new ArrayList<JsonObject>();
        ArrayList<T> arrayList = new ArrayList<T>();
        // TextUtils.isEmpty already covers null, so only a non-empty string reaches Gson.
        if (json != null && !TextUtils.isEmpty(json)) {
            jsonObjs = new Gson().fromJson(json, type);
            for (JsonObject jsonObj : jsonObjs) {
                T bean = new Gson().fromJson(jsonObj, clz);
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    /**
     * 更新用户所在地区
     */
    @Event(R.id.changeUserArea)
    private void setUserArea(View view) {
        // Opens the region picker: a single placeholder emission starts the chain, flatMap swaps
        // it for the area-list request, and the composed schedulers deliver the JSON to onNext,
        // which builds and shows the dialog.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The emitted value is ignored; it exists only so that flatMap has an item to turn
                // into the network call.
                e.onNext("");
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getTotalAmcAreaList();
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String resultStr) {
                        Log.e("tjTag", resultStr);
                        // The whole response body is mapped onto AreaListBean; a null result shows
                        // no dialog.
                        AreaListBean result = new Gson().fromJson(resultStr, AreaListBean.class);
                        if (result != null) {
                            // The picker reports province, city and county separately; they
                            // replace the edit buffers and the label at once, but nothing is saved
                            // until the user taps the header submit button.
                            Dialog dialog = new UserAddressPickerDialog(context, new OnAreaPickedListener() {
                                @Override
                                public void getPickedArea(String province, String city, String county) {
                                    belongProvince = province;
                                    belongCity = city;
                                    belongCounty = county;
                                    belongArea = belongProvince + belongCity + belongCounty;
                                    userInfoUserArea.setText(belongArea);//改变用户所在地区
                                }
                            }, result);
                            // Bottom-anchored, full-width, wrap-height sheet with zero decor
                            // padding; touching outside it cancels the pick and leaves the
                            // previous region.
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            dialog.setCanceledOnTouchOutside(true);// 触摸屏幕取消
                            dialog.show();
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(layoutParams);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only log and defer to CommonObserverSubscriber; no picker is
                        // shown.
                        super.onError(e);
                        Log.e("wlr", "onError");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Log.e("wlr", "onFinished");
                    }
                }));
    }

    /**
     * 设置用户性别 UI显示
     */
    public void setUserGenderUi(User.Sex sex) {
        // Exactly one of the three buttons gets the selected colours and the other two get the
        // white background with title-coloured text.
        switch (sex) {
            case Female://女
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                female_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Male:// 男
                male_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                male_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            // The "secret" option uses top_title_text_color as its selected background, unlike the
            // male and female options, which use color_e60012.
            case Unknow:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                break;
        }
    }

    /**
     * 点击展开完善用户资料
     */
    @Event(R.id.completeData_Text)
    private void onClick(View v) {
        // Toggles the three optional rows together with their divider lines, and swaps the
        // trailing arrow between down (collapsed) and up (expanded).
        if (isCompleteDataOpen) {
            changeUserEmail.setVisibility(View.GONE);
            changeUserEmail_divideline.setVisibility(View.GONE);
            changeUserArea.setVisibility(View.GONE);
            changeUserArea_divideline.setVisibility(View.GONE);
            changeUserAddress.setVisibility(View.GONE);
            changeUserAddress_divideline.setVisibility(View.GONE);

            // setCompoundDrawables draws each drawable at its own bounds, and setBounds sets them
            // to the minimum size just before; without bounds the arrow would be drawn empty.
            Drawable drawable = getResources().getDrawable(R.mipmap.downarrow);
            // 必须要加下边这句话
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 一定要加上下面一句话
            completeData_Text.setCompoundDrawables(null, null, drawable, null);
        } else {
            changeUserEmail.setVisibility(View.VISIBLE);
            changeUserEmail_divideline.setVisibility(View.VISIBLE);
            changeUserArea.setVisibility(View.VISIBLE);
            changeUserArea_divideline.setVisibility(View.VISIBLE);
            changeUserAddress.setVisibility(View.VISIBLE);
            changeUserAddress_divideline.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.mipmap.uparrow);
            // 必须要加下边这句话
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 一定要加上下面一句话
            completeData_Text.setCompoundDrawables(null, null, drawable, null);
        }

        // Flipped only after the views change, so the flag always describes what is currently on
        // screen.
        isCompleteDataOpen = !isCompleteDataOpen;
    }

    /**
     * 点击 更换用户头像 弹出选择头像上传方式的dialog
     */
    @Event(R.id.changeUserAvatar)
    private void onChangeUserAvatarClick(View v) {
        // 获取用户权限后 处理dialog选择头像上传
        type = CHOOSE_USERAVATAR_DIALOG;
        // Asks for camera and both storage permissions together; RxPermissions emits a single
        // Boolean that is true only when all three are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请开启相关权限
                        Toast.makeText(context, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.e(TAG, "权限==" + aBoolean);
                        // The chooser dialog opens only after a grant; a denial or an error just
                        // shows a toast.
                        if (aBoolean) {// 申请结果
                            // 已被允许
                            showDialog(CHOOSE_USERAVATAR_DIALOG);
                        } else {
                            // 权限被拒绝
                            Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 绑定手机启动绑定手机页面
     */
    @Event(R.id.bind_phone_layout)
    private void onBindphoneClick(View v) {
        // Users who registered with a phone are refused here, so the bind screen only opens for
        // users without a bound phone.
        if (user.isBindPhone()) {
            showToast("您是手机号码注册用户，不可修改手机绑定");
            return;
        }
        startActivity(new Intent(this, UserBindPhoneActivity.class));
    }

    /**
     * 点击头部 返回
     */
    @Event(R.id.userinfo_back)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * 点击头部 完成 完成用户信息修改
     */
    @Event(R.id.huodong_uploadwork_ok)
    private void onHeaderCompleteClick(View view) {
        // Reads the edit fields again at save time, so text typed since the last load is what gets
        // validated and sent.
        userNick = changeUserNick_Edit.getText().toString().trim();
        userEmail = changeUserEmail_Edit.getText().toString().trim();

        // 昵称不能为空
        if (TextUtils.isEmpty(userNick)) {
            // Example: a nickname of only spaces trims to "" and stops here, before any request is
            // made.
            showToast("请输入昵称");
            return;
        }
        // 邮箱为空时不校验格式
        if (!TextUtils.isEmpty(userEmail)) {
            // Format is checked only when an email was typed; an empty email is sent as "".
            if (!Utils.isValidEmail(userEmail)) {
                showToast("邮箱格式不正确");
                return;
            }
        }
        // 完成用户信息修改
        completeUserInfo();
    }

    private void completeUserInfo() {
        // Sends the full profile in one update call; the save dialog stays up until success,
        // failure or completion closes it.
        showDialog("正在保存，请稍候...");
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> params = new HashMap<>();
                // Identity fields (id, phone, password, picture id) come from the stored user;
                // nickname, sex, email and region come from the edit buffers, so an avatar
                // uploaded earlier goes in as resourceId.
                params.put("memberId", user.getUserId());
                params.put("mobilephone", user.getPhone());
                params.put("password", user.getPassword());
                params.put("nickName", userNick);//昵称
                params.put("sex", userGender);//性别
                params.put("resourceId", user.getPictureId());//图片ID
                params.put("email", userEmail);//邮箱
                params.put("province", belongProvince);//所在地区--省
                params.put("city", belongCity);//所在地区--市
                params.put("county", belongCounty);//所在地区--区
                params.put("nodeCode", "YOUR_ENTERPRISE_CODE");
                e.onNext(params);
                e.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                // The request is built only when the chain is subscribed; the composed
                // handleOtherObservableResult then handles threading.
                return com.tj.tjbase.net.BaseModel.instance().updateRegister(stringObjectMap);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String resultStr) {
                        super.onNext(resultStr);
                        try {
                            Result result = JsonParser.getResult(resultStr);
                            // On success the same values that were sent are copied into user and
                            // persisted before finishing, so SharedUser and the server stay in
                            // step.
                            if (result.isSuccess()) {
                                // 修改成功
                                user.setUsername(userNick);
                                user.setGender(userGender);
                                user.setEmail(userEmail);
                                user.setProvince(belongProvince);
                                user.setCity(belongCity);
                                user.setCounty(belongCounty);
                                // Persisting happens before finish(), so screens that read
                                // SharedUser later see the new profile.
                                sharedUser.writeUserInfo(user);
                                dismissDialog();
                                // 结束当前页面
                                finish();
                            } else {
                                // 修改失败
                                dismissDialog();
                            }
                            // The server's message is shown for both success and failure replies.
                            showToast(result.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error closes the dialog and shows a generic failure; the
                        // local user is left unchanged.
                        dismissDialog();
                        showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }));
    }

    /**
     * One handler for all three gender buttons: it stores the chosen Sex as a string and repaints
     * the buttons from that string.
     */
    @Event({R.id.male_Text, R.id.female_Text, R.id.unknowGender_Text})
    private void onChangeGenderClick(View v) {
        switch (v.getId()) {
            case R.id.male_Text:// 点击男
                userGender = User.Sex.Male.valueStr();
                break;
            case R.id.female_Text:// 点击女
                userGender = User.Sex.Female.valueStr();
                break;
            case R.id.unknowGender_Text:// 点击未知-保密
                userGender = User.Sex.Unknow.valueStr();
                break;
        }
        // Parsing the string just stored keeps the highlight derived from the same value that will
        // be sent on save.
        setUserGenderUi(User.Sex.parse(userGender));
    }

    // 用户地址管理
    @Event(R.id.changeUserAddress)
    private void changeUserAddress(View view) {
        // Opens the address manager from the points module; nothing here is updated when it
        // returns.
        startActivity(new Intent(this , UserAddressActivity.class));
    }

    /**
     * 更新用户头像 dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the avatar chooser for CHOOSE_USERAVATAR_DIALOG and shows it directly, then
        // returns the base result. The base Activity implementation returns null, so showDialog
        // keeps no managed dialog and each tap creates a new chooser.
        switch (id) {
            case CHOOSE_USERAVATAR_DIALOG:
                // Camera and album branches share one pattern: if the last stored request time is
                // older than the threshold, record now and request permissions through
                // PermissionUtils; otherwise check the existing grant and send the user to app
                // settings when it is missing.
                myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.MyDialogStyle,
                        new MyChangeAvatarDialog.MyDialogListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.mydialog_takepic:
                                        // The stored time defaults to "0" and an empty value is
                                        // also read as 0, so the first tap always satisfies the
                                        // elapsed-time test, because the current epoch
                                        // milliseconds are far above the threshold.
                                        String permission_camera_read_external_storage_request_time_xt_news = ConfigKeep.getString("permission_camera_read_external_storage_request_time_xt_news_integration", "0");
                                        Long requestTime = Long.parseLong(StringUtil.isEmpty(permission_camera_read_external_storage_request_time_xt_news) ? "0" : permission_camera_read_external_storage_request_time_xt_news);
                                        boolean showTheDialog = System.currentTimeMillis() - requestTime > 172800000L ? true : false;
                                        if (showTheDialog) {
                                            //距上次申请超过两天后再次申请
                                            ConfigKeep.putString("permission_camera_read_external_storage_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));
                                            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                                                @Override
                                                public void onGranted(List<String> permissionsGranted) {
                                                    // 拍照并裁剪
                                                    setEnableAdvertisement(false);
                                                    myChangeAvatarDialog.dismiss();
                                                    // Camera capture with built-in crop; the first
                                                    // returned path becomes userAvatarPath, and then the
                                                    // token request starts the upload.
                                                    PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                                        @Override
                                                        public void callBack(List<String> paths) {
                                                            // A null or empty result list means the capture was
                                                            // cancelled, so nothing is uploaded.
                                                            if (paths != null && paths != null && paths.size() > 0) {
                                                                for (int i = 0; i < paths.size(); i++) {
                                                                    String orgUrl = paths.get(0).trim();
                                                                    userAvatarPath = orgUrl;
                                                                    loadResourceUploadToken();//获取上传图片服务器token
                                                                }
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                    com.tj.tjbase.utils.ToastUtils.showToast("相机权限未开启");
                                                }
                                            }).request();
                                        } else {
                                            // Inside the interval no system prompt is shown; the
                                            // picker opens only if all three permissions are
                                            // already granted.
                                            if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                // 拍照并裁剪
                                                setEnableAdvertisement(false);
                                                myChangeAvatarDialog.dismiss();
                                                PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                                    @Override
                                                    public void callBack(List<String> paths) {
                                                        if (paths != null && paths != null && paths.size() > 0) {
                                                            for (int i = 0; i < paths.size(); i++) {
                                                                String orgUrl = paths.get(0).trim();
                                                                userAvatarPath = orgUrl;
                                                                loadResourceUploadToken();//获取上传图片服务器token
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                Toast.makeText(context, "请打开所需相机权限,谢谢！", Toast.LENGTH_SHORT).show();
                                                // Opens this app's system settings page so the user
                                                // can grant the permission by hand.
                                                com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
                                            }
                                        }
                                        break;
                                    case R.id.mydialog_choosepic:
                                        // Same timestamp key as the camera branch, so a request
                                        // from either button restarts the interval for both.
                                        permission_camera_read_external_storage_request_time_xt_news = ConfigKeep.getString("permission_camera_read_external_storage_request_time_xt_news_integration", "0");
                                        requestTime = Long.parseLong(StringUtil.isEmpty(permission_camera_read_external_storage_request_time_xt_news) ? "0" : permission_camera_read_external_storage_request_time_xt_news);
                                        showTheDialog = System.currentTimeMillis() - requestTime > 172800000L ? true : false;
                                        if (showTheDialog) {
                                            //距上次申请超过两天后再次申请
                                            ConfigKeep.putString("permission_camera_read_external_storage_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));
                                            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                                                @Override
                                                public void onGranted(List<String> permissionsGranted) {
                                                    // 从相册选择并裁剪
                                                    setEnableAdvertisement(false);
                                                    myChangeAvatarDialog.dismiss();
                                                    // Album selection with crop; the result path takes
                                                    // the same token-then-upload route as the camera
                                                    // branch.
                                                    PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                                        @Override
                                                        public void callBack(List<String> paths) {
                                                            if (paths != null && paths != null && paths.size() > 0) {
                                                                for (int i = 0; i < paths.size(); i++) {
                                                                    String orgUrl = paths.get(0).trim();
                                                                    userAvatarPath = orgUrl;
                                                                    loadResourceUploadToken();//获取上传图片服务器token
                                                                }
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                                    // Unlike the camera branch, a denial here also jumps
                                                    // to the app settings page.
                                                    Toast.makeText(context, "请打开所需存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                                                    com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
                                                }
                                            }).request();
                                        } else {
                                            if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                // 从相册选择并裁剪
                                                setEnableAdvertisement(false);
                                                myChangeAvatarDialog.dismiss();
                                                PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                                    @Override
                                                    public void callBack(List<String> paths) {
                                                        if (paths != null && paths != null && paths.size() > 0) {
                                                            for (int i = 0; i < paths.size(); i++) {
                                                                String orgUrl = paths.get(0).trim();
                                                                userAvatarPath = orgUrl;
                                                                loadResourceUploadToken();//获取上传图片服务器token
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                Toast.makeText(context, "请打开所需存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                                                com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
                                            }
                                        }
                                        break;
                                    case R.id.mydialog_cancletext:
                                        // Cancel only closes the chooser; no field is changed.
                                        myChangeAvatarDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }

                        }, type);
                // Bottom-anchored chooser stretched to full width with no decor padding;
                // FILL_PARENT is the older name for MATCH_PARENT.
                Window window = myChangeAvatarDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                myChangeAvatarDialog.show();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                break;
        }
        // The base result (null) is returned so the framework does not show or cache the chooser a
        // second time.
        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled camera, album, crop or bind screen
        // leaves every field as it was.
        super.onActivityResult(requestCode, resultCode, data);

        /*********************** 处理更换用户头像 上传 ******************************/
        if (resultCode == Activity.RESULT_OK) {

            // Camera and album results go to startPhotoZoom, whose crop result comes back as
            // CUT_PHOTO and is then saved and uploaded.
            switch (requestCode) {

                case AVATAR_FROM_TAKEPIC: // 拍照

                    Log.e(TAG, "拍照" + userAvatarFile.getName());
                    Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
                    Log.e(TAG, "拍照" + userAvatarFile.getPath());
                    // 文件存在 上传文件
                    if (userAvatarFile != null && userAvatarFile.exists()) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            //新建一个content://URI
                            //7.0及以上使用Content URI
                            Uri uriForFile = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider",
                                    userAvatarFile);
                            Log.e(TAG, "uriForFile>7.0" + uriForFile);
                            startPhotoZoom(uriForFile);
                        } else {
                            //7.0之前 File URI
                            Uri uri = Uri.fromFile(userAvatarFile);
                            Log.e(TAG, "Uri" + uri);
                            startPhotoZoom(uri);//裁剪照片
                        }
                    } else {
                        com.zc.hubei_news.utils.ToastUtils.showToast("照片路径异常");
                    }
                    break;
                case AVATAR_FROM_CHOOSEPIC: // 相册中选
                    // The album result's data URI is passed straight to the crop intent.
                    Uri uri = data.getData();
                    startPhotoZoom(uri);//裁剪照片
                    break;
                case CUT_PHOTO:
                    // The crop result is processed only with a non-null Intent, because
                    // setAvatarToView falls back to that Intent's "data" extra.
                    if (data != null) {
                        setAvatarToView(data);
                    }
                    break;
                case BINDPHONE:
                    // Reflects the bind screen's reported outcome on the phone label; a missing
                    // extra counts as not bound.
                    boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
                    if (isBindSuc) {
                        bindPhone_text.setText("手机已绑定");
                    } else {
                        bindPhone_text.setText("手机绑定");
                    }

                    break;

            }
        }
        /*********************** 处理结束更换用户头像 上传 ******************************/
    }

    /**
     * 读取裁剪后的图片，保存到本地并上传
     */
    private void setAvatarToView(Intent data) {
        // Turns the crop result into the file that gets uploaded: it decodes the bitmap,
        // re-encodes it as JPEG, saves it with createFiles (which also sets userAvatarPath), then
        // requests an upload token.
        if (data != null) {
            Bitmap bitmap = null;
            try {
                Log.e(TAG, "setAvatarToView: uritempFile==" + uritempFile);
                // The crop output file at uritempFile is tried first, because the cropper was told
                // to write there through EXTRA_OUTPUT.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If that file cannot be opened, the inline "data" bitmap requested with
                // return-data is used instead.
                bitmap = (Bitmap) data.getParcelableExtra("data");// 裁剪返回的图片数据
                Log.e(TAG, "setAvatarToView: data==" + data);
            }

            // 拿到头像上传到服务器上
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 re-encodes at the highest JPEG quality; the bytes go to disk rather than
            // straight to the uploader, because the upload takes a file path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] buffer = baos.toByteArray();
            // Must run before loadResourceUploadToken, since it sets the userAvatarPath that the
            // upload reads once the token arrives.
            createFiles(buffer);//保存在am文件夹

            //从七牛服务器获取相关token
            loadResourceUploadToken();//获取 头像外链上传 token
        }
    }

    /**
     * 获取用户上传 七牛云外链token
     */
    private void loadResourceUploadToken() {
        // Fetches an upload token and, on a success reply, starts the upload at once; the token is
        // also kept in picToken.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> params = new HashMap<>();
                // Fixed request values for source, enterprise code and picture type sent with
                // every token request.
                params.put("source", 2);
                params.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                params.put("picType", 0);
                e.onNext(params);
                e.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                return com.tj.tjbase.net.BaseModel.instance().getResourceUploadToken(stringObjectMap);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // Expected reply: an object with message, suc and data.token; a reply
                            // without these raises JSONException, which is only logged, so no
                            // upload starts.
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            int resultCode = jsonObject.getInt("suc");
                            String token = jsonObject.getJSONObject("data").getString("token");
                            // Only suc == 1 leads to an upload; any other code is dropped
                            // silently.
                            if (resultCode == 1) {
                                picToken = token;
                                uploadUserAvatarTask(picToken);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 请求外链文件上传token成功 开启异步任务上传用户头像操作
     */
    private void uploadUserAvatarTask(String picToken) {
        // Uploads whatever file userAvatarPath names at the moment the token arrives; an empty
        // token skips the upload altogether.
        File file = new File(userAvatarPath);//开始上传
        if (!TextUtils.isEmpty(picToken)) {
            UploadManager uploadManager = new UploadManager(com.tj.tjbase.upfile.QiniuConfig.configuration());
            String key = null;
            // Default upload options with no extra parameters, MIME type, progress or cancel
            // handlers; the key is null, so the name is left to the Qiniu side.
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            uploadManager.put(file, key, picToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                    // A null response body gets only a log line; the avatar on screen and in user
                    // stays as it was.
                    if (response == null) {
                        Log.e(TAG, "头像上传 七牛云 不允许抓包！");
                    } else {

                        Log.e("TAG", info.toString());
                        Log.e("TAG", response.toString());
                        try {

                            showToast("头像上传成功");
                            // On a response, data.accessUrl and data.pictureId are read; the
                            // success toast is shown before they are parsed.
                            org.json.JSONObject jsonObject = response.getJSONObject("data");
                            String accessUrl = jsonObject.getString("accessUrl");
                            String pictureId = jsonObject.getString("pictureId");

                            ImageLoaderInterface.imageLoader.displayImage("" + accessUrl, user_info_userAvatar,
                                    ImageLoaderInterface.optionsPhoto);
                            // The new URL and picture id are saved to SharedUser at once, and the
                            // picture id is what completeUserInfo later sends as resourceId.
                            user.setPhotoUrl(accessUrl);
                            user.setPictureId(pictureId);
                            sharedUser.writeUserInfo(user);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, uploadOptions);
        }
    }

    /**
     * 保存裁剪之后的照片运行原理，返回的是BitMa图片 1 需要将BitMap图片转化为字节cha 2
     * 用字节cha再转换成图片。。。。
     */
    private void createFiles(byte[] buffer) {
        // Writes the JPEG bytes to one fixed path, replacing the previous avatar file, and points
        // userAvatarPath at it so the next upload picks it up.
        createDirAm();
        userAvatarFileUrl = new File("/sdcard/am/userphoto.jpg");
        // userAvatarPath is set even when the write fails; a write failure is only logged.
        userAvatarPath = "/sdcard/am/userphoto.jpg";
        try {
            FileOutputStream fosUserAvatar = new FileOutputStream(userAvatarFileUrl);
            fosUserAvatar.write(buffer);
            fosUserAvatar.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 拿到原始图片的Uri，设置所需要保存的图片大小，启动裁剪
     */
    private void startPhotoZoom(Uri uri) {

        // Builds a system crop request: square 1:1 aspect, 300 by 300 output, the bitmap returned
        // inline, and the output also written to a JPEG file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        //android 7不允许设备外访问临时存储 及 不允许内联
        if (Build.VERSION.SDK_INT >= 24) {
            //返回URI 权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Fixed name in the external storage root; every crop overwrites it, and setAvatarToView
        // reads it back.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result returns as CUT_PHOTO to onActivityResult.
        startActivityForResult(intent, CUT_PHOTO);
    }

    /**
     * 创建am文件夹
     */
    private void createDirAm() {
        // Created on demand so that createFiles can open its output file; an existing directory is
        // left as it is.
        String destDirPath = "/sdcard/am";
        File dir = new File(destDirPath);
        // 不存在则创建一个文件夹
        if (!dir.exists()) {
            dir.mkdirs();// 创建文件夹
        }
    }

    //用户绑定手机
    public void boundMobilephone(String phone, boolean exist, String authCode, String newPwd) {
        // Final step of phone binding, shared by the "exists" and "set password" paths: it binds
        // the phone to the first valid third-party account and, on success, logs the user out.
        ThirdPlatform firstValidThirdPlatform = User.getInstance().getFirstValidThirdPlatform();
        // Without a linked third-party account there is no openid to bind against, so the request
        // is not sent.
        if (firstValidThirdPlatform == null) {
            com.zc.hubei_news.utils.ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openid = firstValidThirdPlatform.getOpenid();
        int platformType = firstValidThirdPlatform.getPlatformType().value();
        showProgressDialog("正在绑定,请稍候...");
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {

            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("mobilephone", phone);
                params.put("openid", openid);
                params.put("nodeCode", "YOUR_ENTERPRISE_CODE");
                // existOrNot tells the server whether the phone is already registered: 1 when the
                // exists path was taken, 0 otherwise.
                params.put("existOrNot", exist ? 1 : 0);
                params.put("authCode", authCode);
                params.put("platformFlag", platformType);
                // A password is sent only for a phone that is not yet registered; the exists path
                // passes null and so sends none.
                if (!TextUtils.isEmpty(newPwd)) {
                    params.put("password", newPwd);
                }
                e.onNext(params);
                e.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                return com.tj.tjbase.net.BaseModel.instance().boundMobilephone(stringObjectMap);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String resultStr) {
                        super.onNext(resultStr);
                        // JsonParser reduces the reply to a state: 0 means a wrong SMS code, 1
                        // means bound; any other value changes nothing here.
                        int resultState = JsonParser.boundOrRemoveBoundOpenid(resultStr);
                        if (resultState == 0) {
                            com.zc.hubei_news.utils.ToastUtils.showToast("验证码错误");
                        } else if (resultState == 1) {
                            com.zc.hubei_news.utils.ToastUtils.showToast("绑定成功,需重新登录");
                            // After binding, the session is cleared and both event buses announce
                            // the logout before this screen closes, so listening screens update
                            // their login state.
                            User.logout(UserInfoActivity.this,getComPositeDisposable());
                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                    .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
                            if (UserInfoActivity.this != null) {
                                UserInfoActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }
                }));


    }

    /**
     * 第一步
     * 填写手机号 Dialog
     */
    class BindPhoneDialog extends Dialog {

        /**
         * Step one of phone binding: takes a phone number, asks the server whether it is
         * registered, and opens the next dialog that matches the answer.
         */
        @ViewInject(R.id.edit_phone)
        private EditText editPhone;

        BindPhoneDialog(Context context) {
            // Touching outside does not close it, so the flow ends only through the buttons.
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_bind_phone, null);
            setContentView(view);
            // The xUtils injection runs after setContentView so the @ViewInject field and @Event
            // handler bind to this dialog's own views.
            x.view().inject(this, view);
        }

        @Event(R.id.btn_next)
        private void onClickNext(View view) {
            final String phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                com.zc.hubei_news.utils.ToastUtils.showToast("请输入手机号");
                return;
            }
            showProgressDialog("请稍候...");
            // Registration-check request; the progress dialog is closed in onComplete or onError.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put("mobilePhone", phone);
                    params.put("nodeCode", "YOUR_ENTERPRISE_CODE");
                    e.onNext(params);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                    return com.tj.tjbase.net.BaseModel.instance().mobilePhoneExist(stringObjectMap);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String resultStr) {
                            super.onNext(resultStr);
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                int resultCode = jsonObject.getInt("suc");
                                // suc == 1 means not registered, which leads to the SMS-code
                                // dialog with exist false; any other code leads to the "already
                                // registered" confirmation.
                                if (1 == resultCode) {//手机号未注册
                                    BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
                                    dialog.setPhone(phone);
                                    dialog.setExist(false);
                                    dialog.show();
                                } else {//已注册
                                    BindPhoneExitDialog bindPhoneExitDialog = new BindPhoneExitDialog(UserInfoActivity.this);
                                    bindPhoneExitDialog.setPhone(phone);
                                    bindPhoneExitDialog.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }

                        // onComplete closes both the progress dialog and this entry dialog, after
                        // the next dialog has already been opened in onNext.
                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                            dismiss();
                        }
                    }));


        }
    }


    /**
     * 第二步
     * 根据手机号获取验证码
     */
    class BindPhoneInputAuthCodeDialog extends Dialog {

        /**
         * Phone and exist flag are set through the setters before show(), because onCreate reads
         * exist to label the next button.
         */
        private String phone;

        private boolean exist;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        BindPhoneInputAuthCodeDialog(Context context) {
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_bind_phone_input_authcode, null);
            setContentView(view);
            x.view().inject(this, view);
            // The label reflects the path: a registered phone binds straight from this dialog,
            // while a new one goes on to the password dialog.
            if (exist) {//手机号已注册 则直接显示确认绑定
                btnNext.setText("确认绑定");
            } else {
                btnNext.setText("下一步");
            }
        }

        @ViewInject(R.id.edit_auth_code)
        private EditText editAuthCode;

        @ViewInject(R.id.btn_send_auth_code)
        private TextView btnSendAuthCode;

        @ViewInject(R.id.btn_next)
        private TextView btnNext;

        @Event(R.id.btn_send_auth_code)
        private void onClickSendAuthCode(View view) {
            // The send button stays disabled while the countdown runs, so repeated taps during the
            // countdown send nothing.
            if (!btnSendAuthCode.isEnabled()) {
                return;
            }

            showProgressDialog("正在发送验证码...");
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put("mobilephone", phone);
                    params.put("nodeCode", "YOUR_ENTERPRISE_CODE");
                    e.onNext(params);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                    return com.tj.tjbase.net.BaseModel.instance().getAuthCode(stringObjectMap);
                }
            }).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String resultStr) {
                            try {
                                Result result = JsonParser.getResult(resultStr);
                                if (result.isSuccess()) {
                                    showToast("短信验证码已发送至:" + phone);
                                    // The countdown starts at once with 60; each tick shows one
                                    // less second.
                                    startTiming(DEFAULT_WAIT_TIME, 0);
                                } else {
                                    showToast(result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                            // After a transport error the send button is enabled again so the user
                            // can retry.
                            if (btnSendAuthCode != null) {
                                btnSendAuthCode.setEnabled(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    }));
        }

        /**
         * Countdown length in seconds, and the WHAT code that tags countdown messages.
         */
        private static final int DEFAULT_WAIT_TIME = 60;


        private static final int WHAT_REFRESH_TIME = 1;


        /**
         * Each message carries the remaining count in arg1 and the button in obj. Trace:
         * startTiming(60, 0) posts 60 at once; the handler shows "(59s)" and posts 59 a second
         * later, down to arg1 1, which gives 0, resets the text and re-enables the button.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WHAT_REFRESH_TIME) {
                    int time = msg.arg1 - 1;
                    TextView view = (TextView) msg.obj;
                    if (time == 0) {
                        view.setText("获取验证码");
                        view.setEnabled(true);
                    } else {
                        view.setText(String.format("(%ds)", time));
                        view.setEnabled(false);
                        startTiming(time, 1000);
                    }

                }
                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing here.
                return false;
            }
        });

        /**
         * 开始计时
         */
        private void startTiming(int time, int delay) {
            // obtainMessage reuses pooled Message objects; the button is captured each time so the
            // tick updates this dialog's button.
            Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
            msg.arg1 = time;
            msg.obj = btnSendAuthCode;
            handler.sendMessageDelayed(msg, delay);
        }

        @Event(R.id.btn_next)
        private void onClickNext(View view) {
            // Only emptiness is checked here; whether the code is correct is decided by the bind
            // request.
            final String authCode = editAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                com.zc.hubei_news.utils.ToastUtils.showToast("请输入短信验证码");
                return;
            }
            // This dialog is dismissed before either route, so only the next dialog or the
            // progress dialog stays on screen.
            dismiss();

            // A registered phone binds immediately without a password; a new phone carries phone,
            // code and flag on to the password step.
            if (exist) {
                //手机号注册 直接绑定
                boundMobilephone(phone, exist, authCode, null);
            } else {
                BindPhoneSetPwdDialog setPwdDialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
                setPwdDialog.setPhone(phone);
                setPwdDialog.setAuthCode(authCode);
                setPwdDialog.setExist(exist);
                setPwdDialog.show();
            }


        }
    }


    /**
     * 第三步
     * 填入新密码 Dialog
     */
    class BindPhoneSetPwdDialog extends Dialog {

        /**
         * Phone, code and exist flag are copied in by the auth-code dialog before show() and
         * passed on unchanged to boundMobilephone.
         */
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String authCode;

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        private boolean exist;

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        /**
         * Touching outside does not close it, so a half-typed password is not lost by accident.
         */
        BindPhoneSetPwdDialog(Context context) {
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_bind_phone_set_pwd, null);
            setContentView(view);
            x.view().inject(this, view);
        }

        @ViewInject(R.id.edit_pwd)
        private EditText editPwd;

        @ViewInject(R.id.edit_pwd2)
        private EditText editPwd2;

        @Event(R.id.btn_bind)
        private void onClickBind(View view) {
            // Both entries are compared as typed, without trimming, so a trailing space makes them
            // differ.
            String pwd = editPwd.getText().toString();
            String pwd2 = editPwd2.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                com.zc.hubei_news.utils.ToastUtils.showToast("请输入密码");
                return;
            }

            if (TextUtils.isEmpty(pwd2)) {
                com.zc.hubei_news.utils.ToastUtils.showToast("请再次输入密码");
                return;
            }

            // Example: "abc123" and "abc12" fail here and the dialog stays open; matching
            // non-empty entries dismiss it and start the bind.
            if (!pwd.equals(pwd2)) {
                com.zc.hubei_news.utils.ToastUtils.showToast("两次输入密码不一致");
                return;
            }
            dismiss();
            //绑定手机
            boundMobilephone(phone, exist, authCode, pwd);

        }

    }

    /**
     * 输入手机号，已绑定手机号注册用户Dialog
     */
    class BindPhoneExitDialog extends Dialog {
        /**
         * Shown when the entered phone is already registered; it asks for confirmation before the
         * SMS-code step.
         */
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        BindPhoneExitDialog(Context context) {
            // Uses the CommonDialog style instead of InputDialog, and outside touches do not close
            // it.
            super(context, R.style.CommonDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_phone_exist, null);
            setContentView(view);
            x.view().inject(this, view);
        }

        @Event(R.id.btn_cancel)
        private void onClickCancel(View view) {
            // Cancel ends the binding flow; no request is sent.
            dismiss();
        }

        @Event(2131362135)
        private void onClickNext(View view) {
            // Continuing opens the SMS-code dialog with exist true, so its next button binds right
            // away without the password step.
            dismiss();
            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
            dialog.setPhone(phone);
            dialog.setExist(true);
            dialog.show();
        }
    }
}
