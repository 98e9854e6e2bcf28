/*
 * Lets the user amend an existing after-sale request: it loads the record named by the "id" extra,
 * fills the form, and sends the edited cause, amount, description and pictures back. Loaded
 * pictures enter selectList as remote URLs, and picker results enter it as local files; imgs
 * collects the server paths of both. On submit, each local picture is uploaded in its own request,
 * and every "upload" reply in onNext adds a path to imgs. Once imgs is as long as selectList,
 * submitData sends the edit, and an "editAfter" success closes the screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.ApplyForAmendListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.FindAfterByIdEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.GridImageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.SelectSalesReturnCauseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForAmendActivity extends BBaseActivity implements View.OnClickListener {
    private ImageButton bt_back;
    private TextView bt_listen, bt_advisory;
    private RecyclerView refunded_list, add_images_list;
    private RelativeLayout bt_refund_reason, bt_refund_amount, bt_describe, bt_submit;
    private ImageView icon;
    private TextView
            tv_commodity_name//商品名字
            , tv_price//商品价格
            , tv_num//商品数量
            , tv_describe//商品规格描述
            , tv_cause, tv_max_price;
    private EditText ed_price, ed_describe;
    private ApplyForAmendListAdapter mListAdapter;
    /**
     * Record id from the launching intent, or 0 when the extra is missing; it is sent with both
     * the load request and the edit request.
     */
    private int id;
    /**
     * Order of entries: remote pictures first, then uploaded ones in the order their replies
     * arrive; submitData joins them in this order.
     */
    private List<String> imgs = new ArrayList<>();//上传图片的List
    private ArrayList<LocalMedia> selectList = new ArrayList<>();//选择图片的集合
    /**
     * Ceiling for the refund amount, taken from the loaded record's refund price; it stays 0 until
     * that reply arrives.
     */
    private double maxRefundPrice = 0;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_amend);
        bt_back = findViewById(R.id.bt_back);
        bt_listen = findViewById(R.id.bt_listen);
        bt_advisory = findViewById(R.id.bt_advisory);
        refunded_list = findViewById(R.id.refunded_list);
        bt_refund_reason = findViewById(R.id.bt_refund_reason);
        bt_refund_amount = findViewById(R.id.bt_refund_amount);
        bt_describe = findViewById(R.id.bt_describe);
        add_images_list = findViewById(R.id.add_images_list);
        bt_submit = findViewById(R.id.bt_submit);
        tv_cause = findViewById(R.id.tv_cause);
        ed_price = findViewById(R.id.ed_price);
        ed_describe = findViewById(R.id.ed_describe);

        tv_max_price = findViewById(R.id.tv_max_price);
        icon = findViewById(R.id.icon);
        tv_commodity_name = findViewById(R.id.tv_commodity_name);
        tv_price = findViewById(R.id.tv_price);
        tv_num = findViewById(R.id.tv_num);
        tv_describe = findViewById(R.id.tv_describe);

        // Four pictures per row; the adapter's add entry is wired to the picker further down.
        mListAdapter =
                new ApplyForAmendListAdapter(ApplyForAmendActivity.this);
        add_images_list.setAdapter(mListAdapter);
        GridLayoutManager manager2 = new GridLayoutManager(ApplyForAmendActivity.this, 4);
        add_images_list.setLayoutManager(manager2);

        bt_refund_reason.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        id = getIntent().getIntExtra("id", 0);

        ed_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not a number, including an empty field, parses as 0 and is left as
                // typed.
                double currentPrice=0;
                try {
                   currentPrice = Double.parseDouble(s.toString());
                }catch (Exception e){
                }
                // Clamps to the ceiling: with maxRefundPrice 50.0, typing "60" replaces the text
                // with "50.0". That setText fires this watcher again, but 50.0 is not greater than
                // 50.0, so it stops there. Before the record loads the ceiling is 0, so any
                // positive entry becomes "0.0".
                if (currentPrice>maxRefundPrice){
                    ed_price.setText(maxRefundPrice+"");
                }
            }
        });

        // Tapping the adapter's add entry routes to onAddPicClickListener, which opens the gallery
        // picker.
        mListAdapter.setOnResult(new OnResult() {
            @Override
            public void onResult() {
                onAddPicClickListener.onAddPicClick();
            }
        });
        // Loads the record to edit; the reply comes back to onNext as type "findAfterById".
        HashMap<String,String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        mApi.findAfterById(map);
    }

    /**
     * Handles the reply to every request this screen makes, dispatched by type. A code other than
     * 1 shows the server message as a toast, and JSON that cannot be parsed is only logged.
     */
    public void onNext(String json, String type) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 1) {
                if (type.equals("findAfterById")) {
                    FindAfterByIdEntity entity = JSON.parseObject(json, FindAfterByIdEntity.class);

                    Glide.with(ApplyForAmendActivity.this).load(entity.getObject().getProductImg())
                            .apply(Utils.getGlideOptions())
                            .into(icon);
                    tv_commodity_name.setText(entity.getObject().getProductName());
                    tv_price.setText("¥"+entity.getObject().getRefundPrice());
                    tv_describe.setText(entity.getObject().getSpecification());
                    tv_num.setText("x"+entity.getObject().getAmount());
                    tv_cause.setText(entity.getObject().getCause());
                    ed_price.setText(""+entity.getObject().getRefundPrice());
                    ed_describe.setText(entity.getObject().getRefundDesc());
                    // The loaded refund price is both the prefilled amount and the upper bound the
                    // watcher enforces.
                    maxRefundPrice=entity.getObject().getRefundPrice();
                    tv_max_price.setText("最多退¥"+maxRefundPrice);
                    ed_price.setText(""+entity.getObject().getRefundPrice());
                    // Loaded pictures are marked remote by setting imgUrl, which lets upImg skip
                    // re-uploading them; quotes and backslashes are stripped from the stored path.
                    if (entity.getObject().getAfterPicList().size()>0){
                        selectList.clear();
                        for (int i = 0; i < entity.getObject().getAfterPicList().size(); i++) {
                           selectList.add(new LocalMedia().setImgUrl(entity.getObject().getAfterPicList().get(i).getUrl()));

                            String path = entity.getObject().getAfterPicList().get(i).getUrl().replaceAll("\"", "").replaceAll("\\\\", "");
                            imgs.add(path);
                        }
                        mListAdapter.setData(selectList);
                    }

                }
                // Each successful upload appends the returned server path, and submission waits
                // until every picture has one. For example, two loaded pictures plus one new one
                // need three entries before submitData runs.
                if (type.equals("upload")) {
                    String obj = jsonObject.getString("object");
                    imgs.add(obj);

                    if (imgs.size()==selectList.size()){
                        submitData();
                    }
                }

                if (type.equals("editAfter")){
                    finish();
                }
            } else {
                Toast.makeText(ApplyForAmendActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_refund_reason:
                // The picked cause replaces the label only when the dialog reports a confirmed
                // choice; result[0] holds its text.
                new SelectSalesReturnCauseDialog(ApplyForAmendActivity.this, 4, (isClickable, result) -> {
                    if (isClickable) {
                        tv_cause.setText(result[0]);
                    }
                });
                break;
            case R.id.bt_submit:
                // "请选择" is the label's placeholder text, so if it is unchanged, no cause was
                // picked.
                if (tv_cause.getText().toString().equals("请选择")) {
                    new OnlyContextDialog(ApplyForAmendActivity.this, "请选择退款原因");
                    return;
                }
                if (ed_price.getText().toString().length()==0) {
                    new OnlyContextDialog(ApplyForAmendActivity.this, "请填写退款金额");
                    return;
                }
                // With pictures, submission goes through upImg, which calls submitData itself;
                // with none, the edit is sent directly.
                if (selectList.size()>0){
                    upImg();
                }else {
                    submitData();
                }

                break;
        }
    }

    /**
     * 上传照片
     */
    private void upImg() {
        // Rebuilt from scratch so repeated submits do not duplicate paths; the remote pictures'
        // paths go in first.
        imgs.clear();
        for (LocalMedia media : selectList) {
            if (media.getImgUrl() != null) {
                imgs.add(media.getImgUrl().replaceAll("\"", "").replaceAll("\\\\", ""));
            }
        }
        // If the last picture is remote, no upload reply will follow it, so submitData is called
        // here. Local pictures are uploaded from the compressed file when one exists, otherwise
        // from the original path.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getImgUrl()!=null) {
                if (selectList.size() - 1 == i) {
                    submitData();
                }
            } else {
                String path = selectList.get(i).getCompressPath();
                if (path == null) {
                    path = selectList.get(i).getPath();
                }
                File file = new File(path);
                HashMap<String, String> map = new HashMap<>();
                map.put("fileType", "image");
                mApi.upload(Utils.To_MultipartBody(map, file));
            }

        }
    }
    /**
     * 提交服务接口
     */
    private void submitData() {
        // Pictures are sent as one comma-joined string; for example, ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg". With no pictures the "imgs" key is left out.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id", String.valueOf(id));
        if (imgs != null && imgs.size() > 0) {
            String imgString = "";
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    imgString += imgs.get(i);
                } else {
                    imgString += imgs.get(i) + ",";
                }
            }
            map.put("imgs", imgString);
        }
        map.put("cause", tv_cause.getText().toString());
        // The amount is sent as the field's text, which the watcher has already kept at or below
        // the loaded ceiling.
        map.put("refundPrice", ed_price.getText().toString());
        map.put("refundDesc", ed_describe.getText().toString());
        mApi.editAfter(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick leaves the list as it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // The picker's request code. New picks are appended after the existing pictures.
                    case PictureConfig.CHOOSE_REQUEST:
                        ArrayList<LocalMedia> mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        selectList.addAll(mSelectList);
                        mListAdapter.setData(selectList);
                        mListAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * Opens the gallery for images only, up to 9 per pick, with camera and compression enabled;
     * compression fills getCompressPath, which upImg prefers. The choices come back through
     * onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.PicClickListener onAddPicClickListener = new GridImageAdapter.PicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ApplyForAmendActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.Picture_Style)// 主题样式设置
                    .maxSelectNum(9) //同时选择图片张数
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


}
