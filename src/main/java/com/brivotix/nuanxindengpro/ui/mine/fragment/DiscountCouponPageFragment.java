/*
 * Sets up the coupon list screen: inflates the layout, finds the refresh container and
 * RecyclerView, and attaches a DiscountCouponListAdapter with a vertical LinearLayoutManager. The
 * class issues no request and never hands data to the adapter, so whatever the list shows comes
 * from the adapter itself.
 */
package com.brivotix.nuanxindengpro.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 用途：优惠券单元
 */

public class DiscountCouponPageFragment extends Fragment {

    private RecyclerView discount_coupon_list;
    private DiscountCouponListAdapter mListAdapter;
    private RefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount_coupon_page, container, false);
        // The view is inflated afresh on each onCreateView call, with no cached root as in the
        // other page fragments.
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        discount_coupon_list = (RecyclerView) view.findViewById(R.id.discount_coupon_list);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        mListAdapter = new DiscountCouponListAdapter(getActivity());
        discount_coupon_list.setAdapter(mListAdapter);
        // Vertical orientation is also the LinearLayoutManager default; setting it makes the
        // choice explicit.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        discount_coupon_list.setLayoutManager(linearLayoutManager);
        return view;
    }
}
