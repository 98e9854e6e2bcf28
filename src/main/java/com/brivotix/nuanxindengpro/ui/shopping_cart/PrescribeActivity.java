/*
 * Collects a prescription request for one product: the patient's name, age, gender, allergy
 * history, condition description and case photos, plus the quantity to buy. init prefills the form
 * from either a cart item passed as JSON in commodityInfo or an earlier request passed as JSON in
 * recipeDetails. On submit, the fields are checked one by one, then each picked photo goes to
 * mApi.upload. onNext collects each returned URL in imgs and, once imgs is as large as selectList,
 * calls submit to send addPrescribe. A success reply to addPrescribe closes this screen and the
 * one registered as CheckRecipeActivity.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.ShopCartCommEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.PrescriptionDetailsEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.GridImageAdapter;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.MedicineListAdapter;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.FullyGridLayoutManager;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开处方信息
 */
@EActivity(R.layout.activity_prescribe)
public class PrescribeActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.ed_age)
    EditText ed_age;
    @ViewById(R.id.bt_choice)
    ImageView bt_choice;
    @ViewById(R.id.bt_select)
    ImageView bt_select;
    @ViewById(R.id.radio_gender)
    RadioGroup radio_gender;
    @ViewById(R.id.radio_has)
    RadioGroup radio_has;
    @ViewById(R.id.ed_idea)
    EditText ed_idea;
    @ViewById(R.id.gender_female)
    RadioButton gender_female;
    @ViewById(R.id.radioButtion_1)
    RadioButton radioButtion_1;
    @ViewById(R.id.radioButtion_2)
    RadioButton radioButtion_2;
    @ViewById(R.id.ed_record)
    EditText ed_record;
    @ViewById(R.id.case_list)
    RecyclerView case_list;
    @ViewById(R.id.bt_submit)
    RelativeLayout bt_submit;
    @ViewById(R.id.icon)
    ImageView icon;
    @ViewById(R.id.bt_add)
    ImageView bt_add;
    @ViewById(R.id.bt_minus)
    ImageView bt_minus;
    @ViewById(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @ViewById(R.id.tv_price)
    TextView tv_price;
    @ViewById(R.id.tv_submit)
    TextView tv_submit;
    @ViewById(R.id.tv_specification)
    TextView tv_specification;
    @ViewById(R.id.number)
    TextView number;
    @ViewById(R.id.gender_male)
    RadioButton gender_male;

    /**
     * Comes from the "doctorId" extra (default 0). It is replaced by the earlier request's doctor
     * id when recipeDetails is present, and is sent as doctorId.
     */
    private long doctorId = 0;      //推荐的医生ID
    /**
     * Quantity shown in number. It starts at 1 and is overwritten by the cart amount or the
     * earlier buySum; bt_minus never takes it below 1.
     */
    private int commodityNum = 1;   //商品数量
    /**
     * 0 means no choice yet, and bt_submit refuses to send while it is 0. Only the radio_gender
     * listener sets it, from the checked button's label.
     */
    private int gender = 0;         //1--女，2--男
    /**
     * Same 0 rule as gender; the value 1 also makes ed_record required in bt_submit.
     */
    private int hasHistory = 0;     //1--有，2--无

    //以下是上传图片
    private MedicineListAdapter mListAdapter;
    /**
     * Shows selectList in the photo grid; its add-picture callback opens the picker.
     */
    private GridImageAdapter adapter;
    /**
     * Its size is the number of upload replies submit waits for. onActivityResult replaces the
     * whole list with the picker's result.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();   //选择的图片
    /**
     * URLs from successful upload replies, in the order the replies arrive; bt_submit clears it on
     * each tap so URLs from an earlier tap are not counted.
     */
    private List<String>imgs = new ArrayList<>();

    private String commodityInfo = "";  //商品信息内容
    /**
     * Supplies productId and productDetailId to submit, which dereferences it, so one of the two
     * prefill paths must have set it before a submit.
     */
    private ShopCartCommEntity.ObjectBean commodityEntity;
    /**
     * Cart row id sent as shopCarId; it stays empty when neither prefill runs.
     */
    private String shopCarId = "";
    private String recipeDetails = "";

    /**
     * Both radio listeners are attached before setData, so setData's setChecked calls fire them
     * and fill gender and hasHistory. Without that, a prefilled form would still hold 0 and fail
     * validation.
     */
    @AfterViews
    void init (){
        // 图片
        adapter = new GridImageAdapter(this);
        adapter.setList(selectList);
        adapter.setPicClickListener(onAddPicClickListener);
        // Nine matches maxSelectNum(9) in the picker, and the grid lays the photos out in four
        // columns.
        adapter.setSelectMax(9);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        case_list.setLayoutManager(manager);
        case_list.setAdapter(adapter);

        radio_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Gender comes from the checked button's label: text containing "女" gives 1, any
                // other label gives 2, so changing the layout strings changes what is sent.
                RadioButton rb = PrescribeActivity.this.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb.getText().toString().contains("女")){
                    gender = 1;
                }else {
                    gender = 2;
                }
            }
        });

        radio_has.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = PrescribeActivity.this.findViewById(radioGroup.getCheckedRadioButtonId());
                // A label containing "有" gives 1 and any other gives 2; 1 later makes the allergy
                // record mandatory.
                if (rb.getText().toString().contains("有")){
                    hasHistory = 1;
                }else {
                    hasHistory = 2;
                }
            }
        });

        // When both JSON extras are present, setData runs after showCommodityDetails and its
        // values overwrite the shared views and fields.
        doctorId = getIntent().getLongExtra("doctorId",0);
        commodityInfo = getIntent().getStringExtra("commodityInfo");
        recipeDetails = getIntent().getStringExtra("recipeDetails");

        showCommodityDetails(commodityInfo);
        setData();
    }

    /**
     * Parses the cart bean with fastjson, fills the product views and sets the quantity, shopCarId
     * and the "提交申请" label; it does nothing when commodityInfo is null or empty.
     */
    private void showCommodityDetails(String info){
        if (commodityInfo != null && !commodityInfo.equals("")) {
            commodityEntity = JSON.parseObject(info, ShopCartCommEntity.ObjectBean.class);
            tv_price.setText("¥" + commodityEntity.getPrice());
            tv_commodity_name.setText(commodityEntity.getProductName());
            tv_specification.setText(commodityEntity.getSpecification());
            Glide.with(this).load(commodityEntity.getProductPic()).apply(Utils.getGlideOptions()).into(icon);
            // The quantity starts from the cart amount; for example, amount 3 shows "3" and submit
            // sends buySum "3" unless +/- is tapped.
            commodityNum = commodityEntity.getAmount();
            number.setText(String.valueOf(commodityNum));
            shopCarId = String.valueOf(commodityEntity.getId());
            tv_submit.setText("提交申请");
        }
    }

    /**
     * Resubmission path: parses the earlier request and refills every input from it, then labels
     * the button "重新提交".
     */
    private void setData(){
        if (recipeDetails != null && !recipeDetails.isEmpty()) {
            PrescriptionDetailsEntity detailsEntity = JSON.parseObject(recipeDetails,PrescriptionDetailsEntity.class);
            // If price formatting throws, only tv_price keeps its earlier text and the rest of the
            // form still fills.
            try {
                tv_price.setText("¥" + Utils.double_00(detailsEntity.getObject().getPrice()));
            } catch (Exception e){
                e.printStackTrace();
            }
            tv_commodity_name.setText(detailsEntity.getObject().getProductName());
            tv_specification.setText(detailsEntity.getObject().getSpecification());
            Glide.with(this).load(detailsEntity.getObject().getProductImg()).apply(Utils.getGlideOptions()).into(icon);
            commodityNum = detailsEntity.getObject().getBuySum();
            number.setText(String.valueOf(commodityNum));
            ed_name.setText(detailsEntity.getObject().getUserName());
            ed_age.setText(detailsEntity.getObject().getAge() + "");
            // sex 1 checks the female button and any other value checks the male one; allergy 2
            // checks radioButtion_2 and any other value checks radioButtion_1.
            if (detailsEntity.getObject().getSex() == 1){
                gender_female.setChecked(true);
            }else {
                gender_male.setChecked(true);
            }
            if (detailsEntity.getObject().getAllergy() == 2){
                radioButtion_2.setChecked(true);
            }else {
                radioButtion_1.setChecked(true);
            }
            ed_idea.setText(detailsEntity.getObject().getConditionDesc());
            ed_record.setText(detailsEntity.getObject().getAllergyRecord());
            shopCarId = detailsEntity.getObject().getShopCarId();
            doctorId = detailsEntity.getObject().getDoctorId();
            // The new bean carries only the two product ids, which are the only fields submit
            // reads from it.
            commodityEntity = new ShopCartCommEntity.ObjectBean();
            commodityEntity.setProductId(detailsEntity.getObject().getProductId());
            commodityEntity.setProductDetailId(detailsEntity.getObject().getProductDetailId());

            tv_submit.setText("重新提交");
        }
    }

    @Click(R.id.bt_minus)
    void bt_minus(){
        // At 1, tapping minus leaves the count at 1 and just redraws it.
        if (commodityNum > 1){
            commodityNum -- ;
        }
        number.setText(String.valueOf(commodityNum));
    }

    @Click(R.id.bt_add)
    void bt_add(){
        // No upper bound is applied here.
        commodityNum ++ ;
        number.setText(String.valueOf(commodityNum));
    }

    @Click(R.id.bt_submit)
    void bt_submit(){
        // Each check shows a dialog and returns on the first failure, so one tap reports at most
        // one problem. Age is only checked for being non-empty.
        imgs.clear();
        if (ed_name.getText().toString().length() == 0){
            new OnlyContextDialog(this,"请输入真实姓名");
            return;
        }

        if (ed_age.getText().toString().length() == 0){
            new OnlyContextDialog(this,"请输入真实年龄");
            return;
        }

        if (ed_idea.getText().toString().length() == 0){
            new OnlyContextDialog(this,"请输入病情描述");
            return;
        }

        if (gender == 0){
            new OnlyContextDialog(this,"请选择您的性别");
            return;
        }

        if (hasHistory == 0){
            new OnlyContextDialog(this,"请选择是否有过敏史");
            return;
        }

        // The allergy record is required only when hasHistory is 1; with 2 an empty record passes.
        if (hasHistory == 1 && ed_record.getText().toString().length() == 0){
            new OnlyContextDialog(this,"请输入过敏史");
            return;
        }

        if (selectList.size() == 0){
            new OnlyContextDialog(this,"请输上传病例");
            return;
        }

        // Sends one upload request per photo. The replies come back through onNext with action
        // "upload", and submit runs from there rather than here.
        if (selectList.size() > 0) {
            //先将图片上传，再提交
            List<File> files = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                // Uses the compressed file path, which the picker fills because it is configured
                // with compress(true).
                File file = new File(selectList.get(i).getCompressPath());

                // Each request carries only fileType=image plus the file, packed into a multipart
                // body by Utils.To_MultipartBody.
                HashMap<String, String> params = new HashMap<>();
                params.put("fileType", "image");
                mApi.upload(Utils.To_MultipartBody(params, file));
            }
        }else {
            //不用上传图片，直接提交
            submit();
        }
    }

    /**
     * 提交开处方申请
     */
    private void submit(){
        // Joins the URLs with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c".
        // caseImgs is left out when imgs is empty.
        HashMap<String, String> params = new HashMap<>();
        if (imgs.size() > 0) {
            String imgsStr = "";
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    imgsStr += imgs.get(i);
                } else {
                    imgsStr += imgs.get(i) + ",";
                }
            }
            params.put("caseImgs", imgsStr);
        }
        params.put("shopCarId",shopCarId);
        params.put("doctorId",String.valueOf(doctorId));
        params.put("userName", ed_name.getText().toString().trim());
        params.put("conditionDesc", ed_idea.getText().toString().trim());
        // allergyRecord is sent even when hasHistory is 2, in which case it may be an empty
        // string.
        params.put("allergyRecord", ed_record.getText().toString().trim());
        params.put("age", ed_age.getText().toString().trim());
        params.put("sex", String.valueOf(gender));
        params.put("allergy",String.valueOf(hasHistory));

        params.put("productId",String.valueOf(commodityEntity.getProductId()));
        params.put("productDetailId",String.valueOf(commodityEntity.getProductDetailId()));
        params.put("buySum",String.valueOf(commodityNum));

        // Authentication token stored by SPUtils, sent with the form fields.
        params.put("authentication",SPUtils.getAuthentication());
        mApi.addPrescribe(params);
    }

    @Override
    public void onNext(String response, String action) {
        // A reply counts as success only when its code is 1. Any other code toasts the server's
        // message for either action, and unparseable JSON is only printed.
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 1){
                if (action.equals("addPrescribe")){
                    Toast.makeText(this, "提交成功,请等待医生处理", Toast.LENGTH_SHORT).show();
                    // Closes the activity registered under CheckRecipeActivity through
                    // ActivityCollectorUtil, then this one.
                    ActivityCollectorUtil.finishActivity("CheckRecipeActivity");
                    finish();
                }
                if (action.equals("upload")){
                    String url = object.getString("object");
                    imgs.add(url);
                    // A reply with another code adds no URL, so this counts only successful
                    // uploads; for example, with 3 photos the third successful reply triggers
                    // submit.
                    if (imgs.size() == selectList.size()){
                        submit();
                    }
                }
            }else {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传图片
    private GridImageAdapter.PicClickListener onAddPicClickListener = new GridImageAdapter.PicClickListener() {
        @Override
        public void onAddPicClick() {
            // Request code CHOOSE_REQUEST has to match the check in onActivityResult.
            PictureSelector.create(PrescribeActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.Picture_Style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE )
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)//是否裁剪
                    .compress(true)  //是否压缩
                    .synOrAsy(true) //同步或异步
                    .glideOverride(160, 160)
                    .hideBottomControls(false)  //显示剪切
                    .isGif(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for CHOOSE_REQUEST is used; a cancelled pick keeps the earlier selection.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The field now points to a new list, so the adapter is handed that list before the
            // refresh; otherwise the grid would keep showing the old one.
            selectList = (ArrayList) PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
