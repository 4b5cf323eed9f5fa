/*
 * Runs the sign-up screen for one event. It reads the event id and an optional raffle id from the
 * intent, fetches the event's custom form definition, and adds one input row to the layout for
 * each supported field type. The fixed fields are name, phone and SMS code. Pressing the code
 * button first checks whether this phone has already signed up; only if not does it start a
 * 90-second countdown on handlerTime and request a code. On submit, the fixed fields and every
 * required custom field are validated, then each custom row's answer is read back by view id and
 * posted with the fixed fields. The parallel lists customData3 and customIdList link each field
 * definition to its view.
 */
package com.tj.huodong.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.R;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.GetBaomingFormData;
import com.tj.huodong.bean.GetBaomingFormData.OptionItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * One onClick handles every clickable view registered in initClick and tells them apart by view
 * id.
 */
public class HuodongSignUpActivity extends JBaseActivity implements View.OnClickListener {

    private TextView userHeaderText;
    private TextView huodong_signup_username;
    private EditText huodong_signup_userphone;
    private TextView huodong_signup_getphonecode;
    private EditText huodong_signup_inputphonecode;
    private EditText huodong_signup_useremail;
    private TextView huodong_signup_btn;
    //当前用户
    private User user;
    //活动id
    private int activityId;
    /**
     * Read from the intent, defaulting to 0 when absent; only a value above 0 makes a successful
     * sign-up query for a raffle chance.
     */
    private int signUpRaffleId;
    /**
     * Custom field definitions from the server, sorted in place by initFormModel; a field's index
     * after sorting becomes part of its view id.
     */
    private List<GetBaomingFormData.CustomItem> customData;
    /**
     * View id of each custom row's input container. Entry i belongs to the field at customData3
     * entry i.
     */
    private List<Integer> customIdList;
    /**
     * Field definitions in the order their rows were added. Both lists are appended together in
     * each init method, so one index addresses the same field in both.
     */
    private List<GetBaomingFormData.CustomItem> customData3 = new ArrayList<GetBaomingFormData.CustomItem>();
    //自定义表单布局
    private ViewGroup customLayout;
    /**
     * Replaced by the parsed server response; its custom list feeds customData.
     */
    private GetBaomingFormData baomingForm;
    /**
     * Reassigned to a new item on every loop pass in upLoadToJoinData before being added to
     * valueList.
     */
    private BaomingBean.ValueListItem  item1;
    /**
     * Recreated in onClick just before each upload, so repeated submissions do not carry over
     * items from an earlier attempt.
     */
    private List<BaomingBean.ValueListItem> valueList;
    private String username;
    private String userphone;
    /**
     * Sent as the email parameter in upLoadToJoinData; this class assigns it nowhere else.
     */
    private String useremail = "";
    private String userphonecode;
    private ImageView btn_back;
    private TextView btn_reload;
    private RelativeLayout loading_layout;
    //使用gson解析器
    Gson gson=new Gson();
    /**
     * Base for the ids given to custom input views, computed as idNumber + 100 + index. For
     * example, the field at sorted index 2 gets id 15102, which onClick and upLoadToJoinData later
     * pass to findViewById.
     */
    int idNumber = 15000;

