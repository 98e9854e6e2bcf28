/*
 * Form for adding a bank card. The user types the holder name, card number and sub-branch, and
 * picks the opening bank from SelectBankListActivity_, whose reply fills the bank field. bt_finish
 * checks each field in turn, then sends them with the stored authentication and person id through
 * mApi.addBankCard. A reply with code 1 closes the form.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_arrive_account)
public class ArriveAccountActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.ed_card)
    EditText ed_card;
    /**
     * A TextView rather than an EditText, because its text is set only from the bank picker's
     * result.
     */
    @ViewById(R.id.ed_opening_bank)
    TextView ed_opening_bank;
    @ViewById(R.id.ed_sub_branch)
    EditText ed_sub_branch;
    /**
     * The last bank name returned by the picker, also shown in ed_opening_bank.
     */
    String bankName;

    @AfterViews
    void init() {
        ed_opening_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ArriveAccountActivity.this, SelectBankListActivity_.class);
                // Request code 103 is matched in onActivityResult together with result code 104.
                startActivityForResult(intent, 103);
            }
        });
    }

    @Click(R.id.bt_finish)
    void bt_finish() {
        // Checks run in on-screen order and stop at the first empty field. Only length is tested,
        // so a value made of spaces passes.
        if (ed_name.getText().toString().length() == 0) {
            Toast.makeText(ArriveAccountActivity.this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ed_card.getText().toString().length() == 0) {
            Toast.makeText(ArriveAccountActivity.this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ed_opening_bank.getText().toString().length() == 0) {
            Toast.makeText(ArriveAccountActivity.this, "请选择开户行", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ed_sub_branch.getText().toString().length() == 0) {
            Toast.makeText(ArriveAccountActivity.this, "请输入开户支行", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bankName entry comes from the text shown in ed_opening_bank, not from the bankName
        // field.
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", ed_card.getText().toString());
        map.put("userName", ed_name.getText().toString());
        map.put("bankName", ed_opening_bank.getText().toString());
        map.put("branch", ed_sub_branch.getText().toString());
        map.put("authentication", SPUtils.getAuthentication());
        // doctorId is taken from the stored person id string.
        map.put("doctorId", SPUtils.getPersonId_str());
        mApi.addBankCard(map);

    }

    @Override
    public void onNext(String string, String method) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // The form closes only on success for method addBankCard; a failure keeps it open and
            // shows the server message in a toast.
            if (jsonObject.getInt("code") == 1) {
                if (method.equals("addBankCard")) {
                    finish();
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
        // Both codes must match; any other request or a cancelled picker leaves the field
        // unchanged. Example: resultCode 0 from the back key skips the block.
        if (requestCode == 103 && resultCode == 104) {
            bankName = data.getStringExtra("bankName");
            ed_opening_bank.setText(bankName);
            // Recolors the text to black_333 once a bank has been picked.
            ed_opening_bank.setTextColor(getResources().getColor(R.color.black_333));
        }
    }
}
