/*
 * Edits a weekly appointment schedule: which days are open, with one start/end pair for
 * Monday–Friday and another for Saturday–Sunday. init parses the current schedule text passed in
 * as the server_time extra, ticking days and filling the four time labels. Each time row opens a
 * bottom hour:minute picker that writes into its label. On confirm the inputs are checked,
 * returnDatas builds one entry per ticked day and stores it as the activity result, and the list
 * is sent to the server as JSON. A successful reply closes the screen with that result; a failure
 * reply or request error swaps in a cancelled result.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.TimeOfApponintmentEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

@EActivity(R.layout.activity_time_of_appointment)
public class TimeOfAppointmentActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.bt_work_shift)
    RelativeLayout bt_work_shift;

    @ViewById(R.id.bt_closing_time)
    RelativeLayout bt_closing_time;

    @ViewById(R.id.bt_work_shift_Weekend)
    RelativeLayout bt_work_shift_Weekend;

    @ViewById(R.id.bt_closing_time_Weekend)
    RelativeLayout bt_closing_time_Weekend;

    @ViewById(R.id.bt_confirm)
    LinearLayout bt_confirm;

    /**
     * tv_1 and tv_2 hold the weekday start and end times, tv_3 and tv_4 the weekend ones.
     * bt_confirm treats the text 请选择 ("please select") as not yet chosen.
     */
    @ViewById(R.id.tv_1)
    TextView tv_1;

    @ViewById(R.id.tv_2)
    TextView tv_2;


    @ViewById(R.id.tv_3)
    TextView tv_3;

    @ViewById(R.id.tv_4)
    TextView tv_4;

    //周 ---- 按顺序
    @ViewById(R.id.bt_Monday)
    CheckBox bt_Monday;
    @ViewById(R.id.bt_Tuesday)
    CheckBox bt_Tuesday;
    @ViewById(R.id.bt_Wednesday)
    CheckBox bt_Wednesday;
    @ViewById(R.id.bt_Thursday)
    CheckBox bt_Thursday;
    @ViewById(R.id.bt_Friday)
    CheckBox bt_Friday;
    @ViewById(R.id.bt_Saturday)
    CheckBox bt_Saturday;
    @ViewById(R.id.bt_Sunday)
    CheckBox bt_Sunday;
    /**
     * Monday to Sunday in order. Index i is sent as week number i+1; indices 0–4 use the weekday
     * times and 5–6 the weekend times.
     */
    private CheckBox[] weeks;

    /**
     * Reused on every confirm; returnDatas clears it first, so repeated taps do not pile up
     * duplicate days.
     */
    List<TimeOfApponintmentEntity> entityList = new ArrayList<>();

    /**
     * Schedule text from the launching intent; it may be null, which init checks before parsing.
     */
    private String server_time = "";

    @Click(R.id.bt_confirm)
    void bt_confirm() {
        // Counts only Monday–Friday (indices 0–4), so a schedule with only Saturday or Sunday
        // ticked is rejected.
        int i = 0;
        for (int j = 0; j < 5; j++) {
            if (weeks[j].isChecked()) {
                i++;
            }
        }
        if (i == 0) {
            new OnlyContextDialog(this, "请选择工作日的上下班时间至少选择一天");
            return;
        }
        if (tv_1.getText().toString().equals("请选择")) {
            new OnlyContextDialog(this, "请选择工作日上班时间");
            return;
        }
        if (tv_2.getText().toString().equals("请选择")) {
            new OnlyContextDialog(this, "请选择工作日下班时间");
            return;
        }
        // the pickers write times as HH:mm
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Both HH:mm values parse onto the same base day, so the millisecond difference
            // compares times of day. For example, 09:00–18:00 passes, while 18:00–09:00 or equal
            // times are rejected.
            Date workStart = sdf.parse(tv_1.getText().toString());
            Date workEnd = sdf.parse(tv_2.getText().toString());
            long workStartTime = workStart.getTime();
            long workEndTime = workEnd.getTime();
            if (workEndTime - workStartTime <= 0) {
                new OnlyContextDialog(this, "下班时间不能小于上班时间");
                return;
            }
        } catch (ParseException e) {
            // A label that fails to parse is only logged, and checking goes on to the weekend
            // step.
            e.printStackTrace();
        }

        // Weekend times are required only when Saturday or Sunday is ticked; otherwise tv_3 and
        // tv_4 are ignored.
        if (bt_Saturday.isChecked() || bt_Sunday.isChecked()) {
            if (tv_3.getText().toString().equals("请选择")) {
                new OnlyContextDialog(this, "请选择周末上班时间");
                return;
            }
            if (tv_4.getText().toString().equals("请选择")) {
                new OnlyContextDialog(this, "请选择周末下班时间");
                return;
            }
            try {
                Date workStart = sdf.parse(tv_3.getText().toString());
                Date workEnd = sdf.parse(tv_4.getText().toString());
                long workStartTime = workStart.getTime();
                long workEndTime = workEnd.getTime();
                if (workEndTime - workStartTime <= 0) {
                    new OnlyContextDialog(this, "下班时间不能小于上班时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Must run before serialising, because it rebuilds entityList from the current checkboxes
        // and labels.
        returnDatas();
        String timeSetList = JSON.toJSONString(entityList);
        HashMap<String, String> query = new HashMap<>();
        query.put("authentication", SPUtils.getAuthentication());
        query.put("timeSetList", timeSetList);
        // The reply arrives in onNext under the name editAppointmentTime.
        mApi.editAppointmentTime(query);
    }

    @Click(R.id.bt_work_shift)
    void bt_work_shift() {
        // Each of the four rows opens a picker bound to its own label.
        initTimePicker(tv_1);
    }

    @Click(R.id.bt_closing_time)
    void bt_closing_time() {
        initTimePicker(tv_2);
    }

    @Click(R.id.bt_work_shift_Weekend)
    void bt_work_shift_Weekend() {
        initTimePicker(tv_3);
    }

    @Click(R.id.bt_closing_time_Weekend)
    void bt_closing_time_Weekend() {
        initTimePicker(tv_4);
    }


    @AfterViews
    void init() {
        // Built here rather than at field declaration because the bound views exist only after
        // injection.
        weeks = new CheckBox[]{bt_Monday, bt_Tuesday, bt_Wednesday, bt_Thursday, bt_Friday, bt_Saturday, bt_Sunday};
        server_time = getIntent().getStringExtra("server_time");
        if (server_time != null && !server_time.isEmpty()) {
            // The text is split on spaces, one token per day or range, with times after a
            // full-width colon. This local array shadows the weeks field. For example,
            // "周一：09:00-18:00" ticks Monday and sets tv_1 and tv_2 to 09:00 and 18:00.
            String[] weeks = server_time.split(" ");
            Log.e("Rx", "week--->" + Arrays.toString(weeks));
            for (String week : weeks) {
                if (week.contains("周一")) {
                    bt_Monday.setChecked(true);
                    setTime(week, false);
                }
                if (week.contains("周二")) {
                    bt_Tuesday.setChecked(true);
                    setTime(week, false);
                }
                if (week.contains("周三")) {
                    bt_Wednesday.setChecked(true);
                    setTime(week, false);
                }
                if (week.contains("周四")) {
                    bt_Thursday.setChecked(true);
                    setTime(week, false);
                }
                if (week.contains("周五")) {
                    bt_Friday.setChecked(true);
                    setTime(week, false);
                }
                if (week.contains("周六")) {
                    bt_Saturday.setChecked(true);
                    setTime(week, true);
                }
                if (week.contains("周日")) {
                    bt_Sunday.setChecked(true);
                    setTime(week, true);
                }
                // A "周一到周五" (Monday to Friday) token also contains 周一 and 周五, so those branches
                // above have already run. This branch ticks the middle days and sets the same
                // weekday times again.
                if (week.contains("周一到周五")) {
                    bt_Monday.setChecked(true);
                    bt_Tuesday.setChecked(true);
                    bt_Wednesday.setChecked(true);
                    bt_Thursday.setChecked(true);
                    bt_Friday.setChecked(true);
                    setTime(week, false);
                }
            }
        }
    }

    private void setTime(String week, boolean isWeekend) {
        try {
            // The colon searched for is the full-width one. If it is absent, indexOf returns -1
            // and the whole token is used. A token with no "-" makes s[1] throw after the start
            // label is set; the catch below leaves the end label as it was.
            int i = week.indexOf("：");
            String substring = week.substring((i + 1), week.length());
            Log.e("Rx", "data--->" + substring);
            String[] s = substring.split("-");
            Log.e("Rx", "time--->" + Arrays.toString(s));
            // There is only one weekday pair and one weekend pair, so a later token overwrites
            // times set by an earlier one.
            if (!isWeekend) {
                tv_1.setText(s[0]);
                tv_2.setText(s[1]);
            } else {
                tv_3.setText(s[0]);
                tv_4.setText(s[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTimePicker(View view) {

        // A new picker is built on each tap. show(view) passes the label through, so onTimeSelect
        // gets it as v and writes the chosen time into it.
        TimePickerView pvTime = new TimePickerBuilder(TimeOfAppointmentActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // In dialog mode the container is stretched full width and pinned to the bottom, with a
        // slide animation and light dimming.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f); // 黑暗度
            }
        }
        pvTime.show(view);
    }

    /**
     * Uses the same HH:mm pattern that bt_confirm parses, so picked values pass its time check.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    private void returnDatas() {
        entityList.clear();
        for (int i = 0; i < weeks.length; i++) {
            if (i < 5) {
                if (weeks[i].isChecked()) {
                    TimeOfApponintmentEntity entity = new TimeOfApponintmentEntity();
                    // For example, with Monday at 09:00–18:00 and Saturday at 10:00–16:00 ticked,
                    // the list becomes week 1 with 09:00–18:00 and week 6 with 10:00–16:00.
                    entity.setWeek(String.valueOf(i + 1));
                    entity.setStartTime(tv_1.getText().toString());
                    entity.setEndTime(tv_2.getText().toString());
                    entityList.add(entity);
                }
            } else {
                if (weeks[i].isChecked()) {
                    TimeOfApponintmentEntity entity = new TimeOfApponintmentEntity();
                    entity.setWeek(String.valueOf(i + 1));
                    entity.setStartTime(tv_3.getText().toString());
                    entity.setEndTime(tv_4.getText().toString());
                    entityList.add(entity);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("times", JSON.toJSONString(entityList));
        // The result is set before the request is sent, so a successful reply's finish delivers
        // code 112 with the times JSON to the caller.
        setResult(112, intent);
    }

    @Override
    public void onNext(String string, String api) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // On success only the editAppointmentTime reply closes the screen. A failure swaps in
            // a cancelled result and shows the server message, but keeps the screen open for
            // another try.
            if (jsonObject.getInt("code") == 1) {
                if (api.equals("editAppointmentTime")) {
                    finish();
                }
            } else {
                setResult(RESULT_CANCELED);
                Toast.makeText(TimeOfAppointmentActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // An unparsable reply is only logged; the screen stays open and the result set in
            // returnDatas remains.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e, String api) {
        Toast.makeText(TimeOfAppointmentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        // Any request error closes the screen after the toast. The result set in returnDatas is
        // replaced by a cancelled result.
        setResult(RESULT_CANCELED);
        finish();
    }
}
