/*
 * Runs the screen for withdrawing the account balance to a bank card. init() watches the amount
 * field so that it never exceeds balance, then asks for the balance and the fee rate. Server
 * replies come back through onNext keyed by API name, and they fill balance and commission. The
 * card row opens a selection screen whose result sets bankCardId. The confirm button checks the
 * agreement, card and amount, then shortens the amount so that it and the fee fit the balance. It
 * shows a dialog whose yes answer submits tackMoney, and a successful reply opens the success
 * screen.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.account.entity.AccountWayEntity;
import com.brivotix.nuanxindengpro.ui.mine.setting.HelpArticleDetailActivity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.WithdrawMoneyDialong;

import java.math.BigDecimal;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.Log;

@EActivity(R.layout.activity_withdraw_deposit)
public class WithdrawDepositActivity extends BBaseActivity {


    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_bank)
    RelativeLayout bt_bank;
    @ViewById(R.id.bt_type)
    RelativeLayout bt_type;
    @ViewById(R.id.ed_money)
    EditText ed_money;
    @ViewById(R.id.bt_all)
    TextView bt_all;
    @ViewById(R.id.tv_bank)
    TextView tv_bank;
    @ViewById(R.id.bt_check)
    CheckBox bt_check;
    @ViewById(R.id.tv_card_number)
    TextView tv_card_number;
    @ViewById(R.id.tv_money_all)
    TextView tv_money_all;
    @ViewById(R.id.bt_lock_agreement)
    TextView bt_lock_agreement;
    @ViewById(R.id.bt_lock_agreement_2)
    TextView bt_lock_agreement_2;
    @ViewById(R.id.bt_confirm)
    LinearLayout bt_confirm;

    //银行卡提现选择的id
    private int bankCardId = 0;
    /**
     * Filled from the selectBalance reply. It stays 0.0 until then, so the watcher clamps any
     * positive input to 0 before the reply arrives.
     */
    private Double balance = 0.0;
    /**
     * Fee rate as a fraction: the server's percent divided by 100, so 0.6 becomes 0.006. While it
     * is 0 every fee works out to 0.
     */
    private double commission = 0.0;
    /**
     * Null while the input holds no parseable number. Otherwise it keeps the last parsed or
     * clamped value.
     */
    private Double amount;
    private String lastMoney = "";

    @AfterViews
    void init() {

        // Only afterTextChanged does work. It keeps amount in step with the text and caps it at
        // balance.
        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text throws NumberFormatException, which is caught here, so
                // amount is cleared.
                try {
                    double val = Double.parseDouble(s.toString());
                    // With balance 50, typing 80 sets amount to 50 and rewrites the text. That
                    // setText re-enters this method with the clamped text, which no longer exceeds
                    // balance, so the rewrite does not loop.
                    if (val > balance) {
                        amount = balance;
                        ed_money.setText(String.valueOf(Utils.double_0(amount)));
                        // setText moves the cursor to the start, so it is put back at the end for
                        // further typing.
                        ed_money.setSelection(ed_money.getText().length());
                    } else {
                        amount = val;
                    }
                } catch (Exception e) {
                    amount = null;
                    e.printStackTrace();
                }


            }
        });

        // Requests the balance and the fee rate together. onNext asks for the fee rate again once
        // the balance arrives, so the brokerage reply can come twice.
        mApi.selectBalance(SPUtils.getAuthentication());
        getBrokerage();
    }

    /**
     * The fee-rate request carries only the stored authentication token.
     */
    private void getBrokerage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        mApi.brokerage(map);
    }

    /**
     * Despite its name, this handles the confirm button. Checks run in order (agreement ticked,
     * card chosen, amount parsed) and each failure shows a toast and stops.
     */
    @Click(R.id.bt_confirm)
    void bt_back() {

        if (!bt_check.isChecked()){
            Toast.makeText(this,"请阅读并同意提现协议!",Toast.LENGTH_SHORT).show();
            return;
        }

        if (bankCardId == 0){
            Toast.makeText(this,"请选择银行卡！",Toast.LENGTH_SHORT).show();
            return;
        }

        // amount is null whenever the watcher could not parse the text, for example a lone ".".
        if (ed_money.getText().toString().length() == 0 || amount == null){
            Toast.makeText(this,"请输入提现金额",Toast.LENGTH_SHORT).show();
            return;
        }

        calculateCommission(amount);
        // Leaves room for the fee inside the balance. With balance 100 and commission 0.01, amount
        // 100 gives a fee of 1.0, and 100 > 99, so amount becomes 99. The field itself is changed,
        // so the reduced value is what gets submitted.
        if (amount > balance - calculateCommission(amount)){
            amount = (balance - calculateCommission(amount));
        }
        // Raw fee before rounding, e.g. 99 × 0.01 = 0.99.
        double all = amount * commission;

        // Builds the BigDecimal from the double's decimal string, so the subtraction below works
        // on the digits that print rather than on the exact binary value.
        String val = "" + all;
        BigDecimal b1 = new BigDecimal(val);
        // Whole-currency part of the fee, truncated toward zero.
        String b2 = (long) all + "";

        // 手续费小数部分：不足0.1按0.1计，否则向上保留两位小数
        double cal = b1.subtract(new BigDecimal(b2)).doubleValue();
        // Rounds the fractional part of the fee. For a fee of 2.345, cal is 0.345 and rounds up to
        // 0.35. For 3.05, cal is 0.05, which is raised to 0.1. A whole fee leaves cal at 0.
        if (cal != 0.0) {
            if (cal < 0.1) {
                cal = 0.1;
            } else {
                BigDecimal b3 = new BigDecimal(Double.toString(cal));
                cal = b3.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            }
        }
        long money = (long) all;

        String money2 = Utils.double_00(amount);
        // Fee text for the dialog: whole part plus rounded fraction, e.g. 2 + 0.35.
        String  money3 = (money + cal) + "";
        // Rate turned back into a percent for display, e.g. 0.01 → 1.0.
        double l = commission * 100;

        // Runs only when the user answers yes. It sends the possibly reduced amount; the fee is
        // not part of the request.
        YesOrNo withdraw = new YesOrNo() {
            @Override
            public void yes_no(boolean isYes, String... strings) {
               if (isYes){

                   HashMap<String, String> map = new HashMap<>();
                   map.put("bankCardId", String.valueOf(bankCardId));
                   map.put("amount", Utils.double_00(amount));
                   map.put("authentication", SPUtils.getAuthentication());
                   mApi.tackMoney(map);
               }
            }
        };
        // The dialog receives the title, the amount text, the fee text, the percent and the
        // callback above.
        new WithdrawMoneyDialong(this, "提现", money2, money3, l, withdraw);
    }



    /**
     * Fee for a given amount, with any positive fee below 0.1 raised to 0.1. For example 5 × 0.01
     * = 0.05 becomes 0.1. A zero rate returns 0.
     */
    private double calculateCommission(double val) {
        double cal = val * commission;
        if (cal > 0 && cal < 0.1) {
            cal = 0.1;
        }
        return cal;
    }

    /**
     * Both card rows open the same selection screen with request code 100; onActivityResult reads
     * the result.
     */
    @Click(R.id.bt_type)
    void bt_type() {
        Intent intent = new Intent();
        intent.setClass(this, AccountWayActivity_.class);
        startActivityForResult(intent, 100);
    }

    @Click(R.id.bt_bank)
    void  bt_bank(){
        Intent intent = new Intent();
        intent.setClass(this, AccountWayActivity_.class);
        startActivityForResult(intent, 100);
    }

    /**
     * The second agreement link opens the same article as the first.
     */
    @Click(R.id.bt_lock_agreement_2)
    void bt_lock_agreement_2()
    {
        bt_lock_agreement();
    }

    @Click(R.id.bt_lock_agreement)
    void bt_lock_agreement(){
        // Shows help article 7 as the withdrawal agreement.
        Intent intent = new Intent();
        intent.setClass(WithdrawDepositActivity.this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 7);
        startActivity(intent);
    }

    @Click(R.id.bt_all)
    void bt_all(){
        // Fills in the whole balance. The fee is taken off only at confirm time, by shortening
        // amount.
        ed_money.setText(String.valueOf(balance));
        ed_money.setSelection(ed_money.getText().length());
    }




    /**
     * A code of 1 means success and is dispatched by apiName; any other code shows the server's
     * message. Malformed JSON is only printed.
     */
    @Override
    public void onNext(String o, String apiName) {

        try {
            JSONObject jsonObject = new JSONObject(o);
            int code = jsonObject.getInt("code");
            if (code == 1) {

                // 提现成功
                if (apiName.equals("tackMoney")) {
                    Intent intent = new Intent();
                    intent.setClass(this, WithdrawDepositSucceedActivity_.class);
                    // Shows the amount as it stood when the reply arrived, which is the reduced
                    // value sent.
                    intent.putExtra("amount", String.valueOf(Utils.double_00(amount)));
                    startActivity(intent);
                }
                if (apiName.equals("selectBalance")) {
                    balance = new JSONObject(o).getDouble("object");
                    // The fee-rate reply writes the balance into the label, so it is asked for
                    // again to refresh that label with the new balance.
                    getBrokerage();
                }
                // 提现手续费
                if (apiName.equals("brokerage")) {
                    commission = jsonObject.getDouble("object");
                    Log.e("Rx", "当前手续费是------------->" + commission);
                    // Percent to fraction; the label multiplies it back by 100.
                    commission = commission / 100;
                    tv_money_all.setText("当前余额" + this.balance + "元 手续费"+commission *100+ "%（税费等第三方费用实缴实扣）");

                }

            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the selection screen's success code. data must then carry a "bankInfo" JSON
        // string for the card.
        if (requestCode == 100 && resultCode == 101) {
            String bankInfo = data.getStringExtra("bankInfo");
            AccountWayEntity.ObjectBean object = JSON.parseObject(bankInfo, AccountWayEntity.ObjectBean.class);
            tv_bank.setText(object.getBankName());
            String cardNum = object.getCardNum();
            // Shows only the last four digits, so the card number needs at least four characters.
            String s = cardNum.substring(cardNum.length() - 4, cardNum.length());
            tv_card_number.setText(s);
            // Swaps the placeholder row for the row showing the chosen card.
            bt_type.setVisibility(View.GONE);
            bt_bank.setVisibility(View.VISIBLE);
            bankCardId = object.getId();

        }
    }
}