    /**
     * 获取验证码倒计时时间
     */
    private int recLen_num = 90;
    /**
     * Seconds left on the countdown. It is set to recLen_num when a countdown starts and again
     * when it runs out.
     */
    private int recLen;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongsignup;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound first, because initData immediately changes loading_layout and
        // btn_reload.
        initView();
        initData();
    }

    private void initView() {
        userHeaderText = findViewById(R.id.userHeaderText);
        huodong_signup_username = findViewById(R.id.huodong_signup_username);
        huodong_signup_userphone = findViewById(R.id.huodong_signup_userphone);
        huodong_signup_getphonecode = findViewById(R.id.huodong_signup_getphonecode);
        huodong_signup_inputphonecode = findViewById(R.id.huodong_signup_inputphonecode);
        huodong_signup_useremail = findViewById(R.id.huodong_signup_useremail);
        huodong_signup_btn = findViewById(R.id.huodong_signup_btn);
        loading_layout = findViewById(R.id.loading_layout);
        btn_reload = (TextView) findViewById(R.id.btn_reload_huodong);
        btn_back = findViewById(R.id.userHeaderBackIcon);
        customLayout = findViewById(R.id.layout_zidingyi);
        userHeaderText.setText("马上报名");
        initClick();
        user= User.getInstance();
        // A missing extra gives 0, and that value is still sent in every request.
        activityId = getIntent().getIntExtra("activityId",0);
        signUpRaffleId=getIntent().getIntExtra("signUpRaffleId",0);
        ViewUtils.setColorToCurrentTheme(huodong_signup_btn);
        // Prefills name and phone from the current user; both fields stay editable and are re-read
        // on submit.
        if (user!=null){
            huodong_signup_username.setText(user.getUsername());
            huodong_signup_userphone.setText(user.getPhone());
        }
    }

    private void initClick() {
        huodong_signup_getphonecode.setOnClickListener(this);
        huodong_signup_btn.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        btn_back.setOnClickListener(this);


    }
    private void initData(){
        // Shows the loading overlay and hides reload at the start, so a retry through btn_reload
        // begins from the same state as the first load.
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);
        baomingForm = new GetBaomingFormData();
        // Emits activityId once and flatMaps it into the form request. The subscription is added
        // to the activity's composite disposable.
        getComPositeDisposable().add(Observable.create(e->{
            e.onNext(activityId);
            e.onComplete();
        }).flatMap(activityId1->BaseModel.instance().getApplyMemberModelByActivityId((int)activityId1))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // suc is compared as the string "1". Any other value shows the
                            // server's message, and no form is built.
                            String result=jsonObject.getString("suc");
                            if (result.equals("1")){

                                // Parses the output of HuodongPaser.filterData, not the raw
                                // response, into the form bean.
                                baomingForm = gson.fromJson(HuodongPaser.filterData(s).toString(),GetBaomingFormData.class);
                                customData = baomingForm.getCustom();
                                initFormModel();
                            }else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Makes reload available so the user can run initData again after a
                        // network or server error.
                        btn_reload.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the overlay only on completion, after onNext has built the form.
                        loading_layout.setVisibility(View.GONE);
                    }
                }));
    }


    private void initFormModel() {
        // Both tracking lists start empty on each build, so indices count from 0 for this form.
        customIdList = new ArrayList<Integer>();
        customIdList.clear();
        customData3 = new ArrayList<GetBaomingFormData.CustomItem>();
        // Sorts by CustomItem's own ordering. Ids are built from these sorted positions, so
        // sorting must happen before the loop.
        Collections.sort(customData);
        // Types 1 to 4 each add one row. Any other type adds nothing to customData3 or
        // customIdList, and the two lists stay the same length.
        for (int i = 0; i < customData.size() ; i++) {
            if (customData.get(i).getCustomType()==1){
                initSingleText(i);
            }else if (customData.get(i).getCustomType()==2){
                initMultiLineText(i);
            }else if(customData.get(i).getCustomType()==3){
                initRadioButton(i);
            }else if(customData.get(i).getCustomType()==4){
                initCheckbox(i);
            }

        }
    }

    /**
     * Adds a single-line text row. Its EditText is the view whose id is recorded and later read.
     */
    private void initSingleText(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_singletext, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title= (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required= (TextView) inflate.findViewById(R.id.tv_required);
        EditText tv_content= (EditText) inflate.findViewById(R.id.tv_content_huodong_custom);
        // The id is set before the row is added to customLayout, so the activity's findViewById
        // can find the input once the row is attached.
        tv_content.setId(idNumber+100+i);
        customIdList.add(idNumber+100+i);
        // The required marker follows IsRequired(), while onClick's validation checks
        // getRequired() == 1.
        if (customData.get(i).IsRequired()){
            tv_required.setVisibility(View.VISIBLE);
        }else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title.setText(customData.get(i).getDisplayName());
        tv_content.setHint(customData.get(i).getHelp());
        customLayout.addView(inflate);
        customData3.add(customData.get(i));


    }

    /**
     * Same as initSingleText, but it inflates the multi-line text layout.
     */
    private void initMultiLineText(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title= (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required= (TextView) inflate.findViewById(R.id.tv_required);
        EditText tv_content= (EditText) inflate.findViewById(R.id.tv_content_huodong_custom);
        tv_content.setId(idNumber+100+i);
        customIdList.add(idNumber+100+i);

        if (customData.get(i).IsRequired()){
            tv_required.setVisibility(View.VISIBLE);
        }else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title.setText(customData.get(i).getDisplayName());
        tv_content.setHint(customData.get(i).getHelp());
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    /**
     * Adds a radio group row. Its options come from a JSON string in the field definition, and the
     * group itself gets the tracked id.
     */
    private void initRadioButton(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_radiogroup, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title= (TextView) inflate.findViewById(R.id.tv_title_huodong_custom_rg);
        TextView tv_required= (TextView) inflate.findViewById(R.id.tv_required);
        RadioGroup tv_content= (RadioGroup) inflate.findViewById(R.id.tv_content_huodong_custom_rg);
        tv_content.setId(idNumber+100+i);
        customIdList.add(idNumber+100+i);
        if (customData.get(i).IsRequired()){
            tv_required.setVisibility(View.VISIBLE);
        }else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title.setText(customData.get(i).getDisplayName());

        // A TypeToken keeps the generic element type, so Gson builds OptionItem objects instead of
        // generic maps.
        Type optionList = new TypeToken<ArrayList<OptionItem>>() {}.getType();
        List<OptionItem> optionItems = new Gson().fromJson(customData.get(i).getOptions(), optionList);

        if (optionItems!=null){
            for (OptionItem optionItem : optionItems) {
                // The button gets no explicit id. RadioGroup gives one to children without an id
                // when they are added, which check() depends on below.
                RadioButton radioButton = new RadioButton(this);
                int selectedType = optionItem.getIsDefault();
                radioButton.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                // Left padding of 80 pixels leaves room for the custom button drawable.
                radioButton.setPadding((int) (80),0, 0, 0);
                radioButton.setText(optionItem.getLabel());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                tv_content.addView(radioButton, -1,-2);
                // check() runs after addView, so the button already has an id. If several options
                // have isDefault 1, the last one stays selected.
                if (selectedType == 1){
                    tv_content.check(radioButton.getId());
                }

            }
        }
        // The group is added even when options parse to null. Its id and item are recorded, so
        // both lists stay aligned.
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    /**
     * Adds a checkbox row. The LinearLayout holding the boxes gets the tracked id, and its
     * children are the only checkboxes read back.
     */
    private void initCheckbox(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_checkbox, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title= (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required= (TextView) inflate.findViewById(R.id.tv_required);
        LinearLayout tv_content= (LinearLayout) inflate.findViewById(R.id.layout_zidingyi_checkbox);
        tv_content.setId(idNumber+100+i);
        customIdList.add(idNumber+100+i);
        if (customData.get(i).IsRequired()){
            tv_required.setVisibility(View.VISIBLE);
        }else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title.setText(customData.get(i).getDisplayName());

        Type optionList = new TypeToken<ArrayList<OptionItem>>() {}.getType();
        List<OptionItem> optionItems = new Gson().fromJson(customData.get(i).getOptions(), optionList);

        if (optionItems!=null){
            for (OptionItem optionItem : optionItems) {
                CheckBox checkBox =new CheckBox(this);
                int selectedType = optionItem.getIsDefault();
                checkBox.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                checkBox.setPadding((int) (80),0, 0, 0);
                checkBox.setText(optionItem.getLabel());
                tv_content.addView(checkBox, -1,-2);
                // Each option's isDefault sets its own box independently, so several boxes can
                // start checked.
                if (selectedType == 1){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
            }
        }
        customLayout.addView(inflate);
        customData3.add(customData.get(i));

    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in initClick reach this method.
        int id = view.getId();
        if(id==R.id.huodong_signup_getphonecode){
            // Stores the phone in the field, because getApplyStatusByActivityIdAndPhone and
            // getVerificationCode read userphone and not the EditText.
            userphone = huodong_signup_userphone.getText().toString().trim();
            if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("手机号码不能为空");
            } else {
                if (Utils.isAllMobileNumber(userphone)) {
                    getApplyStatusByActivityIdAndPhone();
                } else {
                    ToastUtils.showToast("手机号码格式不正确");
                }
            }
        }else if(id==R.id.huodong_signup_btn){
            // Fixed fields are checked in the order name, phone, phone format and code. The first
            // failure shows a toast, and nothing is uploaded.
            username = huodong_signup_username.getText().toString().trim();
            userphone = huodong_signup_userphone.getText().toString().trim();
            userphonecode = huodong_signup_inputphonecode.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast("请填写姓名");
            } else if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("请填写联系电话");
            } else if (!Utils.isAllMobileNumber(userphone)) {
                ToastUtils.showToast("联系电话格式不正确");
            }  else if (TextUtils.isEmpty(userphonecode)) {
                ToastUtils.showToast("请填写验证码");
            }  else {
                // Checks custom fields in row order. Entry i of customIdList locates the view for
                // entry i of customData3. The first empty required field shows a toast and returns
                // before any upload.
                for (int i = 0; i < customData3.size(); i++) {
                    EditText tv_content_edit = null;
                    if (customData3.get(i).getCustomType()==1||customData3.get(i).getCustomType()==2){
                        // Type 1 and type 2 rows share this check, since both record an EditText
                        // id.
                        tv_content_edit= findViewById(customIdList.get(i));
                        if (tv_content_edit!=null){
                            String text=tv_content_edit.getText().toString().trim();
                            if(customData3.get(i).getRequired()==1){
                                if (TextUtils.isEmpty(text)){
                                    ToastUtils.showToast(customData3.get(i).getDisplayName()+"是必填选项，不能为空");
                                    return;
                                }
                            }
                        }
                    }else if(customData3.get(i).getCustomType()==3){
                        RadioGroup radioGroup = findViewById(customIdList.get(i));
                        if (customData3.get(i).getRequired()==1){
                            // getCheckedRadioButtonId returns -1 when nothing is selected, and
                            // findViewById returns null for that id, so a null rb means no choice.
                            int radioButtonId = radioGroup.getCheckedRadioButtonId();//获得被选择项的Id
                            RadioButton rb = findViewById(radioButtonId);//根据Id获取RadioButton的实例
                            if (rb==null){
                                ToastUtils.showToast(customData3.get(i).getDisplayName()+"是必选选项，不能为空");
                                return;
                            }
                        }
                    }else if(customData3.get(i).getCustomType()==4){
                        LinearLayout layout_zidingyi_checkbox = findViewById(customIdList.get(i));
                        if (customData3.get(i).getRequired()==1){
                            boolean isChecked=false;
                            // Scans every child. One checked box is enough to pass, and the cast
                            // relies on the container holding only CheckBox children.
                            for (int i1 = 0; i1 < layout_zidingyi_checkbox.getChildCount(); i1++) {
                                if(((CheckBox)layout_zidingyi_checkbox.getChildAt(i1)).isChecked()) {
                                    isChecked=true;
                                }
                            }
                            if (!isChecked){
                                ToastUtils.showToast(customData3.get(i).getDisplayName()+"是必选选项，不能为空");
                                return;
                            }
                        }
                    }

                    }
                // Runs only once every check has passed.
                valueList=new ArrayList<BaomingBean.ValueListItem>();
                upLoadToJoinData();
            }

        }else if(id==R.id.btn_reload_huodong){
            // Fetches the form definition again, for example after a failed first load.
            initData();

        }else if(id==R.id.userHeaderBackIcon){
            finish();
        }


         }

    //将填写的表单信息上传
    private void upLoadToJoinData() {
        //如果自定义表单有字段，则一并上传，否则只上传姓名 手机 邮箱 验证码4个字段
        for (int i = 0; i < customData3.size() ; i++) {
            // ValueListItem is an inner class, so each item needs an enclosing BaomingBean
            // instance.
            item1= new BaomingBean().new ValueListItem();
            if(customData3.get(i).getCustomType()==1||customData3.get(i).getCustomType()==2){
                // UUID and type are turned into strings by concatenation before being stored in
                // the item.
                item1.setCustomUUID(customData3.get(i).getCustomUUID()+"");
                item1.setType(customData3.get(i).getCustomType()+"");
                EditText editText = findViewById(customIdList.get(i));
                // Text answers are stored trimmed. Optional fields left empty are sent as empty
                // strings.
                item1.setValue(editText.getText().toString().trim());
            } else if(customData3.get(i).getCustomType()==3){
                item1.setCustomUUID(customData3.get(i).getCustomUUID()+"");
                item1.setType(customData3.get(i).getCustomType()+"");
                RadioGroup radioGroup = findViewById(customIdList.get(i));
                int radioButtonId = radioGroup.getCheckedRadioButtonId();//获得被选择项的Id
                RadioButton rb = findViewById(radioButtonId);//根据Id获取RadioButton的实例
                //非必选项可以不选，此时上传空值
                item1.setValue(rb != null ? rb.getText().toString().trim() : "");

            }else if(customData3.get(i).getCustomType()==4){
                item1.setCustomUUID(customData3.get(i).getCustomUUID()+"");
                item1.setType(customData3.get(i).getCustomType()+"");
                ViewGroup checkBoxGroup = findViewById(customIdList.get(i));
                List<String> strings = new ArrayList<>();
                for (int i1 = 0; i1 < checkBoxGroup.getChildCount(); i1++) {
                    CheckBox childAt = (CheckBox) checkBoxGroup.getChildAt(i1);
                    if (childAt.isChecked()){
                        strings.add(childAt.getText().toString()) ;
                    }
                }
                    // A checkbox answer is a list of checked labels in display order, or an empty
                    // list if none are checked.
                    item1.setValue(strings);

            }else {
                item1.setCustomUUID(customData3.get(i).getCustomUUID()+"");
                   item1.setType(customData3.get(i).getCustomType()+"");
                   item1.setValue("");
            }
            valueList.add(item1);
        }

        // The custom answers are serialized to JSON once, before the request. They are sent
        // alongside the map of fixed fields.
        String jsonValuelist = gson.toJson(valueList);
        // The progress dialog is closed in onError or onComplete.
        showDialog("请稍后...");
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,String>> e)->{
            Map<String,String> map=new HashMap<>();
            map.put("activityId",activityId+"");
            map.put("name",username);
            map.put("phone",userphone);
            map.put("validCode",userphonecode);
            map.put("email",useremail);
            // memberId is added only for a logged-in user. Guests sign up with name and phone
            // alone.
            if (user!=null && user.isLogined()){
                map.put("memberId",user.getUserId()+"");
            }
            e.onNext(map);
            e.onComplete();
        }).flatMap(hashMap->BaseModel.instance().addApplyMember(hashMap,jsonValuelist))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // suc starts at 0, so a response that cannot be parsed counts as a failure
                        // and shows whatever message was read.
                        int suc = 0;
                        String message = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            suc = jsonObject.getInt("suc");
                            message = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success leads to one of two endings: the raffle flow when signUpRaffleId
                        // is above 0, otherwise a toast and a delayed close.
                        if (1 == suc) {
                            //报名成功，如果当前活动存在抽奖机会，提示用户去抽奖，如果没有，直接finish
                            if (signUpRaffleId > 0) {
                                // Asks whether this sign-up earned a draw. The callback reports
                                // whether it did and, if so, the draw id used to open the draw
                                // screen.
                                TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(getComPositeDisposable(),
                                        mContext, signUpRaffleId, activityId, 2, new CallbackInterface1() {
                                    @Override
                                    public void onComplete(boolean isRaffle, int drawId) {
                                        if (isRaffle) {
                                            // The dialog takes a cancel listener, a draw action
                                            // and a third action. All three end by finishing this
                                            // activity.
                                            TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext,
                                                    "报名成功,恭喜您获得一次抽奖机会~",
                                                    //取消抽奖机会，直接finish
                                                    new DialogInterface.OnCancelListener() {
                                                        @Override
                                                        public void onCancel(DialogInterface dialog) {
                                                            finish();
                                                        }
                                                    },
                                                    () -> {
                                                        //直接抽奖
                                                        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext,
                                                                drawId, signUpRaffleId, 0, "", 2);
                                                        finish();
                                                    },
                                                    () -> finish()
                                            );
                                        } else {
                                            //没有抽奖机会，提示后退出
                                            ToastUtils.showToast("报名成功");
                                            // The activity closes 800 ms after the toast appears.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 800);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showToast("报名成功");
                                // Same delayed close as in the raffle branch, used when the event
                                // has no sign-up raffle.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 800);
                            }
                        } else {
                            // On failure the screen stays open with the form intact, so the user
                            // can correct it and submit again.
                            ToastUtils.showToast(message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Closes the dialog on error as well, because onComplete does not follow
                        // an error.
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * Requests an SMS code for userphone. It is called only from the status check, after the
     * countdown has started.
     */
    private void getVerificationCode() {
        ConfigKeep.getNodeCode();
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,String>> e)->{
            Map<String,String> map=new HashMap<>();
            map.put("mobilephone",userphone);
            map.put("nodeCode","YOUR_NODE_CODE");
            e.onNext(map);
            e.onComplete();
        }).flatMap(map->BaseModel.instance().getAuthCode(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The server's message is shown whatever suc is, so both success and
                            // failure texts reach the user.
                            jsonObject.getString("suc");
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request does not stop the countdown, so the code button stays
                        // disabled until it runs out.
                        super.onError(e);
                    }
                }));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key finishes the activity; repeats from a held key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 获取验证码倒计时
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message with what 1 is one tick. It decrements recLen and, while time remains,
            // updates the label and schedules the next tick one second later. Starting from 90,
            // the first tick shows 89. When recLen reaches 0, the count is reset to 90 and the
            // button is re-enabled.
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = recLen_num;
                    huodong_signup_getphonecode.setText("重新获取验证码");
                    huodong_signup_getphonecode.setClickable(true);
                }
            }

            // Messages with other what values fall through to the default handling.
            super.handleMessage(msg);
        }

    };
    /**
     * 根据手机号和activityId查询当前用户是否已报名过该活动，未报名时开启倒计时并获取验证码
     */
    private void getApplyStatusByActivityIdAndPhone() {
        // Sends activityId as an int and the phone as a string, which is why the map holds Object
        // values.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,Object>> e)->{
            Map<String,Object> map=new HashMap<>();
            map.put("activityId",activityId);
            map.put("phone",userphone);
            e.onNext(map);
            e.onComplete();
        }).flatMap(map->BaseModel.instance().getApplyStatusByActivityIdAndPhone(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String suc = jsonObject.getString("suc");
                            String message = jsonObject.getString("message");
                            // The outer suc tells whether the query succeeded. The nested
                            // data.isApply tells whether this phone is already signed up.
                            if (suc.equals("1")){
                                JSONObject data = jsonObject.getJSONObject("data");
                                boolean isApply = data.getBoolean("isApply");
                                String message1 = data.getString("message");
                                // An already-signed-up phone gets the nested message, and no code
                                // is requested.
                                if (isApply){
                                   ToastUtils.showToast(message1);
                                }else {
                                    // Resets the count, schedules the first tick, shows the
                                    // starting label and disables the button before requesting the
                                    // code. Disabling it keeps a second press from starting an
                                    // overlapping countdown.
                                    recLen = recLen_num;
                                    Message message2 = handlerTime.obtainMessage(1);
                                    handlerTime.sendMessageDelayed(message2, 1000);
                                    huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                                    huodong_signup_getphonecode.setClickable(false);
                                    getVerificationCode();
                                }
                            }else {
                                // A failed query shows the outer message, and no countdown starts.
                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed, leaving the button enabled and
                            // no code sent.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

}
