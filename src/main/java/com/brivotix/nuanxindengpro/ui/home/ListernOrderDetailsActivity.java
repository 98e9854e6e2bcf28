/*
 * Shows one consultation order from the listener's side and lets the listener act on it. The order
 * id comes from the launching intent. getData posts that id and the saved authentication token
 * through mApi, and each server reply arrives in onNext, keyed by the name of the request. A
 * successful detail reply is parsed into entity and drawn by showDetails, which also rebuilds the
 * row of action buttons for the current order state. Each button sends another request whose
 * success leads to a fresh getData. The button handlers and sendService read entity, so they rely
 * on a detail reply having been parsed first.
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
import com.netease.nim.uikit.api.NimUIKit;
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
 * 倾听者订单详情
 */
@EActivity(R.layout.activity_listern_order_details)
public class ListernOrderDetailsActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tv_clock)
    ImageView tv_clock;

    @ViewById(R.id.head_img)
    de.hdodenhof.circleimageview.CircleImageView head_img;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_true_name)
    LinearLayout tv_true_name;

    @ViewById(R.id.tv_age)
    LinearLayout tv_age;

    @ViewById(R.id.tv_gender)
    TextView tv_gender;

    @ViewById(R.id.tv_type)
    TextView tv_type;

    @ViewById(R.id.tv_describe)
    TextView tv_describe;

    @ViewById(R.id.icon)
    de.hdodenhof.circleimageview.CircleImageView icon;

    @ViewById(R.id.tv_price)
    TextView tv_price;

    @ViewById(R.id.tv_serve)
    RelativeLayout tv_serve;

    @ViewById(R.id.order_message)
    LinearLayout order_message;

    @ViewById(R.id.evaluate_message)
    LinearLayout evaluate_message;

    @ViewById(R.id.bt_private_letter)
    TextView bt_private_letter;

    @ViewById(R.id.tv_status)
    TextView tv_status;

    @ViewById(R.id.tv_nickname)
    TextView tv_nickname;

    @ViewById(R.id.tv_ages)
    TextView tv_ages;

    @ViewById(R.id.tv_way)
    TextView tv_way;

    @ViewById(R.id.tv_date)
    TextView tv_date;

    @ViewById(R.id.tv_discounts)
    TextView tv_discounts;

    @ViewById(R.id.tv_serve_data)
    TextView tv_serve_data;

    @ViewById(R.id.tv_number)
    TextView tv_number;

    @ViewById(R.id.tv_issue)
    TextView tv_issue;

    @ViewById(R.id.tv_notarize_data)
    TextView tv_notarize_data;

    @ViewById(R.id.tv_first_data)
    TextView tv_first_data;

    @ViewById(R.id.tv_finish_data)
    TextView tv_finish_data;

    @ViewById(R.id.tv_content)
    TextView tv_content;

    //按钮所在布局
    @ViewById(R.id.buttom_layout)
    LinearLayout buttom_layout;

    @ViewById(R.id.rate_layout)
    LinearLayout rate_layout;

    @ViewById(R.id.rating_rate)
    AppCompatRatingBar rating_rate;

    @ViewById(R.id.tv_evaluate)
    TextView tv_evaluate;

    @ViewById(R.id.layout_affirm)
    RelativeLayout layout_affirm;

    @ViewById(R.id.layout_first_time)
    RelativeLayout layout_first_time;

    @ViewById(R.id.layout_finish_time)
    RelativeLayout layout_finish_time;

    /**
     * Last parsed order detail; null until the first successful AppointmentOrderDetail reply, and
     * replaced on every refresh.
     */
    private CounsultOrderDetailsEntity entity;

    /**
     * Order id from the intent extra "id"; it is 0 when the extra is missing, and that 0 is still
     * sent as orderId.
     */
    private int id = 0;

    @AfterViews
    void init() {
        // The id must be read before getData, because getData sends it.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    /**
     * Only sends the request; the reply comes back later through onNext with the business id
     * AppointmentOrderDetail, so nothing is drawn here.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", String.valueOf(id));
        mApi.AppointmentOrderDetail(map);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume shows changes made while the user was in a chat or call opened
        // from this screen. On first launch, init and onResume each call getData, so two detail
        // requests go out.
        super.onResume();
        getData();
    }

    @Override
    public void onNext(String response, String innerBusinessId) {
        try {
            JSONObject json = new JSONObject(response);
            // Only code 1 counts as success; any other code shows the server's message and skips
            // all request-specific handling. A malformed body or a missing code field ends in the
            // catch and is only printed.
            if (json.getInt("code") == 1) {

                // innerBusinessId names the request that produced this reply; the ids tested below
                // differ, so at most one of these independent ifs matches.
                if (innerBusinessId.equals("AppointmentOrderDetail")) {
                    showDetails(response);
                }

                if (innerBusinessId.equals("cancleOrder")) {
                    Toast.makeText(this, "取消成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }

                if (innerBusinessId.equals("changeOrder")) {
                    Toast.makeText(this, "发起服务成功!", Toast.LENGTH_SHORT).show();
                    // The local copy is set to state 4 before sendService, because sendService
                    // starts a call or chat only in state 4; the getData that follows then
                    // replaces entity with the server's data.
                    entity.getObject().setOrderState(4);
                    sendService();
                    getData();
                }

                if (innerBusinessId.equals("completeInquiry")) {
                    Toast.makeText(this, "已完成!", Toast.LENGTH_SHORT).show();
                    getData();
                }

                if (innerBusinessId.equals("confirmOrder")) {
                    Toast.makeText(this, "接单成功!", Toast.LENGTH_SHORT).show();
                    getData();
                }

                if (innerBusinessId.equals("letter")) {
                    // Opens the peer-to-peer chat with the customer's IM account taken from the
                    // current entity.
                    NimUIKit.startP2PSession(this, entity.getObject().getUserIm(), 100);
                    getData();
                }
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示详情
     */
    private void showDetails(String response) {
        // Replaces entity with the newly parsed reply; every later read in this activity uses this
        // object.
        entity = JSON.parseObject(response, CounsultOrderDetailsEntity.class);
        //接单信息
        tv_name.setText(entity.getObject().getNickName());
        tv_nickname.setText(entity.getObject().getUserName());
        tv_ages.setText(entity.getObject().getUserAge() + "岁");
        // Sex code 1 shows 女 (female); every other value, unknown codes included, shows 男 (male).
        tv_gender.setText(entity.getObject().getUserSex() == 1 ? "女" : "男");
        tv_type.setText(entity.getObject().getQuestionType());
        tv_describe.setText(entity.getObject().getDesc());
        // Money values are appended to the ¥ prefix exactly as the server returns them, with no
        // formatting.
        tv_price.setText("¥" + entity.getObject().getOrderMoney());
        tv_date.setText(entity.getObject().getConfirmTime());

        //订单信息
        tv_serve_data.setText(entity.getObject().getServiceTimeStr());
        tv_discounts.setText("¥" + entity.getObject().getDiscountsMoney() + ")");
        tv_number.setText(entity.getObject().getSn());
        tv_issue.setText(entity.getObject().getBuyTime());
        tv_notarize_data.setText(entity.getObject().getConfirmTime());
        tv_first_data.setText(entity.getObject().getFirstContactTime());
        tv_finish_data.setText(entity.getObject().getCompleteTime());

        Glide.with(this)
                .load(entity.getObject().getUserAvatar())
                .apply(Utils.getGlideOptions())
                .into(head_img);

        // Sets the rating bar's height to Utils.getStarHeight() on each display; the cast requires
        // the bar's parent to be a LinearLayout, or a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rating_rate.getLayoutParams();
        params.height = Utils.getStarHeight();
        rating_rate.setLayoutParams(params);

        // Evaluate state 1 hides the stars and shows a not-yet-rated note. State 2 shows the stars
        // and ends with the user's own evaluation text. State 3 shows the default good rating.
        // Other values leave the previous text.
        switch (entity.getObject().getEvaluateState()) {
            case 1:
                tv_evaluate.setText("该用户暂未进行评价");
                rate_layout.setVisibility(View.GONE);
                break;
            case 2:
                rate_layout.setVisibility(View.VISIBLE);
                tv_evaluate.setText("用户已评价");
                rating_rate.setRating(entity.getObject().getRate());
                tv_evaluate.setText(entity.getObject().getEvaluateContent());
                break;
            case 3:
                tv_evaluate.setText("该用户已默认好评");
                break;
            default:
                break;
        }

        // Consult ways 1 to 5 each choose an icon; an unmatched value keeps whatever icon was
        // shown before.
        switch (entity.getObject().getConsultWay()) {
            case 1:
                tv_way.setText("语音咨询");
                icon.setImageResource(R.mipmap.b3_icon_yuyin);
                break;
            case 2:
                tv_way.setText("面对面咨询");
                icon.setImageResource(R.mipmap.b3_icon_face);
                break;
            case 3:
                tv_way.setText("视频咨询");
                icon.setImageResource(R.mipmap.b3_icon_video);
                break;
            case 4:
                tv_way.setText("图文聊天");
                icon.setImageResource(R.mipmap.b3_icon_tuwen);
                break;
            case 5:
                tv_way.setText("虚拟电话");
                icon.setImageResource(R.mipmap.b3_icon_phone);
                break;
            default:
                break;
        }

        // The server's label replaces the text chosen in the switch above, so only the icon still
        // depends on that switch.
        tv_way.setText(entity.getObject().getConsultWayStr());

        // Old buttons are cleared first because showDetails runs on every refresh; without this
        // the buttons would stack up.
        buttom_layout.removeAllViews();


        // State 1 (awaiting confirmation) offers cancel, accept and message. State 2 (awaiting
        // service) offers start and message. State 3 (in consultation) offers complete, restart
        // and message. States 4 (done) and 5 (cancelled) add no buttons, grey the status and hide
        // the clock.
        switch (entity.getObject().getOrderState()) {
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
            case 5:
                tv_status.setText("已取消");
                tv_status.setTextColor(getResources().getColor(R.color.gray_999));
                tv_clock.setVisibility(View.GONE);
                layout_first_time.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The server's state label overrides the text set above; the switch still decides the
        // buttons and which time rows are visible.
        tv_status.setText(entity.getObject().getOrderStateStr());
    }

    /**
     * 创建动态textview
     */
    private TextView creatTextView(final String text) {
        // Builds a button 80dp wide with an 8dp left gap. The label doubles as the key that the
        // click handler switches on, so a label changed in showDetails must be changed in the
        // cases below too.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        // 私信 (private message) gets the filled yellow style; every other action gets the grey
        // outline.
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

                // All actions except 私信 ask for confirmation first and send their request only
                // when the user answers yes. The id sent is entity's id at click time, not the id
                // field.
                switch (text) {
                    case "取消接单":
                        new YesOrNoDialong(ListernOrderDetailsActivity.this, "", "确定取消订单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean state, String... strings) {
                                if (state) {
                                    cancleOrder(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                    case "确认接单":
                        new YesOrNoDialong(ListernOrderDetailsActivity.this, "", "确认接单吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean state, String... strings) {
                                if (state) {
                                    confirmOrder(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                    case "发起服务":
                    case "重新发起":
                        // Start and restart send the same changeOrder request; the prompt includes
                        // the button's own label.
                        new YesOrNoDialong(ListernOrderDetailsActivity.this, "", "确定" + text + "吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean state, String... strings) {
                                if (state) {
                                    changeOrder(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                    case "完成咨询":
                        new YesOrNoDialong(ListernOrderDetailsActivity.this, "", "确定完成咨询吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean state, String... strings) {
                                if (state) {
                                    completeInquiry(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                    case "私信":
                        // No confirmation here; the chat opens only after the letter request
                        // succeeds in onNext.
                        letter(String.valueOf(entity.getObject().getId()));
                        break;
                }

            }
        });

        return textView;
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String id) {
        // On success, onNext shows a toast and reloads the detail under the cancleOrder id.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);
        mApi.cancleOrder(map);
    }

    /**
     * 发起服务
     */
    private void changeOrder(String id) {
        // On success, onNext sets the state to 4 and calls sendService to start the call or chat.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);

        mApi.changeOrder(map);
    }

    /**
     * 完成咨询
     */
    private void completeInquiry(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);

        mApi.completeInquiry(map);
    }

    /**
     * 确认接单
     */
    private void confirmOrder(String id) {
        // On success, onNext shows a toast and reloads, which moves the screen to the next state's
        // buttons.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", id);

        mApi.confirmOrder(map);
    }

    /**
     * 私信
     */
    private void letter(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        // orderType is sent as 3 together with the order id; on success, onNext opens the chat
        // with the customer.
        map.put("orderType", "3");

        mApi.letter(map);
    }

    /**
     * 发起服务
     */
    private void sendService() {
        // In practice this runs right after onNext has forced the state to 4. Way 1 starts an
        // audio call and way 3 a video call to the customer's IM account, showing their display
        // name. Way 4 sends the letter request, which opens the chat on success, and updates the
        // customer's IM info. Ways 2 and 5 start nothing.
        if (entity != null && entity.getObject().getOrderState() == 4) {
            switch (entity.getObject().getConsultWay()) {
                case 1://语音
                    AVChatKit.outgoingCall(this, entity.getObject().getUserIm(), UserInfoHelper.getUserDisplayName(entity.getObject().getUserIm()), AVChatType.AUDIO.getValue(), 1);
                    break;
                case 3://视频
                    AVChatKit.outgoingCall(this, entity.getObject().getUserIm(), UserInfoHelper.getUserDisplayName(entity.getObject().getUserIm()), AVChatType.VIDEO.getValue(), 1);
                    break;
                case 4://私信
                    letter(entity.getObject().getId() + "");
                    IMUserInfoUtils.updataInfo(this, entity.getObject().getUserIm(), 100);
                    break;
                default:
                    break;
            }

        }
    }
}
