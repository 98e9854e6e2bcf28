/*
 * Collects one or more practice certificates, each with a name, a number and a front and a back
 * photo, and submits them. The list starts with one blank entry, and bt_Continue appends more. The
 * adapter reports which entry and which side the user tapped; selectImg opens the picker, and
 * onActivityResult stores the picked local path on that side. Submission checks every entry, then
 * uploads the photos one at a time through upImg and onNext, writing each returned URL back into
 * its entry, and finally sends the whole list as JSON and closes on success. Picking and uploading
 * share the two-slot currentImgPosition cursor.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mine.entity.PracticeQualificationsEntity;
import com.brivotix.nuanxindengpro.ui.mine.order.adapter.MyCertificateListAdapter;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

/**
 * 功能：技师执业资质
 */
@EActivity(R.layout.activity_practice_qualifications)
public class PracticeQualificationsActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tv_name)
    LinearLayout tv_name;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.ed_number)
    XEditText ed_number ;

    @ViewById(R.id.bt_Continue)
    LinearLayout bt_Continue;
    @ViewById(R.id.bt_Submission)
    LinearLayout bt_Submission;
    @ViewById(R.id.icon)
    ImageView icon ;

    @ViewById(R.id.certificate_list)
    RecyclerView certificate_list;

    MyCertificateListAdapter mListAdapter;
    List<PracticeQualificationsEntity> entityList = new ArrayList<>();
    /**
     * Cursor: [0] is the entry index and [1] the side, 1 for the front and 2 for the back, so {0,
     * 1} points at the first entry's front.
     */
    private int[] currentImgPosition = new int[]{0, 1};
    private int type = 0;


    @AfterViews
    void init() {
        mListAdapter = new MyCertificateListAdapter(this);
        certificate_list.setAdapter(mListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        certificate_list.setLayoutManager(linearLayoutManager);

        PracticeQualificationsEntity bean = new PracticeQualificationsEntity();
        // One blank entry is added up front, so the form never starts empty.
        entityList.add(bean);
        mListAdapter.setData(entityList);
        mListAdapter.setOnResult(new OnResultInt() {

            @Override
            public void onResult(int... result) {
                // The adapter passes the entry index and the side; they are stored before the
                // picker opens because onActivityResult reads them to know where the photo goes.
                currentImgPosition[0] = result[0];
                currentImgPosition[1] = result[1];
                selectImg();
            }
        });

    }


    /**
     * 继续添加
     */
    @Click(R.id.bt_Continue)
    void bt_Continue() {
        PracticeQualificationsEntity bean = new PracticeQualificationsEntity();
        entityList.add(bean);
        mListAdapter.setData(entityList);
    }

    /**
     * 提交
     */
    @Click(R.id.bt_Submission)
    void bt_Submission() {
        //检测证书输入的信息和图片是否完整
        for (int i = 0; i < entityList.size(); i++) {
            // The first entry with a null or empty name or number, or a missing front or back
            // path, raises an OnlyContextDialog and stops the submission; text is checked before
            // photos.
            if (entityList.get(i).getCertificateName() == null || entityList.get(i).getNum() == null
                    || entityList.get(i).getCertificateName().equals("") || entityList.get(i).getNum().equals("")) {
                new OnlyContextDialog(this, "请补全证书信息");
                return;
            } else if (entityList.get(i).getImgFrontPath() == null || entityList.get(i).getImgBackPath() == null) {
                new OnlyContextDialog(this, "请补全证书图片");
                return;
            }
        }
        // The cursor is reset to the first entry's front, so each submission, including a retry
        // after a failed upload, uploads every photo again.
        currentImgPosition[0] = 0;
        currentImgPosition[1] = 1;
        upImg();
    }


    /**
     * 添加证书
     */
    private void submit() {
        // Serialised only after the uploads, so each entry carries the URLs set by setPositive and
        // setBack.
        String certificateList = JSON.toJSONString(entityList);
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("certificateList", certificateList);
        mApi.addCertificate(map);
    }

    /**
     * 返回数据
     */
    private void returnDatas() {
        Intent intent = new Intent();
        intent.putExtra("credential", JSON.toJSONString(entityList));
        setResult(223, intent);
    }

    /**
     * 上传图片，逐个证书依次上传正面和背面，全部完成后提交
     */
    private void upImg() {
        // An index equal to the list size means every photo is uploaded. With two entries the
        // order is (0,1), (0,2), (1,1), (1,2); then the index becomes 2 and submit runs.
        if (currentImgPosition[0] == entityList.size()) {
            submit();
            Log.e("Rx", "发起了上传数据,流程OK");
        } else {
            final String imgPath;
            // Side 2 takes the back path; any other side value takes the front.
            if (currentImgPosition[1] == 2) {
                imgPath = entityList.get(currentImgPosition[0]).getImgBackPath();
            } else {
                imgPath = entityList.get(currentImgPosition[0]).getImgFrontPath();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("fileType", "image");
            // Only one upload is in flight at a time; onNext moves the cursor and calls upImg
            // again for the next photo.
            mApi.upload(Utils.To_MultipartBody(map, new File(imgPath)));
        }

    }

    @Override
    public void onNext(String string, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.getInt("code") == 1) {
                // A successful addCertificate reply closes the screen.
                if (tag.equals("addCertificate"))
                    finish();
            } else {
                // A failed reply shows the server's message and returns, which halts the upload
                // chain with the cursor left where it was.
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (tag.equals("upload")) {
                // The "object" field holds the uploaded photo's URL.
                String imgUrl = jsonObject.getString("object");
                Log.e("Rx", "当前的图片路径--->" + imgUrl);
                // After a front upload the cursor moves to the same entry's back; after a back
                // upload it moves to the next entry's front.
                if (currentImgPosition[1] == 1) {
                    entityList.get(currentImgPosition[0]).setPositive(imgUrl);
                    currentImgPosition[1] = 2;
                } else {
                    entityList.get(currentImgPosition[0]).setBack(imgUrl);
                    currentImgPosition[0]++;
                    currentImgPosition[1] = 1;
                }
                upImg();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void selectImg() {
        // Picks a single image with a 16:10 crop and compression. Request code CHOOSE_REQUEST must match the
        // check in onActivityResult.
        PictureSelector.create(PracticeQualificationsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.Picture_Style) // 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 选择模式
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(16, 10)// 裁剪比例
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)// 同步压缩
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code CHOOSE_REQUEST is handled. A cancelled pick keeps the
        // existing paths.
        switch (resultCode) {
            case RESULT_OK://
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only a result of exactly one image is used; its compressed path is stored,
                    // which matches compress(true) in selectImg.
                    if (selectList.size() == 1) {
                        String path = selectList.get(0).getCompressPath();
                        if (currentImgPosition[1] == 1) {
                            entityList.get(currentImgPosition[0]).setImgFrontPath(path);
                        } else if (currentImgPosition[1] == 2) {
                            entityList.get(currentImgPosition[0]).setImgBackPath(path);
                        }
                        // The whole list is handed back to the adapter so the new photo shows.
                        mListAdapter.setData(entityList);
                    }
                }
                break;
        }
    }


}
