/*
 * Shows one prescription request identified by the "id" extra: the product, patient details, the
 * doctor's and platform's verdicts, case pictures and a state banner. The detail is fetched
 * through mApi.prescribeDetail. The response arrives in onNext, which checks the response code and
 * method name before showDetails parses it with fastjson and fills the views. The raw response is
 * kept so the reapply button can hand it to PrescribeActivity_. The request is sent again on every
 * resume, so the screen shows state changes made while it was in the background.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RecipeOrderDetailsEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.CaseListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.RefundableReturnableListAdapter;
import com.brivotix.nuanxindengpro.ui.shopping_cart.PrescribeActivity_;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRecipeActivity extends BBaseActivity {

    private RecyclerView case_list;
    private TextView tv_name;
    private TextView tv_doctor_time;
    private TextView tv_doctor_name;
    private TextView tv_content;
    private TextView tv_apply_date;
    private TextView tv_irritability;
    private TextView tv_gender;
    private TextView tv_finish_date;
    private TextView tv_age;
    private ImageButton bt_back;
    private RefundableReturnableListAdapter mRefundableReturnableListAdapter;
    private RecyclerView refundable_returnable_list;
    private RelativeLayout tv_state;
    private TextView bt_reapply;
    private CaseListAdapter mCaseListAdapter;
    private TextView tv_details;
    private ImageView icon;
    private TextView tv_num;
    private TextView tv_describe;
    private TextView tv_commodity_name;
    private TextView tv_doctor_result;
    private TextView tv_platform_admin;
    private TextView tv_platform_time;
    private TextView tv_platform_feedback;
    private TextView tv_platform_result;
    /**
     * Prescription id from the launching intent; it is 0 when the extra is missing and is then
     * sent as "0".
     */
    private Long id=0l;
    /**
     * Raw JSON of the last successful detail response; it is empty until the first one arrives.
     */
    private String recipeDetails="";
    private ImageView no_pass_img;
    private TextView tv_state_describe;
    private TextView tv_reminder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_recipe);

        refundable_returnable_list = findViewById(R.id.refundable_returnable_list);
        bt_back = findViewById(R.id.bt_back);
        tv_state = findViewById(R.id.tv_state);
        tv_name = findViewById(R.id.tv_name);
        tv_age = findViewById(R.id.tv_age);
        tv_gender = findViewById(R.id.tv_gender);
        tv_details = findViewById(R.id.tv_details);
        tv_irritability = findViewById(R.id.tv_irritability);
        tv_doctor_name = findViewById(R.id.tv_doctor_name);
        tv_content = findViewById(R.id.tv_content);
        tv_apply_date = findViewById(R.id.tv_apply_date);
        tv_finish_date = findViewById(R.id.tv_finish_date);
        case_list = findViewById(R.id.case_list);
        icon = findViewById(R.id.icon);
        tv_num = findViewById(R.id.tv_num);
        tv_describe = findViewById(R.id.tv_describe);
        tv_commodity_name = findViewById(R.id.tv_commodity_name);
        tv_reminder = findViewById(R.id.tv_reminder);
        tv_state_describe = findViewById(R.id.tv_state_describe);
        no_pass_img = findViewById(R.id.no_pass_img);
        bt_reapply = findViewById(R.id.bt_reapply);
        tv_doctor_time = findViewById(R.id.tv_doctor_time);
        tv_doctor_result = findViewById(R.id.tv_doctor_result);
        tv_platform_admin = findViewById(R.id.tv_platform_admin);
        tv_platform_time = findViewById(R.id.tv_platform_time);
        tv_platform_feedback = findViewById(R.id.tv_platform_feedback);
        tv_platform_result = findViewById(R.id.tv_platform_result);
        Intent intent = getIntent();
        id = intent.getLongExtra("id",0l);
        mRefundableReturnableListAdapter = new RefundableReturnableListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundable_returnable_list.setLayoutManager(linearLayoutManager);
        refundable_returnable_list.setAdapter(mRefundableReturnableListAdapter);


        mCaseListAdapter = new CaseListAdapter(this);
        // Case pictures are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        case_list.setLayoutManager(gridLayoutManager);
        case_list.setAdapter(mCaseListAdapter);

        // Reapply opens PrescribeActivity_ with the last response's JSON under "recipeDetails";
        // showDetails makes the button visible only for states 3 and 5.
        bt_reapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("recipeDetails",recipeDetails);
                intent.setClass(CheckRecipeActivity.this,PrescribeActivity_.class);
                startActivity(intent);
            }
        });


        // The request carries the stored authentication value and the id as a decimal string.
        HashMap<String,String> map =new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        mApi.prescribeDetail(map);

    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String,String> map =new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("id",String.valueOf(id));
        mApi.prescribeDetail(map);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                // Only the prescribeDetail response is rendered; any other method with code 1 is
                // ignored.
                if (method.equals("prescribeDetail")) {
                    showDetails(result);
                }
                /**1处理中(等待医生审核),2处理中(等待平台反馈),3已处理(医生不通过),4已处理(平台反馈全部通过),5已处理(平台反馈不通过)**/

            }else {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDetails(String result) {
        // Parses the whole response into RecipeOrderDetailsEntity; every field below is read from
        // its object.
        RecipeOrderDetailsEntity ItemE = JSON.parseObject(result, RecipeOrderDetailsEntity.class);

        // Defaults are reset first because the screen is redrawn on every resume: grey reminder
        // text, hidden reapply button and visible verdict image. Each state case overrides only
        // what it needs, and a state outside 1 to 5 keeps these defaults.
        tv_reminder.setTextColor(getResources().getColor(R.color.black_666666));
        bt_reapply.setVisibility(View.GONE);
        no_pass_img.setVisibility(View.VISIBLE);
        switch (ItemE.getObject().getCheckState()) {
            // States 1 and 2 are still pending, so the verdict image is hidden and the reminder
            // turns blue.
            case 1:
                tv_reminder.setText("处理中");
                tv_state_describe.setText("待医生审核");
                no_pass_img.setVisibility(View.GONE);
                tv_reminder.setTextColor(getResources().getColor(R.color.blue_main));
                break;
            case 2:
                tv_reminder.setText("处理中");
                tv_state_describe.setText("待平台审核");
                no_pass_img.setVisibility(View.GONE);
                tv_reminder.setTextColor(getResources().getColor(R.color.blue_main));
                break;
            // States 3 and 5 are rejections, so they show the rejection image and offer reapply.
            case 3:
                tv_reminder.setText("已处理");
                tv_state_describe.setText("不通过");
                no_pass_img.setBackgroundResource(R.mipmap.b6_icon_butongg);
                bt_reapply.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_reminder.setText("已处理");
                tv_state_describe.setText("平台已通过");
                no_pass_img.setBackgroundResource(R.mipmap.b6_icon_tonguo);
                break;
            case 5:
                tv_reminder.setText("已处理");
                tv_state_describe.setText("不通过");
                bt_reapply.setVisibility(View.VISIBLE);
                no_pass_img.setBackgroundResource(R.mipmap.b6_icon_butongg);
                break;
        }

               // Saved before the other fields are filled; the reapply button reads this value.
               recipeDetails = result;
        tv_commodity_name.setText(ItemE.getObject().getProductName());
        Glide.with(this)
                .load(ItemE.getObject().getProductImg())
                .apply(Utils.getGlideOptions())
                .into(icon)
        ;
        tv_describe.setText(ItemE.getObject().getSpecification());
        tv_num.setText("x"+ItemE.getObject().getBuySum());
        tv_name.setText(ItemE.getObject().getUserName());
        tv_age.setText(ItemE.getObject().getAge() + "岁");
        // Sex 1 shows "女" (female); any other value shows "男" (male).
        tv_gender.setText(ItemE.getObject().getSex() == 1 ? "女" : "男");
        tv_details.setText(ItemE.getObject().getConditionDesc());
        // Allergy 2 shows "无" (none); any other value shows the recorded allergy text.
        tv_irritability.setText(ItemE.getObject().getAllergy() == 2 ? "无" : ItemE.getObject().getAllergyRecord());
        int checkState = ItemE.getObject().getCheckState();
        tv_doctor_name.setText(ItemE.getObject().getDoctorName());
        tv_content.setText(ItemE.getObject().getDoctorApprovalContent());
        tv_doctor_time.setText(ItemE.getObject().getDoctorApprovalTime());

        // Doctor verdict: states 4 and 5 mean the doctor passed it and state 3 means a rejection.
        // For states 1 and 2 the text is left as it was.
        if (checkState > 2 && checkState != 3) {
            tv_doctor_result.setText("医生已通过");
        }
        if (checkState == 3) {
            tv_doctor_result.setText("不通过");
        }
        tv_platform_admin.setText(ItemE.getObject().getAdminName());
        tv_platform_time.setText(ItemE.getObject().getCompleteTime());

        tv_platform_feedback.setText(ItemE.getObject().getFeedbackContent());

        // The platform verdict is set only for states 4 (passed) and 5 (rejected).
        if (checkState == 4) {
            tv_platform_result.setText("平台已通过");
        }
        if (checkState == 5) {
            tv_platform_result.setText("不通过");
        }
        tv_apply_date.setText(ItemE.getObject().getApprovalTime());
        // The finish date and the platform time both come from completeTime.
        tv_finish_date.setText(ItemE.getObject().getCompleteTime());
        // The adapter is updated only for a non-empty picture list; an empty list leaves whatever
        // the adapter already held.
        if(ItemE.getObject().getCasePicList().size()>0){
            mCaseListAdapter.setData(ItemE.getObject().getCasePicList());
        }
    }
}
