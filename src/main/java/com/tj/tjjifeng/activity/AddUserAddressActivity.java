/*
 * Screen that either adds a new delivery address or edits an existing one, depending on the
 * "comeFrom" int extra: 0 for adding, 1 for editing. initEventAndData binds the views and, when
 * editing, fills the form from a serialized UserReceiveAddress. The area picker dialog sets the
 * province, city and county fields. Add reads and validates the form and then calls
 * sendAddAddressToServer or editUserAddress. Both build a parameter map, send it through BaseModel
 * and close the screen when the response has suc "1". The request methods read only the shared
 * fields, so the picker or the prefill and then Add must run first.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.view.UserAddressPickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 在“收货地址”中添加|编辑地址
 */

public class AddUserAddressActivity extends JBaseActivity {



    private LinearLayout useraddress_belongArea;
    private TextView  text_belongarea,userHeaderText,userAddressAdd;
    private EditText user_receivername,user_receiverphone,user_detailaddress;
    private ImageView userHeaderBackIcon;

    /**
     * belongProvince, belongCity and belongCounty are sent to the server; belongArea is only their
     * concatenation, used for display and the non-empty check; the receiver fields are filled by
     * Add just before a request.
     */
    private String userId,receiverName,receiverPhone,belongArea,receiverDetailAddress,belongProvince,belongCity,belongCounty;
    //接收标识符
    private int comeFrom;
    //要修改的地址
    private UserReceiveAddress userReceiveAddress;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_add_useraddress;
    }
    @Override
    protected void initEventAndData() {
        // Views must be looked up first, because the lines below write into them.
        InitView();
        //获取userId
        if(new SharedUser(this).readUserInfo()!=null){
            userId = new SharedUser(this).readUserInfo().getUserId()+"";
        }

        Intent mIntent = getIntent();
        // A missing extra defaults to 0, the add mode; any value other than 0 or 1 sets no title
        // and makes Add send nothing.
        comeFrom = mIntent.getIntExtra("comeFrom", 0);
        if(comeFrom == 0){
            //新增地址
            userHeaderText.setText("新增地址");
        } else if(1 == comeFrom){
            //从编辑地址进入的
            userHeaderText.setText("编辑地址");
            // Edit mode needs this extra; the next lines read from it directly.
            userReceiveAddress = (UserReceiveAddress) mIntent.getSerializableExtra("userReceiveAddress");
            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            // The parts are joined without separators, so province "A", city "B" and county "C"
            // give "ABC"; a null part appears as the text "null".
            belongArea = belongProvince+belongCity+belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        // The action text reads "save" in both modes.
        userAddressAdd.setText("保存");

    }

    public void InitView()
    {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);

        useraddress_belongArea = (LinearLayout) findViewById(R.id.useraddress_belongArea);
        text_belongarea = (TextView)findViewById(R.id.text_belongarea);
        //收货人
        user_receivername = (EditText)findViewById(R.id.user_address_receivername);
        //收货人的手机号码
        user_receiverphone = (EditText)findViewById(R.id.user_address_receiverphone);
        user_detailaddress = (EditText)findViewById(R.id.user_address_receiver_detailaddress);
        //头部
        userHeaderBackIcon = (ImageView)findViewById(R.id.userHeaderBackIcon);

        // Tapping the area row opens the picker, the back icon closes the screen, and the action
        // text submits the form.
        useraddress_belongArea.setOnClickListener(view -> Dialog());
        userHeaderBackIcon.setOnClickListener(view -> finish());
        userAddressAdd.setOnClickListener(view -> Add());
    }

    /**
     * 请求接口编辑地址
     */
    private void editUserAddress() {
        // The map is built inside Observable.create, so the field values are read when the chain
        // is subscribed; the subscription is added to the activity's composite disposable.
        getComPositeDisposable().add(
                Observable.create(
                        (ObservableEmitter<Map<String, String>> emitter) -> {
                            User instance = User.getInstance();
                            Map<String, String> map = new HashMap<>();
                            map.put("memberId", instance.getUserId() + "");
                            // addressId comes from the prefilled address, so this request is only
                            // valid in edit mode.
                            map.put("addressId", userReceiveAddress.getAddressId());
                            // The server takes the receiver name under the key "nice".
                            map.put("nice", receiverName);
                            map.put("phone", receiverPhone);
                            map.put("province", belongProvince);
                            map.put("city", belongCity);
                            map.put("county", belongCounty);
                            map.put("address", receiverDetailAddress);
                            emitter.onNext(map);
                            emitter.onComplete();
                        })
                        .flatMap(
                                stringStringMap -> {
                                    // flatMap replaces the parameter map with the server call's
                                    // own Observable.
                                    return BaseModel.instance().updateAddress(stringStringMap);
                                }
                        )
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(){
                            @Override
                            public void onNext(String response) {
                                super.onNext(response);
                                try {
                                    JSONObject job = new JSONObject(response);
                                    String suc = job.getString("suc");
                                    String message = job.getString("message");
                                    // suc "1" means success: show a toast and close the screen;
                                    // otherwise show the server's message and keep the form open.
                                    if("1".equals(suc)){
                                        ToastUtils.showToast("修改成功");
                                        AddUserAddressActivity.this.finish();
                                    }else{
                                        ToastUtils.showToast(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Any error in the chain ends here with a generic edit-failed
                                // toast after the superclass handling.
                                ToastUtils.showToast("编辑失败");
                            }
                        }));
    }

    /*
  *  添加地址
  * */
    private void sendAddAddressToServer(){
        // Same flow as editUserAddress but without addressId, so the server creates a new record.
        getComPositeDisposable().add(
                Observable.create(
                        (ObservableEmitter<Map<String, String>> emitter) -> {
                            User instance = User.getInstance();
                            Map<String, String> map = new HashMap<>();
                            map.put("memberId", instance.getUserId() + "");
                            map.put("nice", receiverName);
                            map.put("phone", receiverPhone);
                            map.put("province", belongProvince);
                            map.put("city", belongCity);
                            map.put("county", belongCounty);
                            map.put("address", receiverDetailAddress);
                            emitter.onNext(map);
                            emitter.onComplete();
                        })
                        .flatMap(
                                stringStringMap -> {
                                    return BaseModel.instance().addAddress(stringStringMap);
                                }
                        )
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(){
                            @Override
                            public void onNext(String response) {
                                super.onNext(response);
                                try {
                                    JSONObject job = new JSONObject(response);
                                    String suc = job.getString("suc");
                                    String message = job.getString("message");
                                    if("1".equals(suc)){
                                        ToastUtils.showToast("添加成功");
                                        // Closing on success returns to the previous screen.
                                        AddUserAddressActivity.this.finish();
                                    }else{
                                        ToastUtils.showToast(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Any error in the chain ends here with a generic add-failed toast
                                // after the superclass handling.
                                ToastUtils.showToast("添加失败");
                            }
                        }));
    }

    /*
  *  所在地区对话框
  * */
    public void Dialog(){
        // The picker callback stores the three chosen parts and refreshes the area label, which
        // also makes belongArea non-empty for validation.
        UserAddressPickerDialog dialog = new UserAddressPickerDialog(this, (province, city, county) -> {
            AddUserAddressActivity.this.belongProvince = province;
            AddUserAddressActivity.this.belongCity = city;
            AddUserAddressActivity.this.belongCounty = county;
            AddUserAddressActivity.this.belongArea = AddUserAddressActivity.this.belongProvince+ AddUserAddressActivity.this.belongCity+ AddUserAddressActivity.this.belongCounty;
            AddUserAddressActivity.this.text_belongarea.setText(AddUserAddressActivity.this.belongArea);
        });
        Window window = dialog.getWindow();
        // Bottom gravity, plus the full-width sizing below, makes the dialog show as a sheet along
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        View decorView = window.getDecorView();
        // Padding is cleared and the width set to MATCH_PARENT after show(), so the dialog's
        // content spans the whole screen width.
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全屏显示
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void Add(){
        // Fields are trimmed, so input made only of spaces counts as empty.
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();

        //对数据进行验证
        if(TextUtils.isEmpty(receiverName)){
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }

        if(TextUtils.isEmpty(receiverPhone)){
            ToastUtils.showToast("请输入收货人手机号码");
            return;
        }

        // A non-empty number that Utils.isAllMobileNumber rejects stops submission with a format
        // message.
        if(!Utils.isAllMobileNumber(receiverPhone)){
            ToastUtils.showToast("输入的手机号码格式不正确");
            return;
        }
        // belongArea stays empty until the picker runs or edit mode fills it in.
        if(TextUtils.isEmpty(belongArea)){
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        if(TextUtils.isEmpty(receiverDetailAddress)){
            ToastUtils.showToast("请输入收货人详细地址");
            return;
        }

        // Submission goes to add or edit according to the mode read in initEventAndData; the
        // checks above run in order, and the first one that fails stops submission.
        if(this.comeFrom == 0){
            //新增地址
            sendAddAddressToServer();
        } else if(1 == this.comeFrom){
            //从编辑地址进入的
            editUserAddress();
        }
    }


}
