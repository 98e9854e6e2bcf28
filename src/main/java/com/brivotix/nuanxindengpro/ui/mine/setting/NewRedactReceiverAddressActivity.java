/*
 * Form for adding, editing or deleting a receiver address, where the "type" extra selects the
 * mode. The region comes from a three-level picker fed by a chain of requests. Opening it calls
 * getAddress, and each reply in onNext requests the next level, using the remembered wheel
 * indexes. The level-3 reply shows the picker, or refreshes it if it is already open. Moving a
 * wheel restarts the chain from the moved level. The level lists, the lastSelectArr indexes and
 * areaId are shared between the picker listeners and onNext. The submit path sends areaId.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressEntity;
import com.brivotix.nuanxindengpro.ui.mine.entity.AddressListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：新建收货人//地址管理——>设置新收货人
 */
public class NewRedactReceiverAddressActivity extends BBaseActivity implements View.OnClickListener{


    private ImageButton bt_back;
    private TextView bt_finish;


    private EditText ed_phone;
    private ImageButton bt_choice;
    private EditText ed_details;
    private TextView bt_delete;
    private EditText ed_name;
    private Switch bt_switch;
    private RelativeLayout bt_select_address;

    private TextView tv_address;//所在区域

    /**
     * Region levels from top to bottom; they are replaced by each reply, and picker positions
     * index into them.
     */
    private List<AddressEntity.ObjectBean> address_1;
    private List<AddressEntity.ObjectBean> address_2;
    private List<AddressEntity.ObjectBean> address_3;


    /**
     * Current wheel positions; they decide whose children are fetched, and they are passed back to
     * the picker after a refresh.
     */
    private int lastSelectArr_1 = 0;
    private int lastSelectArr_2 = 0;
    private int lastSelectArr_3 = 0;


    /**
     * Reset to -1 when the picker is opened and set to the chosen region id on confirm.
     */
    private int cityId = -1;

    private OptionsPickerView pvOptions;

