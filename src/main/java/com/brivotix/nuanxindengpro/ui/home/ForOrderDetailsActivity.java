/*
 * Shows one reward order's details to the worker who took it and lets them act on it. init sets up
 * a four-column image grid once views are bound, and every onResume calls getDate, which sends the
 * stored orderId. onNext parses the rewardOrderDetail reply into entity, and showDetails draws it.
 * showDetails rebuilds the action buttons from the order state, and their clicks lead to
 * changeRewrdOrder, completeReward or letter, whose replies in onNext reload the page through
 * getDate. After a start or restart reply, sendService opens a voice call, a video call or a text
 * chat, chosen by the answer way.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.brivotix.nuanxindengpro.ui.fragment.entity.ForOrderDetailsEntity;
import com.brivotix.nuanxindengpro.ui.home.adapter.RewardImageItemListAdapter;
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
 * 接单订单详情
 */

@EActivity(R.layout.activity_for_order_details)
public class ForOrderDetailsActivity extends BBaseActivity {
    /**
     * Bound by id in ForOrderDetailsActivity_.onViewChanged, since this class never looks up its
     * own views.
     */
    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tv_clock)
    ImageView tv_clock;

    @ViewById(R.id.tv_state)
    RelativeLayout tv_state;

    @ViewById(R.id.print)
    CircleImageView print;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_status)
    TextView tv_status;

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.tv_describe)
    TextView tv_describe;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.inquiry_message)
    LinearLayout inquiry_message;

    @ViewById(R.id.order_message)
    LinearLayout order_message;

    @ViewById(R.id.order_message2)
    LinearLayout order_message2;

    @ViewById(R.id.bt_finish)
    TextView bt_finish;

    @ViewById(R.id.bt_again)
    TextView bt_again;

    @ViewById(R.id.bt_private_letter)
    TextView bt_private_letter;

    @ViewById(R.id.tv_classify)
    TextView tv_classify;

    @ViewById(R.id.tv_ways)
    TextView tv_ways;

    @ViewById(R.id.tv_money)
    TextView tv_money;

    @ViewById(R.id.tv_number)
    TextView tv_number;

    @ViewById(R.id.tv_issue_data)
    TextView tv_issue_data;

    @ViewById(R.id.tv_rod_data)
    TextView tv_rod_data;

    @ViewById(R.id.tv_first_data)
    TextView tv_first_data;

    @ViewById(R.id.tv_finish_data)
    TextView tv_finish_data;

    @ViewById(R.id.tv_grade)
    AppCompatRatingBar tv_grade;

    @ViewById(R.id.tv_evaluate)
    TextView tv_evaluate;

    @ViewById(R.id.button_layout)
    LinearLayout button_layout;

    @ViewById(R.id.line_item_list)
    RecyclerView line_item_list;

    @ViewById(R.id.inquiry_time)
    RelativeLayout inquiry_time;

    @ViewById(R.id.relation_time)
    RelativeLayout relation_time;

    /**
     * Feeds the four-column image grid and receives the order's picture list from showDetails.
     */
    private RewardImageItemListAdapter mLineItemListAdapter;

    /**
     * Id of the order shown, read from the "orderId" extra in init; it is 0 when the extra is
     * absent and is sent with every detail request.
     */
    private int orderId;

    /**
     * Last successful detail reply; the buttons and the letter and changeRewrdOrder replies read
     * its object, which only exists after the first rewardOrderDetail reply.
     */
    private ForOrderDetailsEntity entity;

    @AfterViews
    void init() {
        // Runs after views are bound in onCreate and before onResume, so getDate sees the intent's
        // id.
        orderId = getIntent().getIntExtra("orderId", 0);

        mLineItemListAdapter = new RewardImageItemListAdapter(this);
        line_item_list.setAdapter(mLineItemListAdapter);

        // Four columns filled top to bottom, so eight pictures take two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        line_item_list.setLayoutManager(manager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than once in init refreshes the page each time the user returns,
        // for example after a call or chat.
        getDate();
    }

    /**
     * 获取订单详情
     */
    private void getDate() {
        // The request carries the saved authentication token and the order id, both as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", String.valueOf(orderId));
        mApi.rewardOrderDetail(map);
    }

    @Override
    public void onNext(String resulte, String method) {
        // Replies are told apart by method name. A reply whose code is not 1 only shows its
        // message, and a body that is not valid JSON is printed and ignored.
        try {
            JSONObject jsonObject = new JSONObject(resulte);
            if (jsonObject.getInt("code") == 1) {
                if (method.equals("rewardOrderDetail")) {
                    entity = JSON.parseObject(resulte, ForOrderDetailsEntity.class);
                    showDetails();
                }
                if (method.equals("letter")) {
                    // Private-letter reply: updates IM user info for the order's user with 100,
                    // then reloads the details.
                    IMUserInfoUtils.updataInfo(this, entity.getObject().getUserIm(), 100);
                    getDate();
                }

                if (method.equals("changeRewrdOrder")) {
                    Toast.makeText(this, "发起服成功!", Toast.LENGTH_SHORT).show();
                    getDate();

                    // Sets the local state to 2 so that sendService passes its state check at
                    // once, without waiting for the reload started just above.
                    entity.getObject().setOrderState(2);
                    sendService();
                }

                if (method.equals("completeReward")) {
                    Toast.makeText(this, "已完成!", Toast.LENGTH_SHORT).show();
                    getDate();
                }
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面更新
     */
    private void showDetails() {
        // The avatar loads into the circular image with the shared Glide options.
        Glide.with(this)
                .load(entity.getObject().getAvatar())
                .apply(Utils.getGlideOptions())
                .into(print);

        tv_name.setText(entity.getObject().getNickName());

        tv_title.setText(entity.getObject().getTitle());

        tv_describe.setText(entity.getObject().getDesc());

        tv_classify.setText(entity.getObject().getClassifyName());

        tv_money.setText(Utils.double_00(entity.getObject().getOrderMoney()));

        tv_number.setText(entity.getObject().getSn());

        tv_issue_data.setText(entity.getObject().getBuyTime());

        tv_rod_data.setText(entity.getObject().getReceiptTime());

        tv_first_data.setText(entity.getObject().getFirstContactTime());

        tv_finish_data.setText(entity.getObject().getCompleteTime());

        // Evaluate state 1 means no review yet, 2 shows the user's text and 3 a default good
        // review; any other value keeps the previous text.
        if (entity.getObject().getEvaluateState() == 1) {
            tv_evaluate.setText("该用户暂未进行评价");
        }

        if (entity.getObject().getEvaluateState() == 2) {
            tv_evaluate.setText(entity.getObject().getEvaluateContent());
        }

        if (entity.getObject().getEvaluateState() == 3) {
            tv_evaluate.setText("该用户已默认好评");
        }

        // The star bar's height comes from Utils.getStarHeight; the cast needs the bar's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_grade.getLayoutParams();
        params.height = Utils.getStarHeight();
        tv_grade.setLayoutParams(params);
        tv_grade.setRating(entity.getObject().getRate());

        // An empty list leaves the adapter as it was.
        if (entity.getObject().getPicList().size() > 0) {
            mLineItemListAdapter.setData(entity.getObject().getPicList());
        }

        // 1：待服务 2：咨询中 3：已完成
        int orderState = entity.getObject().getOrderState();
        // showDetails runs on every reload, so the old buttons are cleared first; without this,
        // each refresh would add another set.
        button_layout.removeAllViews();
        // The state picks the status text, which sections and times show, and the buttons. State 1
        // gives two buttons, state 2 gives three and state 3 gives none; any other state adds no
        // buttons and keeps the earlier status text.
        switch (orderState) {
            case 1:
                tv_status.setText("待服务");
                order_message2.setVisibility(View.GONE);

                relation_time.setVisibility(View.VISIBLE);
                inquiry_time.setVisibility(View.GONE);

                button_layout.addView(creatTextView("发起服务"));
                button_layout.addView(creatTextView("私信"));
                break;
            case 2:
                tv_status.setText("咨询中");
                order_message2.setVisibility(View.GONE);

                relation_time.setVisibility(View.VISIBLE);
                button_layout.addView(creatTextView("完成问诊"));
                button_layout.addView(creatTextView("重新发起"));
                button_layout.addView(creatTextView("私信"));
                break;
            case 3:
                tv_status.setText("已完成");
                tv_status.setTextColor(getResources().getColor(R.color.gray_999));
                order_message2.setVisibility(View.VISIBLE);
                tv_clock.setVisibility(View.GONE);

                relation_time.setVisibility(View.VISIBLE);
                inquiry_time.setVisibility(View.VISIBLE);
                break;
        }

        // Answer way 1 is voice, 2 is text and 3 is video; sendService uses the same codes to pick
        // what to open.
        switch (entity.getObject().getAnswerWay()) {
            case 1:
                tv_ways.setText("语音");
                break;
            case 2:
                tv_ways.setText("文字");
                break;
            case 3:
                tv_ways.setText("视频");
                break;
        }
    }

    /**
     * 创建操作按钮：发起服务、私信、重新发起、完成问诊
     */
    private TextView creatTextView(String text) {
        // Buttons are 80 dp wide with an 8 dp left margin. The private-letter button is yellow
        // with white text, and the others are white with a gray outline.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(8), 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(Utils.dip2px(10), Utils.dip2px(8), Utils.dip2px(10), Utils.dip2px(8));
        if (text.equals("私信")) {
            textView.setBackgroundResource(R.drawable.bg_yellow_conner_max);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_white_stroke_gary_corner_max);
            textView.setTextColor(getResources().getColor(R.color.black_666666));
        }

        // The listener reads entity when clicked, so it always uses the order from the latest
        // reload.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dispatched on the label text, so a label changed in showDetails must
                // also change here, or the button will do nothing.
                switch (text) {
                    case "私信":
                        letter(String.valueOf(entity.getObject().getId()));
                        break;
                    case "完成问诊":
                        // Completion asks for confirmation, and only a yes sends completeReward
                        // with the id taken from entity.
                        new YesOrNoDialong(ForOrderDetailsActivity.this, "", "确定" + text + "吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean isYes, String... content) {
                                if (isYes) {
                                    completeReward(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                    case "发起服务":
                    // Start and restart send the same request, and onNext handles both replies in
                    // the same way.
                    case "重新发起":
                        new YesOrNoDialong(ForOrderDetailsActivity.this, "", "确定" + text + "吗?", new YesOrNo() {
                            @Override
                            public void yes_no(boolean isYes, String... content) {
                                if (isYes) {
                                    changeRewrdOrder(String.valueOf(entity.getObject().getId()));
                                }
                            }
                        });
                        break;
                }
            }
        });
        return textView;
    }

    /**
     * 重新发起或发起服务
     */
    private void changeRewrdOrder(String orderId) {
        // The reply arrives in onNext as changeRewrdOrder, which reloads the page and then calls
        // sendService.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.changeRewrdOrder(map);
    }

    /**
     * 完成问诊
     */
    private void completeReward(String orderId) {
        // The reply arrives as completeReward, which shows a toast and reloads the page.
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        mApi.completeReward(map);
    }

    /**
     * 私信
     */
    private void letter(String orderId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("orderId", orderId);
        // orderType is always "1" for requests sent from this screen.
        map.put("orderType", "1");
        mApi.letter(map);
    }

    /**
     * 发起服务
     */
    private void sendService() {
        // Acts only when the order is in state 2, which onNext sets just before calling this.
        ForOrderDetailsEntity.ObjectBean orderBean = entity.getObject();
        if (orderBean != null && orderBean.getOrderState() == 2) {
            switch (orderBean.getAnswerWay()) {
                case 1://音频
                    // Voice and video both place an outgoing call to the order user's IM account
                    // under that account's display name; they differ only in the AVChatType value.
                    AVChatKit.outgoingCall(this, orderBean.getUserIm(), UserInfoHelper.getUserDisplayName(orderBean.getUserIm()), AVChatType.AUDIO.getValue(), 1);
                    break;
                case 2://文字
                    // Text mode sends a private letter, whose reply updates IM info and reloads,
                    // and it also updates IM info right away.
                    letter(orderBean.getId() + "");
                    IMUserInfoUtils.updataInfo(this, orderBean.getUserIm(), 100);
                    break;
                case 3://视频
                    AVChatKit.outgoingCall(this, orderBean.getUserIm(), UserInfoHelper.getUserDisplayName(orderBean.getUserIm()), AVChatType.VIDEO.getValue(), 1);
                    break;
            }
        }
    }
}
