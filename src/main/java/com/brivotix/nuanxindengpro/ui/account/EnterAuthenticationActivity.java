/*
 * Runs the doctor qualification form: it loads any earlier application, lets the user enter a
 * name, ID number, ID card photos and extra certificates, then uploads local images one at a time
 * before posting the application. mCertificateList is the shared model. Entry 0 holds the ID card
 * data and entries from 1 on are certificates shown by the adapter. currentImgPosition names the
 * entry and side (1 front, 2 back) that a pick or upload is for, and onActivityResult and onNext
 * read it to place each result. Server replies reach onNext keyed by tag, which drives both the
 * initial fill and the upload chain.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.account.adapter.CertificateInfoListAdapter;
import com.brivotix.nuanxindengpro.ui.account.entity.AuthenTicationInfoEntity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 申请成为医生资质页面
 */

@EActivity(R.layout.activity_enter_authentication)
public class EnterAuthenticationActivity extends BBaseActivity {
    @ViewById(R.id.ed_name)
    XEditText ed_name;
    @ViewById(R.id.ed_code)
    XEditText ed_code;
    @ViewById(R.id.bt_card_front)
    ImageView bt_card_front;
    @ViewById(R.id.bt_card_reverse)
    ImageView bt_card_reverse;
    @ViewById(R.id.bt_certificate_front)
    ImageView bt_certificate_front;
    @ViewById(R.id.bt_certificate_reverse)
    ImageView bt_certificate_reverse;
    @ViewById(R.id.bt_submit)
    Button bt_submit;
    @ViewById(R.id.bt_add)
    TextView bt_add;
    @ViewById(R.id.certificate_list)
    RecyclerView certificate_list;
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.img_state)
    ImageView img_state;
    @ViewById(R.id.bt_skip)
    TextView bt_skip;
    @ViewById(R.id.bt_reUpdate_front)
    LinearLayout bt_reUpdate_front;
    @ViewById(R.id.bt_reUpdate_back)
    LinearLayout bt_reUpdate_back;
    /**
     * Shows only entries 1 and up of mCertificateList, so positions reported by its callback are
     * relative to that shorter list.
     */
    private CertificateInfoListAdapter mListAdapter;
    /**
     * Index 0 holds the ID card entry, and show and submit read it with get(0), so they need at
     * least one element.
     */
    private List<AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean> mCertificateList = new ArrayList<>();
    /**
     * Pair of [list index, side], where side 1 is the front photo and side 2 the back; for example
     * {2, 2} means the back image of list entry 2, the second certificate.
     */
    private int[] currentImgPosition = {0, 1};
    private String identityImgFront = "";
    private String identityImgBack = "";
    /**
     * Read from the canSkip intent extra; when true, the skip button is made visible.
     */
    private boolean canSkip=false;
    //审核中状态
    private boolean checkIng=false;

    @AfterViews
    void initView() {
        mListAdapter = new CertificateInfoListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        certificate_list.setLayoutManager(linearLayoutManager);
        certificate_list.setAdapter(mListAdapter);
        canSkip=getIntent().getBooleanExtra("canSkip", false);
        if(canSkip){
            bt_skip.setVisibility(View.VISIBLE);
        }
        mListAdapter.setOnResult(new OnResultInt() {
            @Override
            public void onResult(int... r) {
                // The adapter's row index is shifted by one because its data starts at list entry
                // 1, and r[1] is the side; for example r = {0, 2} targets the back photo of
                // mCertificateList entry 1.
                currentImgPosition[0] = r[0] + 1;
                currentImgPosition[1] = r[1];
                selectImg();
            }
        });
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the typed name into entry 0 so that validation and submit see it; typing
                // is ignored until getInfo's reply has created that entry.
                if (!mCertificateList.isEmpty()) {
                    mCertificateList.get(0).setCertificateName(editable.toString());
                }
            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps entry 0's ID number in step with the field, under the same non-empty
                // guard.
                if (!mCertificateList.isEmpty()) {
                    mCertificateList.get(0).setNum(editable.toString());
                }
            }
        });
        getInfo();
    }

    /**
     * Asks for the existing application using the stored authentication token; the reply arrives
     * in onNext under the tag replayDoctorAttestation.
     */
    private void getInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("authentication", SPUtils.getAuthentication());
        mApi.replayDoctorAttestation(paramsMap);
    }

    @Click(R.id.bt_skip)
    void bt_skip() {
        goHomePage();
    }
    @Click(R.id.bt_back)
    void bt_back() {
        goHomePage();
    }
    @Click(R.id.bt_reUpdate_front)
    void bt_reUpdate_front() {
        bt_card_front();
    }
    @Click(R.id.bt_reUpdate_back)
    void bt_reUpdate_back() {
        bt_card_reverse();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and MainActivity is then started as well.
        super.onBackPressed();
        goHomePage();
    }

    private void goHomePage(){
        // Records the skip in preferences before opening MainActivity.
        SPUtils.setParam("enter_skip",true);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Click(R.id.bt_add)
    void bt_add() {
        // Appends a blank certificate and redraws, which hands the adapter a new list of entries 1
        // onward.
        mCertificateList.add(new AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean());
        show();
    }

    @Click(R.id.bt_card_front)
    void bt_card_front() {
        // ID card front: entry 0, side 1.
        currentImgPosition[0] = 0;
        currentImgPosition[1] = 1;
        selectImg();
    }

    @Click(R.id.bt_card_reverse)
    void bt_card_reverse() {
        // ID card back: entry 0, side 2.
        currentImgPosition[0] = 0;
        currentImgPosition[1] = 2;
        selectImg();
    }

    @Click(R.id.bt_submit)
    void bt_submit() {
        if (ed_name.getText().toString().length() == 0) {
            new OnlyContextDialog(this, "请输入真实姓名");
            return;
        }
        // Accepts only ID numbers of 15 or 18 characters; their content is not checked further.
        if (ed_code.getText().toString().length() != 15&&ed_code.getText().toString().length() != 18) {
            new OnlyContextDialog(this, "请输入正确的身份证号码");
            return;
        }
        // Entry 0 is checked by the same rules as the certificates, but its missing-photo messages
        // refer to the ID card. The first failure shows a dialog and stops the submit.
        for (int i = 0; i < mCertificateList.size(); i++) {
            AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean bean = mCertificateList.get(i);
            if (bean.getCertificateName() == null) {
                new OnlyContextDialog(this, "请输入证书名称");
                return;
            }
            if (bean.getNum() == null) {
                new OnlyContextDialog(this, "请输入证书号码");
                return;
            }
            if (bean.getPositive() == null || bean.getPositive().equals("")) {
                if (i == 0) {
                    new OnlyContextDialog(this, "请输上传身份证正面");
                    return;
                } else {
                    new OnlyContextDialog(this, "请输上传证书正面");
                    return;
                }
            }
            if (bean.getBack() == null || bean.getBack().equals("")) {
                if (i == 0) {
                    new OnlyContextDialog(this, "请输上传身份证背面");
                    return;
                } else {
                    new OnlyContextDialog(this, "请输上传证书背面");
                    return;
                }
            }
        }
        // Starts the upload chain at the front of entry 0, and upImg then walks the front and back
        // of each entry in order.
        currentImgPosition[0] = 0;
        currentImgPosition[1] = 1;
        upImg();
    }

    /**
     * Uploads one pending image per call. The cursor moves past any image whose path starts with
     * http, so once onNext stores the uploaded address, the next call skips it and advances: (0,1)
     * → (0,2) → (1,1) → …. When the index passes the last entry, submit posts the form.
     */
    private void upImg() {
        if (currentImgPosition[0] >= mCertificateList.size()) {
            submit();
            return;
        }
        String path;
        // For a back side, moving on means going to the next entry's front.
        if (currentImgPosition[1] == 2) {
            path = mCertificateList.get(currentImgPosition[0]).getBack();
            if (isNetworkPicture(path)) {
                currentImgPosition[0]++;
                currentImgPosition[1] = 1;
                upImg();
                return;
            }
        } else {
            path = mCertificateList.get(currentImgPosition[0]).getPositive();
            if (isNetworkPicture(path)) {
                // The front is already remote, so the cursor moves to the back of the same entry.
                currentImgPosition[1]++;
                upImg();
                return;
            }
        }
        Map<String, String> uploadMap = new HashMap<>();
        uploadMap.put("fileType", "image");
        // The upload is tagged with the index and side digits, for example "01" for the ID card
        // front, so that onNext can route the returned address.
        mApi.upload(Utils.To_MultipartBody(uploadMap, new File(path)), currentImgPosition[0] + String.valueOf(currentImgPosition[1]));
    }

    //判断是否是网络图片
    private boolean isNetworkPicture(String path) {
        // Only the first four characters are examined.
        String substring = path.substring(0, 4);
        return substring.contains("http");
    }


    private void submit() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("authentication", SPUtils.getAuthentication());
        paramsMap.put("name", ed_name.getText().toString());
        paramsMap.put("idCrd", ed_code.getText().toString());
        // By now each photo path begins with http, because upImg advances only past such paths.
        paramsMap.put("idPositive", mCertificateList.get(0).getPositive());
        paramsMap.put("idBack", mCertificateList.get(0).getBack());
        // Removing entry 0 leaves only certificates for the "certificate" JSON. Afterwards the
        // ID entry is put back at the start of the list.
        AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean idBean = mCertificateList.remove(0);
        paramsMap.put("certificate", JSON.toJSONString(mCertificateList));
        // Puts the ID entry back at index 0 so the list keeps its layout if the form is shown or
        // submitted again.
        mCertificateList.add(0, idBean);
        mApi.doctorAttestation(paramsMap);
    }

    /**
     * Renders mCertificateList: entry 0 fills the ID card images and text fields, and the rest go
     * to the adapter in a new list that holds the same bean objects, so edits made in adapter rows
     * reach mCertificateList. Requires at least one entry.
     */
    private void show() {
        if (!isNULL(mCertificateList.get(0).getPositive())) {
            Glide.with(this).load(mCertificateList.get(0).getPositive()).apply(Utils.getGlideOptions()).into(bt_card_front);
            // The re-upload overlay appears only when the application is not under review.
            if(!mListAdapter.isCheckIng()) bt_reUpdate_front.setVisibility(View.VISIBLE);
        } else {
            bt_reUpdate_front.setVisibility(View.INVISIBLE);
        }
        if (!isNULL(mCertificateList.get(0).getBack())) {
            Glide.with(this).load(mCertificateList.get(0).getBack()).apply(Utils.getGlideOptions()).into(bt_card_reverse);
            if(!mListAdapter.isCheckIng())bt_reUpdate_back.setVisibility(View.VISIBLE);
        } else {
            bt_reUpdate_back.setVisibility(View.INVISIBLE);
        }
        if (!isNULL(mCertificateList.get(0).getCertificateName())) {
            // setText fires the TextWatcher, which writes the same value back into entry 0.
            ed_name.setText(mCertificateList.get(0).getCertificateName());
        }
        if (!isNULL(mCertificateList.get(0).getNum())) {
            ed_code.setText(mCertificateList.get(0).getNum());
        }
        List<AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean> certificateParams = new ArrayList<>();
        // Copies entries 1 through the end; for example, with 3 entries the adapter receives
        // entries 1 and 2.
        certificateParams.addAll(mCertificateList.subList(1, mCertificateList.size()));
        mListAdapter.setData(certificateParams);
    }


    @Override
    public void onNext(final String str, String tag) {
        try {
            JSONObject jsStr = new JSONObject(str);
            // Code 1 marks success; any other code shows the server's message instead.
            if (jsStr.getInt("code") == 1) {
                // An upload reply is handled only if its tag matches the current cursor, so a
                // reply for any other position is ignored.
                if (tag.equals("upload" + currentImgPosition[0] + String.valueOf(currentImgPosition[1]))) {
                    // The last two tag characters are the entry index and the side; for example
                    // "upload21" stores the address as the front of entry 2.
                    String tmp1 = tag.substring(tag.length() - 2, tag.length() - 1);
                    String tmp2 = tag.substring(tag.length() - 1, tag.length());
                    int position = Integer.parseInt(tmp1);
                    if (Integer.parseInt(tmp2) == 1) {
                        mCertificateList.get(position).setPositive(jsStr.getString("object"));
                    } else {
                        mCertificateList.get(position).setBack(jsStr.getString("object"));
                    }
                    // Continues the chain; upImg now finds the stored address and moves past it.
                    upImg();
                }
                if (tag.equals("replayDoctorAttestation")) {//获取医生认证信息
                    AuthenTicationInfoEntity entity = JSON.parseObject(str, AuthenTicationInfoEntity.class);
                    // Entry 0 is rebuilt from the reply's ID fields, with the doctor name and ID
                    // number carried in the bean's certificate name and number fields.
                    AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean bean = new AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean();
                    //身份证正面
                    bean.setPositive(entity.getObject().getIdPositive());
                    //身份证反面
                    bean.setBack(entity.getObject().getIdBack());
                    //医生姓名
                    bean.setCertificateName(entity.getObject().getDoctorName());
                    //身份证号码
                    bean.setNum(entity.getObject().getIdNum());
                    mCertificateList.add(bean);
                    // A non-empty certificate list means an application exists, so skip is hidden
                    // and the review state icon is shown.
                    if (entity.getObject().getCertificateParams().size() > 0) {
                        bt_skip.setVisibility(View.GONE);
                        img_state.setVisibility(View.VISIBLE);
                        switch (entity.getObject().getCheckState()) {
                            // Pending review locks the form, and checkIng also stops selectImg
                            // from opening the picker.
                            case 1://待审核
                                checkIng=true;
                                img_state.setBackgroundResource(R.mipmap.login_1);
                                bt_add.setVisibility(View.GONE);
                                bt_submit.setVisibility(View.GONE);
                                ed_name.setEnabled(false);
                                ed_code.setEnabled(false);
                                bt_reUpdate_front.setEnabled(false);
                                bt_reUpdate_back.setEnabled(false);
                                mListAdapter.setCheckIng(true);
                                bt_reUpdate_front.setVisibility(View.INVISIBLE);
                                bt_reUpdate_back.setVisibility(View.INVISIBLE);
                                break;
                            // Approved: adding and submitting are hidden.
                            case 2://通过
                                img_state.setBackgroundResource(R.mipmap.b6_icon_tonguo);
                                bt_add.setVisibility(View.GONE);
                                bt_submit.setVisibility(View.GONE);
                                break;
                            // Rejected: the fields are re-enabled and the submit button is
                            // relabelled for resubmission.
                            case 3://未通过
                                img_state.setBackgroundResource(R.mipmap.b6_icon_butongg);
                                bt_submit.setText("重新提交");
                                ed_name.setEnabled(true);
                                ed_code.setEnabled(true);
                                bt_reUpdate_front.setEnabled(true);
                                bt_reUpdate_back.setEnabled(true);
                                mListAdapter.setCheckIng(false);
                                break;
                        }
                        // Certificates are appended after entry 0 in every state.
                        mCertificateList.addAll(entity.getObject().getCertificateParams());
                    }else {
                        bt_skip.setVisibility(View.VISIBLE);
                        // With no earlier application, one blank certificate row is added so the
                        // form starts with a certificate to fill in.
                        AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean bean1 = new AuthenTicationInfoEntity.ObjectBean.CertificateParamsBean();
                        mCertificateList.add(bean1);
                    }
                    // Runs after the list is rebuilt, which also refreshes the adapter.
                    show();
                }
                if (tag.equals("doctorAttestation")) {
                    Toast.makeText(this, "提交成功,请等待审核", Toast.LENGTH_SHORT).show();
                    ActivityCollectorUtil.finishAllActivity();
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                Toast.makeText(this, jsStr.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-image picker for the slot in currentImgPosition, and does nothing while the
     * application is under review.
     */
    private void selectImg() {
        // checkIng blocks every pick, including picks started from adapter rows.
        if(checkIng)return;
                // Picks one image, cropped to 16:10 and compressed. Request code CHOOSE_REQUEST is matched in
                // onActivityResult.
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
                        .withAspectRatio(16, 10)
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
        // A cancelled pick is ignored, so the slot keeps its previous image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    final List<LocalMedia> selectList_hc = PictureSelector.obtainMultipleResult(data);
                    // The compressed file path goes into the slot set by the caller just before
                    // the picker opened; a later upImg uploads it because it does not start with
                    // http.
                    if (selectList_hc.size() == 1) {
                        if (currentImgPosition[1] == 1) {
                            mCertificateList.get(currentImgPosition[0]).setPositive(selectList_hc.get(0).getCompressPath());
                        } else {
                            mCertificateList.get(currentImgPosition[0]).setBack(selectList_hc.get(0).getCompressPath());
                        }
                    }
                    show();
                    break;
            }
        }
    }

    /**
     * True for null or the empty string; used to decide whether a slot has content.
     */
    private boolean isNULL(String str) {
        if (str == null) {
            return true;
        } else {
            if (str.equals("")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