    private String address_info = "";
    private int type = 0; //1.新增 2.修改 3.下订单时新增
    private int addressId = 0;
    /**
     * Set from the prefilled address or by the picker; it stays null until one of them runs.
     */
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_redact_receiver_address);

        bt_back = findViewById(R.id.bt_back);
        bt_finish = findViewById(R.id.bt_finish);


        ed_phone = findViewById(R.id.ed_phone);
        bt_choice = findViewById(R.id.bt_choice);
        ed_details = findViewById(R.id.ed_details);
        bt_delete = findViewById(R.id.bt_delete);
        ed_name = findViewById(R.id.ed_name);
        bt_switch = findViewById(R.id.bt_switch);
        bt_select_address = findViewById(R.id.bt_select_address);
        tv_address = findViewById(R.id.tv_address);

        // Null when the extra is absent, in which case the prefill below is skipped.
        address_info = getIntent().getStringExtra("address_info");

        // Defaults to 1 when the extra is absent. The delete button shows only for type 2.
        type = getIntent().getIntExtra("type",1);

        if (type == 2){
            bt_delete.setVisibility(View.VISIBLE);
        }else {
            bt_delete.setVisibility(View.GONE);
        }

        bt_select_address.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        bt_delete.setOnClickListener(this);

        if (address_info != null && type == 2){
            AddressListEntity.ObjectBean objectBean = JSON.parseObject(address_info,AddressListEntity.ObjectBean.class);
            tv_address.setText(objectBean.getArea());
            ed_name.setText(objectBean.getUserName());
            ed_phone.setText(objectBean.getPhone());
            ed_details.setText(objectBean.getAddress());
            // An isDefault value of 1 turns the switch on; any other value turns it off.
            bt_switch.setChecked(objectBean.getIsDefault() == 1 ? true : false);
            // Stays 0 outside edit mode; both edit and delete send it as "id".
            addressId = objectBean.getId();
            areaId = objectBean.getAreaId();
        }

        initPicker();
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()){
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_finish://完成
                // Checks run in this order, and the first failure shows a dialog and stops. The
                // detail text needs at least 5 characters.
                if (ed_name.getText().toString().length() < 1 ){
                    new OnlyContextDialog(this,"请输入收件人姓名");
                    return;
                }

                if (ed_phone.getText().toString().length() < 1 ){
                    new OnlyContextDialog(this,"请输入联系电话");
                    return;
                }

                if (tv_address.getText().toString().length() < 1 ){
                    new OnlyContextDialog(this,"请选择所在地区");
                    return;
                }
                if (ed_details.getText().toString().length() < 5 ){
                    new OnlyContextDialog(this,"请输入详细地址(5-120字)");
                    return;
                }

                HashMap<String,String> map = new HashMap<>();

                map.put("userId", SPUtils.getPersonId_str());
                map.put("userName",ed_name.getText().toString());
                map.put("phone",ed_phone.getText().toString());
                map.put("address",ed_details.getText().toString());
                map.put("isDefault", bt_switch.isChecked()? "1":"0");
                map.put("area",tv_address.getText().toString());
                map.put("areaId",areaId);
                map.put("userType","1");
                map.put("authentication",SPUtils.getAuthentication());

                // Types 1 and 3 create a new address; any other type edits the one identified by
                // addressId.
                if (type == 1 || type == 3){
                    mApi.addAddress(map);
                }else {
                    map.put("id",String.valueOf(addressId));
                    mApi.editAddress(map);
                }

                break;
            case R.id.bt_delete://删除

                HashMap<String,String> map2 = new HashMap<>();
                map2.put("id",String.valueOf(addressId));
                map2.put("authentication",SPUtils.getAuthentication());
                mApi.deleteAddress(map2);

                break;

            case R.id.bt_select_address:
                // Starts the request chain; the picker appears only once the level-3 reply
                // arrives.
                cityId = -1;
                mApi.getAddress();
                break;
        }
    }


    private void initPicker() {//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String opt1tx = address_1.get(options1).getName();


                String opt2tx = address_2.size() > 0 ? address_2.get(options2).getName() : "";

                String opt3tx = address_3.size() > 0 ?
                        address_3.get(options3).getName() : "";

                String tx = opt1tx + " " + opt2tx + " " + opt3tx;
                tv_address.setText(tx);
                // The deepest non-empty level gives the id.
                if (address_3.size() != 0){
                    cityId = address_3.get(options3).getId();
                    areaId = cityId + "";
                }else if (address_2.size() != 0){
                    cityId = address_2.get(options2).getId();
                    areaId = cityId + "";
                }else {
                    cityId = address_1.get(options1).getId();
                    areaId = cityId + "";
                }


            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //不同级别进行不同获取
                        if (lastSelectArr_1 != options1){//1
                            lastSelectArr_1 = options1;
                            // The child indexes reset to 0 because the child lists are about to be
                            // replaced.
                            lastSelectArr_2 = 0;
                            lastSelectArr_3 = 0;

                            // A new parent means new child lists, so the lower indexes were reset
                            // to 0 just above.
                            mApi.getAddress_2(address_1.get(options1).getId() +"");
                        }else {
                            if (lastSelectArr_2 != options2) {//2
                                lastSelectArr_2 = options2;
                                lastSelectArr_3 = 0;
                                mApi.getAddress_3(address_2.get(options2).getId() + "");
                            } else {//3
                                // Only the third wheel moved, so no fetch is needed; areaId
                                // follows the new position.
                                lastSelectArr_3 = options3;
                                areaId = address_3.get(lastSelectArr_3).getId()+"";
                            }
                        }
                    }
                })
                .isRestoreItem(false)
                .build();
    }


    @Override
    public void onNext(String data, String apiName) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            if (jsonObject.getInt("code") == 1){
                if (apiName.equals("getAddress")){
                    AddressEntity addressEntity = JSON.parseObject(data,AddressEntity.class);
                    address_1= addressEntity.getObject();
                    if (address_1.size() > 0){
                        // Uses the remembered top index: 0 on the first open, or the last wheel
                        // position after that.
                        mApi.getAddress_2(address_1.get(lastSelectArr_1).getId()+"");
                    }

                }
                if (apiName.equals("getAddress_2")){
                    AddressEntity addressEntity = JSON.parseObject(data,AddressEntity.class);
                    address_2= addressEntity.getObject();
                    if (address_2.size() > 0){
                        // Fetches the children of the remembered second-level entry, which is
                        // index 0 right after a top-wheel change.
                        mApi.getAddress_3(address_2.get(lastSelectArr_2).getId()+"");
                    }else {
                        // No second level, so no third either: the empty list stands for both.
                        onNext(data, "getAddress_3");
                    }

                }
                if (apiName.equals("getAddress_3")){
                    AddressEntity addressEntity = JSON.parseObject(data,AddressEntity.class);
                    address_3= addressEntity.getObject();

                    // When the picker is closed, this is the initial open: the data is set, a
                    // default areaId is chosen and the picker is shown. When it is open, the lists
                    // came from a wheel change and are refreshed in place.
                    if (!pvOptions.isShowing()){
                        pvOptions.setNPicker(address_1,address_2,address_3);
                        Utils.hideBottomUIMenu(this);
                        if (address_2.size() == 0){
                            // The default areaId is the deepest non-empty level, at index 0 below
                            // the top. For example, an empty level 2 falls back to the top entry
                            // at lastSelectArr_1.
                            areaId = address_1.get(lastSelectArr_1).getId() + "" ;
                        }else if (address_3.size() == 0){
                            areaId = address_2.get(0).getId() + "" ;
                        }else {
                            areaId = address_3.get(0).getId() + "" ;
                        }

                        pvOptions.show();
                    }else {
                        // Passes the remembered positions, with lower levels reset to 0 after a
                        // parent change, together with the new lists.
                        pvOptions.setSelectOptions(lastSelectArr_1,lastSelectArr_2,lastSelectArr_3);
                        pvOptions.setNPicker(address_1,address_2,address_3);
                    }
                }

                if (apiName.equals("addAddress")){

                    Toast.makeText(NewRedactReceiverAddressActivity.this,"添加成功" ,Toast.LENGTH_SHORT).show();

                    // Only in type 3 mode does the server's "object" string go back to the caller,
                    // with result code 102; other modes just close.
                    if (type == 3){
                        Intent intent = new Intent();
                        intent.putExtra("new_address",jsonObject.getString("object"));
                        setResult(102,intent);
                    }

                    finish();
                }

                if (apiName.equals("deleteAddress")){
                    Toast.makeText(NewRedactReceiverAddressActivity.this,"删除成功" ,Toast.LENGTH_SHORT).show();
                    finish();
                }

                if (apiName.equals("editAddress")){
                    Toast.makeText(NewRedactReceiverAddressActivity.this,"修改成功" ,Toast.LENGTH_SHORT).show();
                    finish();
                }


            }else {
                // A failing code also ends the picker request chain, because no further level is
                // requested.
                Toast.makeText(NewRedactReceiverAddressActivity.this,jsonObject.getString("message") ,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Parse errors are only logged, and the form stays open.
            e.printStackTrace();
        }

    }
}
