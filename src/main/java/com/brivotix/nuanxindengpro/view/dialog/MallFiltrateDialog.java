/*
 * Shows a filter panel for the mall on the right of the screen. It holds a price range, a
 * three-column grid of categories from the caller's list, and a grid of brands fetched from the
 * server for the chosen category. Creating the object shows the panel at once. The category tap
 * handler and the restore step both request brands through Api, and onNext fills the brand grid
 * when the reply arrives. Confirm reports true with the min price, max price, category position,
 * brand position and brand id as strings. The first four come in the order lastSift is read, so a
 * caller can pass that result back to reopen the panel as it was.
 */
package com.brivotix.nuanxindengpro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.my_interface.OnResultInt;
import com.brivotix.nuanxindengpro.my_interface.YesOrNo;
import com.brivotix.nuanxindengpro.ui.mall.adapter.CommoditySiftAdapter;
import com.brivotix.nuanxindengpro.ui.mall.entity.CommodityclassifyEntity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class MallFiltrateDialog implements HttpOnNextListener {
    private Activity mContext;
    private YesOrNo mYesOrNo;
    private String yesStr = null, noStr = null;
    private String[] des;
    private String price;
    private List<CommodityclassifyEntity.ObjectBean>  data_1,data_2;
    private Api mApi;
    private CommoditySiftAdapter adapter_2;
    /**
     * Holds the previous filter as [min, max, category position, brand position]; null means there
     * is nothing to restore. Positions are integer strings, with -1 for none.
     */
    private String[] lastSift;

    public MallFiltrateDialog(Activity context, List<CommodityclassifyEntity.ObjectBean> _data1,String _lastSift[], YesOrNo _YesOrNo,String... _des) {
        mContext = context;
        lastSift = _lastSift;
        data_1 = _data1;
        des=_des;
        mYesOrNo=_YesOrNo;
        show();
    }

    private void show() {
        // The Activity passed in must be an RxFragmentActivity, or this cast throws. Api reports
        // its replies to this object's onNext.
        mApi = new Api(this, (RxFragmentActivity) mContext);
        final Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mall_filtrate_dialog, null);

        final RecyclerView list_1 = (RecyclerView) view.findViewById(R.id.list_1);
        final RecyclerView list_2 = (RecyclerView) view.findViewById(R.id.list_2);
        TextView bt_reset= (TextView) view.findViewById(R.id.bt_reset);
        TextView bt_confirm= (TextView) view.findViewById(R.id.bt_confirm);
        final EditText ed_min = (EditText) view.findViewById(R.id.ed_min);
        final EditText ed_max = (EditText) view.findViewById(R.id.ed_max);
        final CommoditySiftAdapter adapter_1 = new CommoditySiftAdapter(mContext);
        adapter_2=new CommoditySiftAdapter(mContext);
        list_1.setAdapter(adapter_1);
        list_2.setAdapter(adapter_2);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        list_1.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        gridLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        list_2.setLayoutManager(gridLayoutManager2);

        adapter_1.setData(data_1);
        // A category tap drops the restore state and the brand selection, then asks for that
        // category's brands with the stored authentication token. data_2 keeps the old brands
        // until the reply arrives.
        adapter_1.setOnResultInt(new OnResultInt() {
            @Override
            public void onResult(int... numbers) {
                int position=numbers[0];
                lastSift=null;
                adapter_2.setSelect(-1);
                HashMap<String, String> map = new HashMap<>();
                map.put("classifyId", "" + data_1.get(position).getId());
                map.put("authentication", SPUtils.getAuthentication());
                mApi.brandList(map);
            }
        });

        // Restores the previous filter. lastSift[2] must parse as an int, and -1 (no category)
        // skips the brand request, so no brands are loaded.
        if (lastSift!=null){
            ed_min.setText(lastSift[0]);
            ed_max.setText(lastSift[1]);
            adapter_1.setSelect(Integer.parseInt(lastSift[2]));
            HashMap<String, String> map = new HashMap<>();
            int position=adapter_1.getSelect();
            if (position>=0){
                map.put("classifyId", "" + data_1.get(position).getId());
                map.put("authentication", SPUtils.getAuthentication());
                mApi.brandList(map);
            }
        }

        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both grid selections, closes the panel and reports false with no
                // values, so the caller gets no prices or positions.
                ed_min.clearComposingText();
                ed_max.clearComposingText();
                adapter_1.setSelect(-1);
                adapter_2.setSelect(-1);
                mDialog.dismiss();
                mYesOrNo.yes_no(false);
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // id_code stays -1 unless brands are loaded and one is selected. Example: category
                // 2, brand 0 whose id is 57, and prices 10 and 50 give yes_no(true, "10", "50",
                // "2", "0", "57").
                int id_code=-1;
                if (data_2!=null&&data_2.size()>0){
                    if (adapter_2.getSelect()!=-1){
                        id_code=data_2.get(adapter_2.getSelect()).getId();
                    }
                }
                mYesOrNo.yes_no(true,ed_min.getText().toString().trim(),ed_max.getText().toString().trim(),String.valueOf(adapter_1.getSelect()),String.valueOf(adapter_2.getSelect()),String.valueOf(id_code));
            }
        });

        ed_max.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Send, Done or an Enter key-down this calls Utils.hideBottomUIMenu. Returning
                // false leaves the event unconsumed, so the editor's default action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Utils.hideBottomUIMenu(mContext);
                }
                return false;
            }
        });

        // The panel is 80% of the display width, with a wrapping height; for example, a 1080 px
        // display gives 864 px.
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        final Window window = mDialog.getWindow();
//      设置靠右方位的弹出
        window.setGravity(Gravity.RIGHT);
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wl = window.getAttributes();
//        设置宽和高
        wl.width = (int) (width * 0.8F);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        mDialog.getWindow().setWindowAnimations(R.style.dialogRightWindowAnim);
        mDialog.setContentView(view);
        // Unlike reset, back or an outside tap closes the panel without calling the callback.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    public void onNext(String result, String mothead) {
        try {
            JSONObject object = new JSONObject(result);
            // A reply whose code is not 1 shows its message as a toast. A malformed reply is only
            // logged and leaves the grids as they were.
            int code=object.getInt("code");
            if (code==1){
                // The method name tells replies apart, and only brandList is handled. It replaces
                // data_2, so confirm resolves the brand id against the latest list.
                if (mothead.equals("brandList")){
                    CommodityclassifyEntity data= JSON.parseObject(result,CommodityclassifyEntity.class);
                    data_2=data.getObject();
                    adapter_2.setData(data_2);
                    // The saved brand position is applied after a brand load while lastSift is
                    // set; a category tap clears lastSift and the brand selection.
                    if (lastSift!=null){
                        adapter_2.setSelect(Integer.parseInt(lastSift[3]));
                    }
                }
            }else {
                Toast.makeText(mContext,object.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e, String mothead) {

    }
}
