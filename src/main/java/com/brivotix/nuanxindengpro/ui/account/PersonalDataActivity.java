/*
 * Shows the signed-in user's profile (nickname, avatar, phone, gender, birth date) and lets each
 * item be changed, either on another screen or in place with a picker. Every onResume asks
 * mApi.myInfo for the profile, and onNext fills the views from the reply. Gender and birth-date
 * picks and avatar uploads all end in updateUserInfo, and a successful update reply sends another
 * myInfo, so the views are reloaded from the server after each change. An avatar change takes
 * three calls in turn: the picked image is uploaded, the returned object string is sent as the
 * avatar value, and then the profile is reloaded.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.ChangePhoneNumber2Activity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.NickNameActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.VerifyPasswordActivity_;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.UpFile;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

@EActivity(R.layout.activity_personal_data)
public class PersonalDataActivity extends BBaseActivity implements View.OnClickListener {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.bt_nickname)
    RelativeLayout bt_nickname;

    @ViewById(R.id.bt_phone)
    RelativeLayout bt_phone;

    @ViewById(R.id.bt_gender)
    RelativeLayout bt_gender;

    @ViewById(R.id.bt_date_of_birth)
    RelativeLayout bt_date_of_birth;

    @ViewById(R.id.bt_password)
    RelativeLayout bt_password;

    @ViewById(R.id.head_img)
    CircleImageView head_img;

    @ViewById(R.id.tv_phone)
    TextView tv_phone;

    @ViewById(R.id.tv_gender)
    TextView tv_gender;

    @ViewById(R.id.tv_nickname)
    TextView tv_nickname;

    @ViewById(R.id.tv_birthday)
    TextView tv_birthday;

    @AfterViews
    void init() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Nickname, phone and password are edited on their own screens, none started for a result, so
     * any new value shows up through the myInfo request that onResume sends when this screen comes
     * back.
     */
    @Click(R.id.bt_nickname)
    void bt_nickname(){
        Intent intent = new Intent();
        intent.setClass(this, NickNameActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.bt_phone)
    void bt_phone(){
        Intent intent = new Intent();
        intent.setClass(this, ChangePhoneNumber2Activity_.class);
        startActivity(intent);
    }

    @Click(R.id.bt_password)
    void bt_password(){
        Intent intent = new Intent();
        intent.setClass(this, VerifyPasswordActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.head_img)
    void head_img(){
        // Only starts the picker; the upload happens later, in onActivityResult.
        selectImg();
    }

    @Click(R.id.bt_date_of_birth)
    void bt_date_of_birth(){
        // tv_birthday is passed in as the view that the picker writes the chosen date into.
        initTimePicker(tv_birthday);
    }

    @Click(R.id.bt_gender)
    void bt_gender(){
        shwoSex();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the front, including coming back from the other edit screens and
        // from the image picker, so the profile is always reloaded then.
        super.onResume();
        HashMap<String,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        mApi.myInfo(map);
    }

    /**
     * Handles every API reply for this screen, told apart by APIName; a reply whose code is not 1
     * only shows its message. A JSONException from a non-JSON body or a missing key is printed,
     * and views set before the throw keep their new values.
     */
    @Override
    public void onNext(String response, String APIName) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code")==1){
                if (APIName.equals("myInfo")){
                    JSONObject object = jsonObject.getJSONObject("object");
                    tv_nickname.setText(object.getString("nickName"));
                    Glide.with(this).load(object.getString("avatar")).apply(Utils.getGlideOptions()).into(head_img);
                    tv_phone.setText(object.getString("phone"));
                    // A sex of 1 shows as 女 and any other value, including the 2 that the gender
                    // picker sends, shows as 男.
                    tv_gender.setText(object.getInt("sex")==1?"女":"男");
                    tv_birthday.setText(object.getString("birthDate"));
                }
                // The picker's cache directory is cleared once the upload has succeeded, and the
                // object string from the reply is then saved as the avatar.
                if (APIName.equals("upload")){
                    PictureFileUtils.deleteCacheDirFile(this);
                    updateUserInfo("avatar",jsonObject.getString("object"));
                }
                // A successful update reloads the profile, so the views show what the server
                // stored rather than what was picked.
                if (APIName.equals("updateUserInfo")){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("authentication", SPUtils.getAuthentication());
                    mApi.myInfo(map);
                }
            }else {
                Toast.makeText(this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one changed field with the stored authentication token; the keys used in this class
     * are avatar, sex and birthDateStr.
     */
    private void updateUserInfo(String key,String value){
        HashMap<String,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put(key,value);
        mApi.updateUserInfo(map);
    }

    /**
     * The list order sets the on-screen order, and sexId maps each label to the code that is sent;
     * e.g. index 1 gives 女 and sends sex=1, index 0 gives 男 and sends sex=2.
     */
    private void shwoSex(){
        List<String> sexList = new ArrayList<>();
        HashMap<String,Integer> sexId = new HashMap<>();
        sexList.add("男");
        sexList.add("女");
        sexId.put("女",1);
        sexId.put("男",2);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sex = sexList.get(options1);
                // The label changes at once, before the server answers; if the update succeeds,
                // the reload that follows replaces it with the stored value.
                tv_gender.setText(sex);
                updateUserInfo("sex",String.valueOf(sexId.get(sex)));
            }
        }).build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }

    /**
     * Picks a single image, cropped square and compressed. Request code CHOOSE_REQUEST must match the check
     * in onActivityResult.
     */
    private void selectImg(){
        // Max and min of 1 limit the pick to one image, and with the 1:1 crop and compress(true)
        // the compressed path is the file that onActivityResult uploads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.Picture_Style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(1,1)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .selectionMedia(null)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode==RESULT_OK && requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only a result of exactly one item is uploaded, so the loop adds one UpFile under the
            // form field name file, sent as a multipart body with fileType=image.
            if (selectList.size()==1) {
                List<UpFile> list = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    UpFile upFile = new UpFile("file", selectList.get(i).getCompressPath());
                    list.add(upFile);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("fileType", "image");
                mApi.upload(Utils.To_MultipartBody_list(map, list));
            }
        }
    }

    /**
     * Shows a year-month-day picker as a dialog: the type array turns on the first three columns
     * and hides hour, minute and second. The view given to show is handed back as v in
     * onTimeSelect, which is why v can be cast to TextView there.
     */
    private void initTimePicker(View view) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                // Both calls format the same date, so the shown text and the birthDateStr that is
                // sent match, e.g. 2001-03-09.
                updateUserInfo("birthDateStr",getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // The dialog and its window are each checked for null, and the restyling is skipped when
        // either is missing.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width, content height and bottom-aligned with no side margins, so the picker
            // spans the bottom of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//改成0.1透明度
            }
        }
        pvTime.show(view);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter on each call uses the device's default locale and time zone; yyyy-MM-dd
        // pads month and day, so 9 March 2001 becomes 2001-03-09.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
