/*
 * Shows one prescription order for review and lets the reviewer pass or reject it. init sets up
 * the case-picture grid, reads the order id from the launching intent and requests the details.
 * onNext receives each server reply: a prescribeDetail reply fills the screen, and a
 * prescribeCheck reply triggers a fresh detail request. onClick opens an input dialog, and on
 * confirmation prescribeCheck sends the decision for the same id. The order id is the state shared
 * by the request methods, and the adapter is the state shared by init and onNext.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.RecipeOrderDetailsEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.CaseListAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.EditDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * The named layout is inflated by RecipeOrderDetailsActivity_, whose view binding calls init. As
 * an HttpOnNextListener, this class receives the replies to the requests it sends through mApi.
 */
@EActivity(R.layout.activity_recipe_order_details)
public class RecipeOrderDetailsActivity extends BBaseActivity implements HttpOnNextListener, View.OnClickListener {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tv_reminder)
    TextView tv_reminder;
    @ViewById(R.id.refundable_returnable_list)
    RecyclerView refundable_returnable_list;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_age)
    TextView tv_age;

    @ViewById(R.id.tv_gender)
    TextView tv_gender;

    @ViewById(R.id.tv_irritability)
    TextView tv_irritability;

    @ViewById(R.id.case_list)
    RecyclerView case_list;

    @ViewById(R.id.bt_no_pass)
    TextView bt_no_pass;
    @ViewById(R.id.bt_pass)
    TextView bt_pass;
    @ViewById(R.id.bt_private_letter)
    TextView bt_private_letter;

    @ViewById(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @ViewById(R.id.tv_describe)
    TextView tv_describe;
    @ViewById(R.id.tv_num)
    TextView tv_num;

    @ViewById(R.id.tv_describes)
    TextView tv_describes;

    @ViewById(R.id.tv_check_state)
    TextView tv_check_state;

    //医生建议
    @ViewById(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.tv_doctor_time)
    TextView tv_doctor_time;
    @ViewById(R.id.tv_doctor_result)
    TextView tv_doctor_result;

    //平台建议
    @ViewById(R.id.tv_platform_admin)
    TextView tv_platform_admin;
    @ViewById(R.id.tv_platform_time)
    TextView tv_platform_time;
    @ViewById(R.id.tv_platform_feedback)
    TextView tv_platform_feedback;
    @ViewById(R.id.tv_platform_result)
    TextView tv_platform_result;

    //完成日期
    @ViewById(R.id.tv_finish_date)
    TextView tv_finish_date;

    @ViewById(R.id.icon)
    ImageView icon;

    @ViewById(R.id.button_layout)
    LinearLayout button_layout;

    @ViewById(R.id.img_state)
    ImageView img_state;

    /**
     * Created in init. onNext hands it the case picture list, so init must run before any reply is
     * handled.
     */
    private CaseListAdapter mCaseListAdapter;

    /**
     * Order id taken from the intent extra "id". It is 0 when the extra is absent, and that 0 is
     * still sent to the server.
     */
    private int id;

    /**
     * Runs once the views are bound. The grid shows four case pictures per row and scrolls
     * vertically. Only the two review buttons are routed to onClick here.
     */
    @AfterViews
    void init() {
        mCaseListAdapter = new CaseListAdapter(this);
        case_list.setAdapter(mCaseListAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        case_list.setLayoutManager(manager);
        id = getIntent().getIntExtra("id", 0);
        bt_pass.setOnClickListener(this);
        bt_no_pass.setOnClickListener(this);
        getDetails();
    }

    /**
     * Single entry point for server replies; mothead names the request that produced resulte. A
     * code other than 1 shows the server's message as a toast and changes nothing else. A
     * JSONException, including one from a missing code or message key, is printed and swallowed,
     * and the screen stays as it was.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            if (jsonObject.getInt("code") == 1) {
                if (mothead.equals("prescribeDetail")) {
                    // The same reply string is parsed a second time into the entity. Every getter
                    // below reads from getObject(), so a success reply must carry that object.
                    RecipeOrderDetailsEntity orderDetailsEntity = JSON.parseObject(resulte, RecipeOrderDetailsEntity.class);
                    List<RecipeOrderDetailsEntity.ObjectBean.CasePicListBean> list = orderDetailsEntity.getObject().getCasePicList();
                    mCaseListAdapter.setData(list);
                    Glide.with(this).load(orderDetailsEntity.getObject().getProductImg()).apply(Utils.getGlideOptions()).into(icon);
                    tv_commodity_name.setText(orderDetailsEntity.getObject().getProductName());
                    tv_describe.setText(orderDetailsEntity.getObject().getSpecification());
                    // Quantity gets an x prefix; for example, buySum 3 shows x3.
                    tv_num.setText("x" + orderDetailsEntity.getObject().getBuySum());
                    tv_name.setText(orderDetailsEntity.getObject().getUserName());
                    tv_age.setText(orderDetailsEntity.getObject().getAge() + "岁");
                    // Sex 1 shows female; any other value, including 0, shows male.
                    tv_gender.setText(orderDetailsEntity.getObject().getSex() == 1 ? "女" : "男");
                    tv_describes.setText(orderDetailsEntity.getObject().getConditionDesc());
                    //添加完成日期
                    tv_doctor_name.setText(orderDetailsEntity.getObject().getDoctorName());
                    tv_finish_date.setText(orderDetailsEntity.getObject().getCompleteTime());
                    tv_name.setText(orderDetailsEntity.getObject().getUserName());
                    tv_age.setText(orderDetailsEntity.getObject().getAge() + "岁");
                    tv_gender.setText(orderDetailsEntity.getObject().getSex() == 1 ? "女" : "男");
                    // Allergy flag 2 shows none; any other value shows the recorded allergy text.
                    tv_irritability.setText(orderDetailsEntity.getObject().getAllergy() == 2 ? "无" : orderDetailsEntity.getObject().getAllergyRecord());
                    int state = orderDetailsEntity.getObject().getCheckState();
                    tv_doctor_name.setText(orderDetailsEntity.getObject().getDoctorName());
                    tv_content.setText(orderDetailsEntity.getObject().getDoctorApprovalContent());
                    tv_doctor_time.setText(orderDetailsEntity.getObject().getDoctorApprovalTime());
                    // The doctor result is set for states above 2 except 3, so 4 and 5 both show
                    // doctor approved, and 3 shows rejected. States 1 and 2 leave the field
                    // unchanged.
                    if (state > 2 && state != 3) {
                        tv_doctor_result.setText("医生已通过");
                    }
                    if (state == 3) {
                        tv_doctor_result.setText("不通过");
                    }
                    // The platform time shows the completion time, the same value as the finish
                    // date. The platform result is set only for state 4 (approved) and state 5
                    // (rejected).
                    tv_platform_admin.setText(orderDetailsEntity.getObject().getAdminName());
                    tv_platform_feedback.setText(orderDetailsEntity.getObject().getFeedbackContent());
                    tv_platform_time.setText(orderDetailsEntity.getObject().getCompleteTime());
                    if (state == 4) {
                        tv_platform_result.setText("平台已通过");
                    }
                    if (state == 5) {
                        tv_platform_result.setText("不通过");
                    }
                    // Maps the check state to the status text, the top reminder and, for final
                    // states, the result icon: 1 awaits the doctor, 2 awaits the platform, 3 and 5
                    // are rejected, and 4 is approved. Any other value leaves these three views
                    // unchanged.
                    switch (orderDetailsEntity.getObject().getCheckState()) {
                        case 1:
                            tv_check_state.setText("待医生审核");
                            tv_reminder.setText("待处理");
                            break;
                        case 2:
                            tv_check_state.setText("待平台审核");
                            tv_reminder.setText("待审核");
                            break;
                        case 3:
                            tv_check_state.setText("不通过");
                            tv_reminder.setText("已拒绝");
                            img_state.setBackgroundResource(R.mipmap.b6_icon_butongg);
                            break;
                        case 4:
                            tv_check_state.setText("平台已通过");
                            tv_reminder.setText("已完成");
                            img_state.setBackgroundResource(R.mipmap.b6_icon_tonguo);
                            break;
                        case 5:
                            tv_check_state.setText("不通过");
                            tv_reminder.setText("已拒绝");
                            img_state.setBackgroundResource(R.mipmap.b6_icon_butongg);
                            break;
                    }
                    // The review buttons show only while the order awaits the doctor (state 1).
                    // After a decision changes the state, the refreshed details hide them.
                    if (orderDetailsEntity.getObject().getCheckState() == 1) {
                        button_layout.setVisibility(View.VISIBLE);
                    } else {
                        button_layout.setVisibility(View.GONE);
                    }
                }
                // A successful decision requests the details again, and that reply redraws the
                // screen with the new state.
                if (mothead.equals("prescribeCheck")) {
                    getDetails();
                }
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the order details with the stored authentication value and the order id. onNext
     * handles the reply under prescribeDetail.
     */
    private void getDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", String.valueOf(id));
        mApi.prescribeDetail(params);
    }

    /**
     * Both buttons open the same input dialog; only the boolean passed to EditDialog and the
     * approval state differ. Dismissing with a negative answer sends nothing, and the first
     * entered string becomes the approval content.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_no_pass:
                new EditDialog(this, "添加审批内容", true, new YesOrNo() {
                    @Override
                    public void yes_no(boolean yesOrNo, String... contents) {
                        if (yesOrNo) {
                            // Approval state 0 records a rejection.
                            prescribeCheck(id, contents[0], 0);
                        }
                    }
                });
                break;
            case R.id.bt_pass:
                new EditDialog(this, "添加审批内容", false, new YesOrNo() {
                    @Override
                    public void yes_no(boolean yesOrNo, String... contents) {
                        if (yesOrNo) {
                            // Approval state 1 records an approval.
                            prescribeCheck(id, contents[0], 1);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the review decision. approvalState is 1 for pass or 0 for reject, and content is the
     * text entered in the dialog. The id parameter shadows the field, but both callers pass the
     * field itself.
     */
    private void prescribeCheck(int id, String content, int approvalState) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authentication", SPUtils.getAuthentication());
        params.put("id", String.valueOf(id));
        params.put("approvalState", String.valueOf(approvalState));
        params.put("content", content);
        mApi.prescribeCheck(params);
    }
}
