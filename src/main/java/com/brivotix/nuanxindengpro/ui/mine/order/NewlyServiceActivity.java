/*
 * Lets the user add a service by picking a service type in a dialog, choosing listen or the other
 * option with a radio button, and typing a price. It then sends these values with the stored
 * authentication through mApi.addService. The reply comes back in onNext, which closes the screen
 * on success or shows the server message. Views are injected by annotation, so the fields stay
 * null until the layout has been set.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.view.dialog.TypeOfServiceDialog;

import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增服务: 服务类型, 分类(倾听/咨询), 价格
 */
@EActivity(R.layout.activity_newly_service)
public class NewlyServiceActivity extends BBaseActivity {

    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.rb_listen)
    RadioButton rb_listen;
    @ViewById(R.id.ed_price)
    EditText ed_price;

    /**
     * Selected service type. 0 means nothing has been picked yet and blocks submission, so the
     * dialog has to report a non-zero code.
     */
    private int type = 0;

    @Click(R.id.bt_type)
    void bt_type() {
        new TypeOfServiceDialog(this, new YesOrNo() {
            @Override
            public void yes_no(boolean flag, String... msg) {
                // msg[0] is the label shown to the user and msg[1] is the numeric type code.
                // Integer.parseInt throws if msg[1] is not an integer string.
                tv_type.setText(msg[0]);
                type = Integer.parseInt(msg[1]);
            }
        });
    }

    @Click(R.id.bt_submit)
    void bt_submit() {
        if (type == 0) {
            Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ed_price.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("authentication", SPUtils.getAuthentication());
        map.put("type", String.valueOf(type));
        // classify is 1 when listen is checked and 2 otherwise, so the second radio button never
        // needs to be looked up.
        map.put("classify", rb_listen.isChecked() ? "1" : "2");
        map.put("price", ed_price.getText().toString());
        mApi.addService(map);
    }

    @Override
    public void onNext(String result, String method) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only a code of 1 on the addService method closes the screen. A success reply for any
            // other method falls through silently.
            if (obj.getInt("code") == 1) {
                if (method.equals("addService")) {
                    Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the screen stays open and shows no message.
            e.printStackTrace();
        }
    }
}
