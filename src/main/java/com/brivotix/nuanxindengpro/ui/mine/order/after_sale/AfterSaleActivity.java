/*
 * Shows a paged list of after-sale records. getData sends the saved authentication, the current
 * pageNumber and pageSize through mApi, and onNext handles the reply under the tag afterList. A
 * page-1 reply replaces the shared afterSaleList, later pages are appended, and the whole list is
 * then handed to the adapter. Pull-to-refresh resets pageNumber to 1 and load-more advances it. On
 * an error code or a failed request, the page counter is stepped back so the next load-more asks
 * for the same page again.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.RefundSuccessListAdapter;
import com.brivotix.nuanxindengpro.ui.mine.entity.AfterSaleListEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class AfterSaleActivity extends BBaseActivity implements HttpOnNextListener {

	private ImageButton bt_back;
	private int id = 1;
	private RecyclerView refund_success_list;
	RefundSuccessListAdapter mRefundSuccessListAdapter;
	/**
	 * 1-based page index that every request reads, so it must be set before getData is called.
	 */
	private int pageNumber = 1;
	private int pageSize = 20;
	private RefreshLayout refreshLayout;
	/**
	 * Holds all loaded pages; the adapter is always given this same list.
	 */
	private List<AfterSaleListEntity.ObjectBean> afterSaleList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sale);
		bt_back = findViewById(R.id.bt_back);
		refund_success_list = findViewById(R.id.refund_success_list);
		refreshLayout = findViewById(R.id.refreshLayout);

		mRefundSuccessListAdapter = new RefundSuccessListAdapter(this);
		refund_success_list.setAdapter(mRefundSuccessListAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		refund_success_list.setLayoutManager(linearLayoutManager);

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advance before requesting: from page 1, a load-more requests page 2.
				pageNumber = pageNumber + 1;
				getData();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				pageNumber = 1;
				getData();
			}
		});

		getData();

	}


	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("authentication", SPUtils.getAuthentication());
		map.put("pageNumber", String.valueOf(pageNumber));
		map.put("pageSize", String.valueOf(pageSize));
		mApi.afterList(map);
	}

	@Override
	public void onNext(String resulte, String mothead) {
		JSONObject json = null;
		try {
			json = new JSONObject(resulte);
			if (json.getInt("code")==1){
				if (mothead.equals("afterList")){
					AfterSaleListEntity afterSaleListEntity = JSON.parseObject(resulte, AfterSaleListEntity.class);
					// A page-1 reply, from the first load or a refresh, discards earlier rows so a
					// refresh does not duplicate them.
					if (pageNumber == 1){
						afterSaleList.clear();
					}
					afterSaleList.addAll(afterSaleListEntity.getObject());
					mRefundSuccessListAdapter.setData(afterSaleList);
				}
			}else {
				// Undoes the load-more increment: if page 3 fails, pageNumber returns to 2, so the
				// next load-more asks for page 3 again. Page 1 is never lowered.
				if (pageNumber > 1){
					pageNumber = pageNumber - 1;
				}
				Toast.makeText(this,json.getString("message"),Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally {
			// Placed in finally so the refresh and load-more indicators stop even when parsing
			// throws.
			refreshLayout.finishLoadMore();
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onError(ApiException e, String mothed) {
		if (pageNumber > 1){
			pageNumber = pageNumber - 1;
		}
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
	}
}
