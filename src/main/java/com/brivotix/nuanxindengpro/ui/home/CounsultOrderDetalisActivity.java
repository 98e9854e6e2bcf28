/*
 * Shows one consultation or listening order to the service provider and lets them move it through
 * its states. getData posts the order id with the stored authentication; onNext receives every
 * reply, and for a details reply showDetails parses it into the shared entity field and redraws
 * the labels. showDetails also rebuilds the bottom button row from the order state, and each
 * button's label decides which request it sends, most of them after a yes/no dialog. Each
 * successful action reply shows a toast and calls getData again, so the screen is redrawn from the
 * server's new order data.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.fragment.entity.CounsultOrderDetailsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.utils.pay.IMUserInfoUtils;
import com.brivotix.nuanxindengpro.view.dialog.YesOrNoDialong;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

/**
 * 咨询订单详情
 */
@EActivity(R.layout.activity_counsult_order_detalis)
public class CounsultOrderDetalisActivity extends BBaseActivity {
    // 返回
    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.layout_affirm)
    RelativeLayout layout_affirm;// 确认
    @ViewById(R.id.layout_first_time)
    RelativeLayout layout_first_time;// 第一次联系
    @ViewById(R.id.layout_finish_time)
    RelativeLayout layout_finish_time;// 完成时间
    // 取消或者已完成
    @ViewById(R.id.tv_clock)
    ImageView tv_clock;// 状态
    @ViewById(R.id.head_img)
    CircleImageView head_img;// 头像
    @ViewById(R.id.tv_name)
    TextView tv_name;
    // 咨询或倾听
    @ViewById(R.id.tv_tilte)
    TextView tv_tilte;
    @ViewById(R.id.tv_true_name)
    LinearLayout tv_true_name;
    @ViewById(R.id.tv_age)
    LinearLayout tv_age;// 倾诉者年龄
    @ViewById(R.id.tv_gender)
    TextView tv_gender;// 倾诉者性别
    @ViewById(R.id.tv_type)
    TextView tv_type;// 倾诉类型
    @ViewById(R.id.tv_describe)
    TextView tv_describe;// 倾诉描述
    @ViewById(R.id.server_icon)
    CircleImageView server_icon;// 服务方式类型
    @ViewById(R.id.tv_price)
    TextView tv_price;// 订单价格
    @ViewById(R.id.tv_serve)
    RelativeLayout tv_serve;
    @ViewById(R.id.order_message)
    LinearLayout order_message;
    @ViewById(R.id.evaluate_message)
    LinearLayout evaluate_message;// 服务评价
    @ViewById(R.id.bt_private_letter)
    TextView bt_private_letter;// 私信
    @ViewById(R.id.tv_status)
    TextView tv_status;// 订单状态
    @ViewById(R.id.tv_nickname)
    TextView tv_nickname;// 昵称
    @ViewById(R.id.tv_ages)
    TextView tv_ages;// 年龄
    @ViewById(R.id.tv_way)
    TextView tv_way;//服务方式
    @ViewById(R.id.tv_date)
    TextView tv_date;// 服务日期
    @ViewById(R.id.tv_discounts)
    TextView tv_discounts;// 优惠
    @ViewById(R.id.tv_serve_data)
    TextView tv_serve_data;// 服务时长
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.tv_issue)
    TextView tv_issue;// 下单时间
    @ViewById(R.id.tv_notarize_data)
    TextView tv_notarize_data;// 确认时间
    @ViewById(R.id.tv_first_data)
    TextView tv_first_data;// 第一次联系时间
    @ViewById(R.id.tv_finish_data)
    TextView tv_finish_data;// 完成时间
    @ViewById(R.id.buttom_layout)
    LinearLayout buttom_layout;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.rate_layout)
    LinearLayout rate_layout;
    @ViewById(R.id.rating_rate)
    AppCompatRatingBar rating_rate;
    @ViewById(R.id.tv_evaluate)
    TextView tv_evaluate;
    /**
     * Order id taken from the launching intent; it stays 0 when the "id" extra is absent, and that
     * 0 is still sent as orderId.
     */
    private int id = 0;
    /**
     * Runs once the views are bound; reads the id before getData, because getData sends whatever
     * is in this field at that moment.
     */
    @AfterViews
    void init() {
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    /**
     * Only starts the request; the reply comes back through onNext under the api name
     * "AppointmentOrderDetail".
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", String.valueOf(this.id));
        mApi.AppointmentOrderDetail(map);
    }

    /**
     * Fetches again each time the screen comes back to the front, such as after a call or chat
     * started from here, so the state and buttons match the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Every request from this screen replies here, and apiName tells the replies apart. A code of
     * 1 means success; any other code only shows the server's message and changes nothing on
     * screen.
     */
    @Override
    public void onNext(String json, String apiName) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.getInt("code") == 1) {
                if (apiName.equals("AppointmentOrderDetail"))
                    showDetails(json);
                if (apiName.equals("cancleOrder")) {
                    Toast.makeText(this, "取消成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }
                if (apiName.equals("changeOrder")) {
                    Toast.makeText(this, "发起服务成功!", Toast.LENGTH_SHORT).show();
                    // 开始呼叫用户
                    entity.getObject().setOrderState(4);
                    // The order state was set to 4 on the line above so that sendService's guard
                    // lets the call or chat start; the getData that follows then replaces entity
                    // with the server's copy.
                    sendService();
                    getData();
                }
                if (apiName.equals("completeInquiry")) {
                    Toast.makeText(this, "已完成!", Toast.LENGTH_SHORT).show();
                    getData();
                }
                if (apiName.equals("confirmOrder")) {
                    Toast.makeText(this, "接单成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }
                // A message reply does no dialog; it passes the user's IM account to
                // IMUserInfoUtils with the value 100 and then refreshes.
                if (apiName.equals("letter")) {
                    IMUserInfoUtils.updataInfo(this, entity.getObject().getUserIm(), 100);
                    getData();
                }
            } else {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (
                JSONException e) {
            // A reply that is not JSON, or lacks "code", ends here with only a stack trace and no
            // toast.
            e.printStackTrace();
        }
    }

    /**
     * Replaces entity with a fresh parse on every call, so the button handlers always read the
     * latest order id.
     */
    private void showDetails(String json) {
        entity = JSON.parseObject(json, CounsultOrderDetailsEntity.class);
        if (entity.getObject().getType() == 1)
            tv_tilte.setText("倾听订单详情");
        else
            tv_tilte.setText("咨询订单详情");
        tv_name.setText(entity.getObject().getNickName());
        tv_nickname.setText(entity.getObject().getUserName());
        tv_ages.setText(entity.getObject().getUserAge() + "岁");
        // Sex code 1 shows "女"; any other value, including 0 or a missing field, shows "男".
        tv_gender.setText(entity.getObject().getUserSex() == 1 ? "女" : "男");
        tv_type.setText(entity.getObject().getQuestionType());
        tv_describe.setText(entity.getObject().getDesc());
        tv_price.setText("\u00a5" + entity.getObject().getOrderMoney());
        tv_serve_data.setText(entity.getObject().getServiceTimeStr());
        // The text gets a trailing ")": a discount of 5 is shown as "¥5)".
        tv_discounts.setText("\u00a5" + entity.getObject().getDiscountsMoney() + ")");
        tv_number.setText(entity.getObject().getSn());
        tv_issue.setText(entity.getObject().getBuyTime());
        tv_notarize_data.setText(entity.getObject().getConfirmTime());
        tv_first_data.setText(entity.getObject().getFirstContactTime());
        tv_finish_data.setText(entity.getObject().getCompleteTime());
        Glide.with(this).load(entity.getObject().getUserAvatar()).apply(Utils.getGlideOptions()).into(head_img);
        // The rating bar must sit inside a LinearLayout, or this cast throws; its height is set
        // from Utils.getStarHeight before any rating is shown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rating_rate.getLayoutParams();
        layoutParams.height = Utils.getStarHeight();
        rating_rate.setLayoutParams(layoutParams);
        // State 2 shows the star rating and then overwrites the "用户已评价" text with the user's own
        // review. State 3 leaves rate_layout as it is, and any other value changes neither view.
        switch (entity.getObject().getEvaluateState()) {
            case 1:// 未评价
                tv_evaluate.setText("该用户暂未进行评价");
                rate_layout.setVisibility(View.GONE);
                break;
            case 2:// 已经评价
                rate_layout.setVisibility(View.VISIBLE);
                tv_evaluate.setText("用户已评价");
                rating_rate.setRating(entity.getObject().getRate());
                tv_evaluate.setText(entity.getObject().getEvaluateContent());
                break;
            case 3:// 3 已经好评
                tv_evaluate.setText("该用户已默认好评");
                break;
        }
        // The label set in each case is replaced two lines below by the server's consultWayStr, so
        // what lasts from this switch is the icon; a way outside 1 to 5 keeps the previous icon.
        switch (entity.getObject().getConsultWay()) {
            case 1:
                tv_way.setText("语音咨询");
                server_icon.setImageResource(R.mipmap.b3_icon_yuyin);
                break;
            case 2:
                tv_way.setText("面对面咨询");
                server_icon.setImageResource(R.mipmap.b3_icon_face);
                break;
            case 3:
                tv_way.setText("视频咨询");
                server_icon.setImageResource(R.mipmap.b3_icon_video);
                break;
            case 4:
                tv_way.setText("图文聊天");
                server_icon.setImageResource(R.mipmap.b3_icon_tuwen);
                break;
            case 5:
                tv_way.setText("虚拟电话");
                server_icon.setImageResource(R.mipmap.b3_icon_phone);
                break;
        }
        tv_way.setText(entity.getObject().getConsultWayStr());
        // Cleared first because showDetails runs after every refresh; without it each reply would
        // add another set of buttons.
        buttom_layout.removeAllViews();
        int orderState = entity.getObject().getOrderState();
        tv_status.setText(entity.getObject().getOrderStateStr());
        // Buttons per state: 1 gets cancel, accept and message; 2 gets start and message; 3 gets
        // finish, restart and message; 4 and 5 get none. The status text from the server is
        // replaced for these five states and kept for any other value.
        switch (orderState) {
            case 5:
                tv_status.setText("已取消");
                tv_status.setTextColor(getResources().getColor(R.color.gray_999));
                tv_clock.setVisibility(View.GONE);
                layout_first_time.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_status.setText("待确认");
                buttom_layout.addView(creatTextView("取消接单"));
                buttom_layout.addView(creatTextView("确认接单"));
                buttom_layout.addView(creatTextView("私信"));
                break;
            case 2:
                tv_status.setText("待服务");
                buttom_layout.addView(creatTextView("发起服务"));
                buttom_layout.addView(creatTextView("私信"));
                layout_affirm.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_status.setText("咨询中");
                buttom_layout.addView(creatTextView("完成咨询"));
                buttom_layout.addView(creatTextView("重新发起"));
                buttom_layout.addView(creatTextView("私信"));
                layout_first_time.setVisibility(View.VISIBLE);
                layout_affirm.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_status.setText("已完成");
                tv_status.setTextColor(getResources().getColor(R.color.gray_999));
                tv_clock.setVisibility(View.GONE);
                layout_affirm.setVisibility(View.VISIBLE);
                layout_first_time.setVisibility(View.VISIBLE);
                layout_finish_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds one 80dp-wide button with an 8dp left margin. The label doubles as the action key in
     * the click switch below, so changing a label's text without changing its case leaves the
     * button with no action.
     */
    private TextView creatTextView(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        // Only the message button gets the yellow filled style; the others are gray-bordered.
        if (text.equals("私信")) {
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_white_stroke_gary_corner_max);
            textView.setTextColor(getResources().getColor(R.color.black_666666));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers read entity when clicked rather than when built, which works
                // because these buttons are only created inside showDetails after entity has been
                // set.
                switch (text) {
                    case "取消接单":
                        new YesOrNoDialong(CounsultOrderDetalisActivity.this, "", "确定取消订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes)
                                    cancleOrder(String.valueOf(entity.getObject().getId()));
                            }
                        });
                        break;
                    case "确认接单":
                        new YesOrNoDialong(CounsultOrderDetalisActivity.this, "", "确认接单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes)
                                    confirmOrder(String.valueOf(entity.getObject().getId()));
                            }
                        });
                        break;
                    case "发起服务":
                    case "重新发起":
                        // Start and restart send the same changeOrder request; only the prompt
                        // differs, such as "确定重新发起吗?".
                        new YesOrNoDialong(CounsultOrderDetalisActivity.this, "", "确定" + text + "吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes)
                                    changeOrder(String.valueOf(entity.getObject().getId()));
                            }
                        });
                        break;
                    case "完成咨询":
                        new YesOrNoDialong(CounsultOrderDetalisActivity.this, "", "确定完成咨询吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean yes, String... str) {
                                if (yes)
                                    completeInquiry(String.valueOf(entity.getObject().getId()));
                            }
                        });
                        break;
                    // The only action that sends its request at once, without a confirmation
                    // dialog.
                    case "私信":
                        letter(String.valueOf(entity.getObject().getId()));
                        break;
                }
            }
        });
        return textView;
    }

    // 取消接单
    private void cancleOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.cancleOrder(map);
    }

    // 发起 重新发起 订单
    private void changeOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.changeOrder(map);
    }

    // 完成咨询
    private void completeInquiry(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.completeInquiry(map);
    }

    // 确认接单
    private void confirmOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.confirmOrder(map);
    }

    private void letter(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        // Fixed order type "2" for this screen's orders; the reply is handled under "letter" in
        // onNext.
        map.put("orderType", "2");
        mApi.letter(map);
    }

    /**
     * Null until the first details reply; onNext's changeOrder and letter branches dereference it
     * without a check.
     */
    private CounsultOrderDetailsEntity entity;

    // 发起服务
    private void sendService() {
        // Proceeds only when the order state is 4, which onNext sets just before calling here.
        if (entity == null || entity.getObject().getOrderState() != 4){
            return;
        }
        // Way 1 opens an audio call and 3 a video call to the user's IM account, with their
        // display name as the caller label; 4 goes through IMUserInfoUtils. Ways 2 and 5 do
        // nothing here.
        switch (entity.getObject().getConsultWay()) {
            case 1:// 语音咨询
                AVChatKit.outgoingCall(this, entity.getObject().getUserIm(),
                        UserInfoHelper.getUserDisplayName(entity.getObject().getUserIm()),
                        AVChatType.AUDIO.getValue(),
                        1);
                break;
            case 2:// 面对面咨询
                break;
            case 3:// 视频咨询
                AVChatKit.outgoingCall(this, entity.getObject().getUserIm(),
                        UserInfoHelper.getUserDisplayName(entity.getObject().getUserIm()),
                        AVChatType.VIDEO.getValue(),
                        1);
                break;
            case 4:// 图文聊天
                IMUserInfoUtils.updataInfo(this, entity.getObject().getUserIm(), 100);
                break;
            case 5:// 虚拟电话
                break;
        }
    }
}
