/*
 * Lets the user apply for after-sales service on products of one order. onCreate reads the order
 * id, a preselected product id and the after-sale type from the intent, then requests the order's
 * products. onNext marks the matching product as selected, shows the selection and computes the
 * refund ceiling that the price field is held to. Submitting checks the reason and amount, uploads
 * any picked images, and calls submitData to send the application only after every upload reply
 * has added its path to imgs. The selection can be edited in AddRedactCommodityActivity, whose
 * result rebuilds the selected list and the ceiling.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.my_interface.OnResult;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AddImagesListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.SalesReturnGridAdapter;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.SalesReturnListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleCommListEntity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.adapter.GridImageAdapter;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.brivotix.nuanxindengpro.view.dialog.OnlyContextDialog;
import com.brivotix.nuanxindengpro.view.dialog.SelectSalesReturnCauseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class ApplyForAfterSalesActivity extends BBaseActivity implements View.OnClickListener {

	private ImageButton bt_back;
	private TextView bt_listen;
	private TextView bt_advisory;
	private RecyclerView refunded_list;
	private SalesReturnListAdapter mRefundedListAdapter;
	private SalesReturnGridAdapter mReturnGridAdapter;
	/**
	 * Every product of the order, as returned by the server or as edited in
	 * AddRedactCommodityActivity.
	 */
	private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> mListBeanList = new ArrayList<>();
	/**
	 * Products chosen for the application; the ids sent, the layout used and the refund ceiling
	 * all come from this list.
	 */
	private List<AfterSaleCommListEntity.ObjectBean.ProductListBean> selectBeanList = new ArrayList<>();
	private RelativeLayout bt_refund_reason;
	private RelativeLayout bt_refund_amount;
	private RelativeLayout bt_describe;
	private RelativeLayout bt_submit;
	private RecyclerView add_images_list;
	private AddImagesListAdapter mAddImagesListAdapter;
	private TextView tv_cause;
	private EditText ed_price;
	private EditText ed_describe;
	private TextView tv_max_price;
	/**
	 * Images picked in the gallery. The list is passed back to the picker so reopening it keeps
	 * earlier picks, and its size is the number of upload replies awaited before submitting.
	 */
	private ArrayList<LocalMedia> selectList = new ArrayList<>();
	/**
	 * Server paths of uploaded images, one added per successful upload reply.
	 */
	private List<String> imgs = new ArrayList<>();
	/**
	 * Product id from the intent; the matching product is preselected when the order's products
	 * arrive.
	 */
	private int id = 0;
	private int orderId = 0;
	private int afterSaleType = 0;
	/**
	 * Sum of price times quantity over the selected products; the refund amount field cannot
	 * exceed it.
	 */
	private double maxprice = 0;
	private int commenttate = 0;
	/**
	 * Starts from the intent but is overwritten by the order state from the server; it is passed
	 * to the reason dialog.
	 */
	private int orderDetails = 0;
	private LinearLayoutManager layoutManager;
	private GridLayoutManager gridLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_after_sales);
		bt_back = findViewById(R.id.bt_back);
		bt_listen = findViewById(R.id.bt_listen);
		bt_advisory = findViewById(R.id.bt_advisory);
		refunded_list = findViewById(R.id.refunded_list);
		bt_refund_reason = findViewById(R.id.bt_refund_reason);
		bt_refund_amount = findViewById(R.id.bt_refund_amount);
		bt_describe = findViewById(R.id.bt_describe);
		add_images_list = findViewById(R.id.add_images_list);
		bt_submit = findViewById(R.id.bt_submit);
		tv_cause = findViewById(R.id.tv_cause);
		ed_price = findViewById(R.id.ed_price);
		ed_describe = findViewById(R.id.ed_describe);
		tv_max_price = findViewById(R.id.tv_max_price);

		id = getIntent().getIntExtra("id",0);
		orderId = getIntent().getIntExtra("orderId",0);
		orderDetails = getIntent().getIntExtra("orderDetails",0);
		afterSaleType = getIntent().getIntExtra("afterSaleType",0);
		bt_submit.setOnClickListener(this);
		tv_cause.setOnClickListener(this);
		bt_advisory.setOnClickListener(this);
		bt_refund_reason.setOnClickListener(this);

		mReturnGridAdapter = new SalesReturnGridAdapter(this);
		// Five-column grid used instead of the vertical list once two or more products are
		// selected.
		gridLayoutManager = new GridLayoutManager(this,5);
		gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		mRefundedListAdapter = new SalesReturnListAdapter(this);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		refunded_list.setLayoutManager(layoutManager);
		refunded_list.setAdapter(mRefundedListAdapter);

		mAddImagesListAdapter = new AddImagesListAdapter(this);
		add_images_list.setAdapter(mAddImagesListAdapter);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
		add_images_list.setLayoutManager(gridLayoutManager);
		mAddImagesListAdapter.setOnResult(new OnResult() {
			@Override
			public void onResult() {
				// Clicking the adapter's add-image cell opens the gallery picker.
				onAddPicClickListener.onAddPicClick();
			}
		});

		ed_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is allowed so the user can clear the field.
				if (s.length() > 0){
					double newmaxprice;
					try {
						newmaxprice = Double.parseDouble(s.toString());
					} catch (NumberFormatException e) {
						// 输入尚不完整（如只有小数点）时不做限制
						return;
					}
					// Rounds the ceiling to cents: 19.996 becomes 2000 / 100.0 = 20.0, so an entry
					// of 25 is replaced by "20.0". The replacement fires this watcher again, but
					// 20.0 is not above the cap, so it stops there.
					double cap = Math.round(maxprice * 100) / 100.0;
					if (newmaxprice > cap){
						ed_price.setText(String.valueOf(cap));
					}
				}
			}
		});

		getData();
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("authentication", SPUtils.getAuthentication());
		// Requests by orderId, not by product id; the product id is only used for preselection.
		map.put("id", String.valueOf(orderId));
		mApi.orderProductList(map);
	}

	/**
	 * Example: price 9.9 with quantity 2 plus price 5 with quantity 1 gives 24.8, shown as 24.80.
	 */
	private void computePrice() {
		maxprice = 0;
		for (int i = 0; i < selectBeanList.size(); i++) {

			if (selectBeanList.get(i).isSelect()) {
				maxprice = maxprice + selectBeanList.get(i).getPrice() * selectBeanList.get(i).getBuySum();
			}
		}
		DecimalFormat df = new DecimalFormat("0.00");
		tv_max_price.setText("最多退¥" + df.format(maxprice));
	}

	private void setDataToAdapter(List<AfterSaleCommListEntity.ObjectBean.ProductListBean> list){
		// A single product uses the vertical list adapter; two or more switch both the layout
		// manager and the adapter to the grid.
		if (list.size()<2){
			refunded_list.setLayoutManager(layoutManager);
			refunded_list.setAdapter(mRefundedListAdapter);
			mRefundedListAdapter.setData(list);
		}else {
			refunded_list.setLayoutManager(gridLayoutManager);
			refunded_list.setAdapter(mReturnGridAdapter);
			mReturnGridAdapter.setData(list);
		}
	}

	@Override
	public void onNext(String resulte, String mothead) {
		JSONObject json;

		try {
			json = new JSONObject(resulte);
			if (json.getInt("code") == 1) {
				if (mothead.equals("orderProductList")) {
					AfterSaleCommListEntity afterSaleCommListEntity = JSON.parseObject(resulte, AfterSaleCommListEntity.class);
					// Appended to the list, which is still empty when the first reply arrives.
					mListBeanList.addAll(afterSaleCommListEntity.getObject().getProductList());
					orderDetails = afterSaleCommListEntity.getObject().getState();

					for (int i = 0; i < mListBeanList.size(); i++) {
						// Only products whose id equals the intent's id start out selected.
						if (mListBeanList.get(i).getId() == id) {
							mListBeanList.get(i).setSelect(true);
							selectBeanList.add(mListBeanList.get(i));
						}
					}

					// The edit-selection button is shown only when the order has two or more
					// products.
					if (afterSaleCommListEntity.getObject().getProductList().size() < 2){
						bt_advisory.setVisibility(View.GONE);
					}else {
						bt_advisory.setVisibility(View.VISIBLE);
					}

					setDataToAdapter(selectBeanList);
					computePrice();
				}
				// Each upload reply carries the stored path in object. The application is sent
				// once the number of paths equals selectList's size, and the paths keep the order
				// the replies arrived in.
				if (mothead.equals("upload")) {
					JSONObject json2 = new JSONObject(resulte);
					String object = json2.getString("object");
					imgs.add(object);
					if (imgs.size() == selectList.size()) {
						submitData();
					}
				}
				if (mothead.equals("applyAfter")) {
					Toast.makeText(this, "申请售后成功", Toast.LENGTH_SHORT).show();
					// Also closes the activity registered as AfterTypeActivity, then this one.
					ActivityCollectorUtil.finishActivity("AfterTypeActivity");
					finish();
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_advisory:
				Intent intent1 = new Intent();
				// Passes the whole product list, selection flags included, as JSON; the edited
				// list comes back in onActivityResult under request 100 and result 101.
				intent1.putExtra("commodityList", JSON.toJSONString(mListBeanList));
				intent1.setClass(this,AddRedactCommodityActivity.class);
				startActivityForResult(intent1,100);
				break;
			case R.id.tv_cause:
			case R.id.bt_refund_reason:
				// The dialog receives the order state; on confirm, its first returned text becomes
				// the reason shown here and is later submitted as cause.
				new SelectSalesReturnCauseDialog(this, orderDetails, (ok, txts) -> {
					if (ok){
						tv_cause.setText(txts[0]);
					}
				});
				break;
			case R.id.bt_submit:
				// If the reason still shows its placeholder text, nothing was chosen.
				if (tv_cause.getText().toString().equals("请选择")){
					new OnlyContextDialog(this,"请选择退款原因");
					return;
				}
				if (ed_price.getText().toString().length() == 0){
					new OnlyContextDialog(this,"请填写退款金额");
					return;
				}
				// One upload request is issued per picked image. imgs is cleared first so a
				// repeated submit does not add old paths to the count.
				if (selectList.size()>0){
					imgs.clear();
					List<MultipartBody.Part> list = new ArrayList<>();
					for (int i = 0; i < selectList.size(); i++) {
						// The picker is set to compress, which is what provides a file at
						// getCompressPath here.
						File k = new File(selectList.get(i).getCompressPath());
						HashMap<String ,String> map = new HashMap<>();
						map.put("fileType","image");
						mApi.upload(Utils.To_MultipartBody(map,k));
					}
				}else {
					submitData();

				}
		}

	}

	private void submitData() {
		HashMap<String ,String> map = new HashMap<>();
		String ids = "";
		// Joins the selected ids with commas and no trailing comma: ids 3 and 7 give "3,7".
		for (int i = 0; i < selectBeanList.size(); i++) {
			if (i==selectBeanList.size()-1){
				ids = ids + selectBeanList.get(i).getId();
			}else {
				ids = ids + selectBeanList.get(i).getId() +",";
			}
		}
		String imgList = "";
		// The imgs key is left out when no image was uploaded.
		if (imgs.size()>0){
			for (int i = 0; i < imgs.size();i++){
				if (i == imgs.size()-1){
					imgList = imgList + imgs.get(i);
				}else {
					imgList = imgList + imgs.get(i) +",";
				}
			}
			map.put("imgs",String.valueOf(imgList));
		}
		ids = ids.replace("[","");
		ids = ids.replace("]","");
		map.put("authentication", SPUtils.getAuthentication());
		map.put("ids", String.valueOf(ids));
		map.put("type", String.valueOf(afterSaleType));
		map.put("orderId", String.valueOf(orderId));
		map.put("cause", tv_cause.getText().toString());
		// Sent as typed; the watcher has already kept it at or below the ceiling.
		map.put("refundPrice", ed_price.getText().toString());
		map.put("refundDesc", ed_describe.getText().toString());
		mApi.applyAfter(map);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the result code that carries an edited product list back from
		// AddRedactCommodityActivity.
		if (requestCode == 100 && resultCode == 101) {
			String list = data.getStringExtra("commodityList");

			// Rebuilt from the returned flags, discarding the previous selection.
			selectBeanList.clear();
			mListBeanList = JSON.parseArray(list,AfterSaleCommListEntity.ObjectBean.ProductListBean.class);

			for (int i = 0; i < mListBeanList.size(); i++) {
				if (mListBeanList.get(i).isSelect()) {
					selectBeanList.add(mListBeanList.get(i));
				}
			}

			// Deselecting every product closes the screen instead of leaving an empty application.
			if (selectBeanList.size() == 0) {
				finish();
			} else {
				mRefundedListAdapter.setData(selectBeanList);
				setDataToAdapter(selectBeanList);
				computePrice();
			}
		}

		//图片选择结果回调
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					// Replaces the earlier selection; because the picker was given selectList, it
					// returns the full set, not only the new picks.
					selectList = (ArrayList) PictureSelector.obtainMultipleResult(data);

					mAddImagesListAdapter.setData(selectList);

					break;
			}
		}
	}

	/**
	 * Opens the gallery allowing one to five images, with compression, camera and preview enabled.
	 */
	private GridImageAdapter.PicClickListener onAddPicClickListener = new GridImageAdapter.PicClickListener() {
		@Override
		public void onAddPicClick() {
			// 进入相册
			PictureSelector.create(ApplyForAfterSalesActivity.this)
					.openGallery(PictureMimeType.ofImage()) // 只选图片
					.theme(R.style.Picture_Style)// 主题样式
					.maxSelectNum(5)// 最大图片选择数量 int
					.minSelectNum(1)// 最小选择数量 int
					.imageSpanCount(4)// 每行显示个数 int
					.selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE-PictureConfig.MULTIPLE单选或多选
					.previewImage(true)// 是否可预览图片 true或false
					.previewVideo(true)// 是否可预览视频 true或false
					.enablePreviewAudio(true) // 是否可播放音频 true或false
					.isCamera(true)// 是否显示拍照按钮 true或false
					.isZoomAnim(true)// 图片列表点击 缩放效果
					.enableCrop(false)// 是否裁剪 true或false
					.compress(true)// 是否压缩 true或false
					.glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
					.hideBottomControls(false)// 是否显示uCrop工具栏 true或false
					.isGif(false)// 是否显示gif图片 true或false
					.selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
					.minimumCompressSize(100)// 小于100kb的图片不压缩
					.synOrAsy(true)// 同步true或异步false 压缩
					.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
		}
	};
}
