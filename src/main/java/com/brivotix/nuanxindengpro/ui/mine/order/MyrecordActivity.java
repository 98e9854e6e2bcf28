/*
 * Shows and edits a user's profile record: work years, skill areas, bookable time, introduction,
 * qualifications and a grid of pictures. When the screen is not editing, onResume loads the record
 * with myFiles. onNext routes each reply by method name: myFiles goes to showDetails, upload goes
 * back into upImg, and editMyFiles triggers a reload. The finish button first switches into edit
 * mode; a second press validates, then either uploads new pictures one at a time before saving or
 * saves directly. selectList holds every picture shown and imgs holds the remote URLs that submit
 * sends, and each LocalMedia's imgUrl links an entry in one to the other.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AddImagesListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.MyFilesEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.TimeOfApponintmentEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.UpAdeptDomainsEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.GridImageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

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

@EActivity(R.layout.activity_myrecord)
public class MyrecordActivity extends BBaseActivity implements HttpOnNextListener {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;//返回按钮
    @ViewById(R.id.bt_finish)
    TextView bt_finish;//结束
    @ViewById(R.id.bt_age)
    RelativeLayout bt_age;//工作年限
    @ViewById(R.id.bt_territory)
    RelativeLayout bt_territory;//擅长领域
    @ViewById(R.id.bt_time)
    RelativeLayout bt_time;//可预约时间
    @ViewById(R.id.bt_add)
    TextView bt_add;//添加执业资格
    @ViewById(R.id.qualification_list)
    RecyclerView qualification_list;
    @ViewById(R.id.my_record_picture_list)
    RecyclerView my_record_picture_list;
    @ViewById(R.id.tv_age)
    TextView tv_age;//工作年龄
    @ViewById(R.id.tv_territory)
    TextView tv_territory;//擅长领域
    @ViewById(R.id.tv_time)
    TextView tv_time;//服务时间
    @ViewById(R.id.ed_introduction)
    EditText ed_introduction;//个人简介

    private QualificationListAdapter mQualificationListAdapter;//执业资质列表
    private AddImagesListAdapter mMyRecordPictureListAdapter;//图片列表
    /**
     * Comma-separated domain names shown in tv_territory, also passed to the domain picker as the
     * "skills" extra.
     */
    private String skills = "";//擅长领域
    /**
     * While true, onResume skips reloading, so unsaved edits survive a return from a picker
     * screen.
     */
    private boolean isEdit = false;//是否点击编辑
    /**
     * Remote URLs of pictures already on the server, in the order submit joins them.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * True only until the first record arrives. That load fills every field; later loads refresh
     * only the time text and the qualifications.
     */
    private boolean needRefresh = false;//是否刷新数据

    @AfterViews
    void init() {
        mQualificationListAdapter = new QualificationListAdapter(this);
        qualification_list.setAdapter(mQualificationListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qualification_list.setLayoutManager(linearLayoutManager);

        mMyRecordPictureListAdapter = new AddImagesListAdapter(this);
        my_record_picture_list.setAdapter(mMyRecordPictureListAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        my_record_picture_list.setLayoutManager(manager);
        // The adapter's add slot opens the gallery picker through onAddPicClickListener.
        mMyRecordPictureListAdapter.setOnResult(new OnResult() {
            @Override
            public void onResult() {//添加图片
                onAddPicClickListener.onAddPicClick();
            }
        });
        //删除
        mMyRecordPictureListAdapter.setRemoveListener(new OnResultInt() {
            @Override
            public void onResult(int... i) {
                // which is the adapter position of the removed picture. It indexes selectList; the
                // picture's URL, if it has one, is taken out of imgs.
                int which = i[0];
                final LocalMedia localMedia = selectList.get(which);
                // Iterates a copy, so removing from imgs inside the loop does not disturb the
                // iteration. Only the first matching URL is removed, and a picture with a null
                // imgUrl matches nothing.
                List<String> strings = new ArrayList<>();
                strings.addAll(imgs);
                for (String imgUrl : strings) {
                    if (imgUrl.equals(localMedia.getImgUrl())) {
                        imgs.remove(imgUrl);
                        break;
                    }
                }
                // The picture leaves selectList only after the lookup, because which must still
                // index it above.
                selectList.remove(which);
                mMyRecordPictureListAdapter.notifyDataSetChanged();
            }
        });
        // Set last in init, which runs during onCreate and so before the first onResume; the first
        // myFiles reply therefore fills every field.
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //不是编辑状态才刷新
        if (!isEdit) {
            // The stored authentication token is the only parameter, and the reply returns to
            // onNext as "myFiles".
            HashMap<String, String> map = new HashMap<>();
            map.put("authentication", SPUtils.getAuthentication());
            mApi.myFiles(map);
        }
    }

    /**
     * 擅长领域
     */
    @Click(R.id.bt_territory)
    void bt_territory() {
        Intent intent = new Intent();
        // Request code 100; onActivityResult handles it only with result code 101.
        intent.setClass(this, AdeptDomainActivity_.class);
        intent.putExtra("skills", skills);
        startActivityForResult(intent, 100);
    }

    /**
     * 添加执业资格
     */
    @Click(R.id.bt_add)
    void bt_add() {
        Intent intent = new Intent();
        intent.setClass(this, PracticeQualificationsActivity_.class);
        // Request code 222. When the screen is not editing, the next onResume reloads the record
        // and, with it, the qualification list.
        startActivityForResult(intent, 222);
    }

    /**
     * 可预约时间
     */
    @Click(R.id.bt_time)
    void bt_time() {
        Intent intent = new Intent();
        intent.setClass(this, TimeOfAppointmentActivity_.class);
        // The saved time text is passed only once a record has loaded and its time set is not
        // empty.
        if (entity != null && !entity.getObject().getTimeSet().isEmpty()) {
            intent.putExtra("server_time", entity.getObject().getTimeSet());
        }
        startActivityForResult(intent, 111);
    }

    /**
     * 工作年限
     */
    @Click(R.id.bt_age)
    void bt_age() {
        shwoSex();
    }

    /**
     * 结束/编辑
     */
    @Click(R.id.bt_finish)
    void bt_finish() {
        if (isEdit) {
            // The checks run in order and stop at the first failure, each showing one dialog. The
            // two text views count as unset while they still show their placeholder.
            if (tv_age.getText().toString().equals("请选择")) {
                new OnlyContextDialog(this, "请选择从业年限");
                return;
            }
            if (tv_territory.getText().toString().equals("请选择")) {
                new OnlyContextDialog(this, "请选择擅长领域");
                return;
            }
            if (ed_introduction.getText().toString().length() == 0) {
                new OnlyContextDialog(this, "请输入个人介绍");
                return;
            }
            // With any picture in the list, saving goes through upImg, which uploads only pictures
            // lacking a URL and then calls submit. Pictures loaded from the server already carry a
            // URL.
            if (selectList.size() > 0) {
                upImg();
            } else {
                submit();
            }
        } else {
            isEdit = true;
            bt_finish.setText("完成");
        }
    }

    /**
     * 获取到我的详细信息
     */
    private MyFilesEntity entity = null;

    private void showDetails(String result) {
        // Kept in entity so that bt_time and setFields can read it later.
        entity = JSON.parseObject(result, MyFilesEntity.class);
        if (needRefresh) {//刷新所有
            // A work age of 0 or less leaves the placeholder text in tv_age.
            if (entity.getObject().getWorkAge() > 0) {
                tv_age.setText(entity.getObject().getWorkAge() + "");
            }
            if (!entity.getObject().getFieldStr().equals("")) {
                setFields();
            }
            if (!entity.getObject().getIntroduce().equals("")) {
                ed_introduction.setText(entity.getObject().getIntroduce());
            }
            tv_time.setText(entity.getObject().getTimeSet());
            mQualificationListAdapter.setData(entity.getObject().getCertificateList());
            if (entity.getObject().getPicList().size() > 0) {
                // Server pictures replace selectList only when the record has some. Each gets its
                // URL as the display path and as imgUrl, so upImg skips it.
                selectList.clear();
                for (int i = 0; i < entity.getObject().getPicList().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(entity.getObject().getPicList().get(i).getUrl());
                    selectList.add(localMedia);
                    // Every double quote and backslash is stripped, so a JSON-escaped value such
                    // as \"a\/b\" becomes a/b.
                    String url = entity.getObject().getPicList().get(i).getUrl().replaceAll("\"", "").replaceAll("\\\\", "");
                    imgs.add(url);
                    localMedia.setImgUrl(url);
                }
            }
            mMyRecordPictureListAdapter.setData(selectList);
            // Cleared here so that later loads, such as the one after a save, do not reset the
            // edited fields or add the same URLs to imgs again.
            needRefresh = false;
        } else {
            tv_time.setText(entity.getObject().getTimeSet());
            mQualificationListAdapter.setData(entity.getObject().getCertificateList());
        }
    }

    /**
     * 设置擅场领域数据
     */
    private String fields;

    /**
     * Fills skills and tv_territory from the record and builds fields, the JSON list of id and
     * name pairs that submit sends. One leading and one trailing comma are cut from the ids before
     * both strings are split, so ids ",3,7," with names "A,B" give the pairs 3/A and 7/B. When the
     * two counts differ, no pair is built and fields keeps its earlier value.
     */
    private void setFields() {
        List<UpAdeptDomainsEntity> list = new ArrayList<>();
        String id = entity.getObject().getFieldIds();
        skills = entity.getObject().getFieldStr();
        tv_territory.setText(skills);
        if (id.substring(0, 1).equals(",")) {
            id = id.substring(1, id.length());
        }
        if (id.substring(id.length() - 1, id.length()).equals(",")) {
            id = id.substring(0, id.length() - 1);
        }

        String[] ids = id.split(",");
        String[] names = skills.split(",");
        if (ids.length == names.length) {
            for (int i = 0; i < ids.length; i++) {
                UpAdeptDomainsEntity upAdeptDomainsEntity = new UpAdeptDomainsEntity();
                upAdeptDomainsEntity.setId(ids[i]);
                upAdeptDomainsEntity.setName(names[i]);
                list.add(upAdeptDomainsEntity);
            }
        }
        if (list.size() > 0) {
            fields = JSON.toJSONString(list);
        }
    }

    /**
     * 图片上传云图片
     */
    private void upImg() {
        // Walks selectList in order and stops at the first picture without a URL, uploading its
        // compressed file, or its original path when there is none. submit runs only when the walk
        // reaches the last picture and that picture already has a URL. For example, with three
        // pictures where only the second is new, the second is uploaded, its reply calls upImg
        // again, and the walk then ends at the third and submits.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getImgUrl() != null) {
                if (selectList.size() - 1 == i) {
                    submit();
                }
            } else {
                String path = selectList.get(i).getCompressPath();
                if (path == null) {
                    path = selectList.get(i).getPath();
                }
                File file = new File(path);
                HashMap<String, String> map = new HashMap<>();
                map.put("fileType", "image");
                // Each reply arrives in onNext under "upload", which then uploads the next entry.
                mApi.upload(Utils.To_MultipartBody(map, file));
                return;
            }
        }
    }

    private void submit() {
        // workAge and introduce come straight from the views; field is fields, built by setFields
        // or taken from the domain picker.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("workAge", tv_age.getText().toString());
        map.put("field", fields);
        map.put("introduce", ed_introduction.getText().toString());
        // imgs is joined with commas and no trailing comma, so [a, b] becomes "a,b". With no
        // pictures, the url key is left out.
        if (imgs != null && imgs.size() > 0) {
            String img = "";
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    img += imgs.get(i);
                } else {
                    img += imgs.get(i) + ",";
                }
            }
            map.put("url", img);
        }
        // The reply returns to onNext as "editMyFiles".
        mApi.editMyFiles(map);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any code other than 1 shows the server's message as a toast and dispatches nothing.
            // A reply that is not JSON or lacks code is only logged.
            if (jsonObject.getInt("code") == 1) {
                if (method.equals("myFiles")) {
                    showDetails(result);
                }
                if (method.equals("upload")) {
                    String imgUrl = jsonObject.getString("object");
                    // URLs are appended in upload order, which matches selectList order because
                    // upImg always uploads the first picture without a URL.
                    imgs.add(imgUrl);
                    // The URL goes to the picture just uploaded, then upImg uploads the next one
                    // or saves.
                    for (LocalMedia media : selectList) {
                        if (media.getImgUrl() == null) {
                            media.setImgUrl(imgUrl);
                            break;
                        }
                    }
                    upImg();
                }
                // After a save, the screen leaves edit mode and reloads. needRefresh is already
                // false, so only the time text and the qualifications update.
                if (method.equals("editMyFiles")) {
                    bt_finish.setText("编辑");
                    isEdit = false;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("authentication", SPUtils.getAuthentication());
                    mApi.myFiles(map);
                }
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 工作年限选择
     */
    private void shwoSex() {
        // Offers 1 to 99 years. options1 is an index into ageList, so index 0 shows "1".
        ArrayList<String> ageList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 1; i < 100; i++) {
            ageList.add(String.valueOf(i));
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String type = ageList.get(options1);
                tv_age.setText(type);
            }
        }).build();
        pvOptions.setPicker(ageList);
        pvOptions.show();
    }

    private List<UpAdeptDomainsEntity> entityList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 擅长领域请求 返回
        if (requestCode == 100 && resultCode == 101) {
            // The extra is a JSON array of domain entities; an empty array leaves skills, fields
            // and the label unchanged.
            String jsonString = data.getStringExtra("skills");
            entityList = JSON.parseArray(jsonString, UpAdeptDomainsEntity.class);
            String skill = "";
            if (entityList.size() > 0) {
                // The raw JSON is kept as fields, the same shape that setFields builds.
                fields = jsonString;
                for (int i = 0; i < entityList.size(); i++) {
                    skill += entityList.get(i).getName() + ",";
                }
                // Names are joined with a trailing comma that is then cut, so A and B give "A,B".
                skills = skill.substring(0, skill.length() - 1);
                tv_territory.setText(skills);
            }
        }
        // 可预约时间请求 返回
        if (requestCode == 111 && resultCode == 112) {
            // Each entry holds one weekday digit, with 1 for Monday through 7 for Sunday, plus
            // start and end times.
            List<TimeOfApponintmentEntity> entityList = JSON.parseArray(data.getStringExtra("times"), TimeOfApponintmentEntity.class);
            if (entityList.size() == 0) {
                return;
            }
            // The digits are concatenated in list order, so entries 1, 3 and 6 give "136".
            String week = "";
            for (int i = 0; i < entityList.size(); i++) {
                week += entityList.get(i).getWeek();
            }
            String appoint_time = "";
            if (!week.contains("12345")) {
                appoint_time = week.replace("1", "周一").replace("2", "周二")
                        .replace("3", "周三").replace("4", "周四")
                        .replace("5", "周五").replace("6",
                                "周六").replace("7", "周日");
                // The first entry's times serve as the weekday span, and the first Saturday or
                // Sunday entry's times serve as the weekend span.
                String timeOfendTime1week = entityList.get(0).getStartTime() + "-" + entityList.get(0).getEndTime();
                String timeOfendTime2week = "";
                for (int i = 0; i < entityList.size(); i++) {
                    if (entityList.get(i).getWeek().equals("6") || entityList.get(i).getWeek().equals("7")) {
                        timeOfendTime2week = entityList.get(i).getStartTime() + "-" + entityList.get(i).getEndTime();
                        break;
                    }
                }
                // For example, "136" first becomes "周一周三周六". It has 周六 without 周日, so the result
                // is "周一周三 S1-E1 周六 S6-E6", where S1-E1 are the first entry's times and S6-E6 the
                // Saturday entry's.
                if (appoint_time.contains("周六周日")) {
                    appoint_time = appoint_time.replace("周六周日", " " + timeOfendTime1week + " 周末" + timeOfendTime2week);
                } else if (appoint_time.contains("周六") || appoint_time.contains("周日")) {
                    appoint_time = appoint_time.replace("周六", " " + timeOfendTime1week + " 周六 " + timeOfendTime2week);
                    appoint_time = appoint_time.replace("周日", " " + timeOfendTime1week + " 周日 " + timeOfendTime2week);
                } else {
                    appoint_time += " " + timeOfendTime1week;
                }
            } else {
                // When the digits contain 12345, they become "周一到周五 " and only the first entry's
                // times are appended, so "12345" gives "周一到周五 S1-E1".
                appoint_time = week.replace("12345", "周一到周五 ");
                String timeOfstartTime = entityList.get(0).getStartTime();
                String timeOfendTime = entityList.get(0).getEndTime();
                appoint_time = appoint_time + timeOfstartTime + "-" + timeOfendTime;
            }
            tv_time.setText(appoint_time);
        }
        //清单添加图片
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // New picks are appended after the existing pictures. Nothing here sets their imgUrl,
            // so upImg treats them as new on the next save.
            List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
            selectList.addAll((ArrayList<LocalMedia>) selectMedia);
            mMyRecordPictureListAdapter.setData(selectList);
            mMyRecordPictureListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every picture shown in the grid, from the server and newly picked alike. Removal, upload and
     * the adapter all index into this list.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * 添加图片
     */
    private GridImageAdapter.PicClickListener onAddPicClickListener = new GridImageAdapter.PicClickListener() {

        // Request code CHOOSE_REQUEST. onActivityResult handles the result only with RESULT_OK.
        @Override
        public void onAddPicClick() {
            //相册
            PictureSelector.create(MyrecordActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.Picture_Style)//主题风格
                    .maxSelectNum(9)// 最大图片选择数量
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
                    .glideOverride(160, 160)// glide 加载宽高
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
}
