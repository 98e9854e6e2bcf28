/*
 * Screen listing the user's services on two pages, 上架中 and 已下架. Each page is a
 * MyServicePageFragment told apart only by its serviceState argument, and a button opens
 * NewlyServiceActivity_. The views and the click handler are bound through AndroidAnnotations,
 * which calls tablayout once binding is done.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.MyServicePageAdapter;
import com.brivotix.nuanxindengpro.ui.mine.fragment.MyServicePageFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @项目名称 nuanxindengpro
 * @包名 com.brivotix.nuanxindengpro.ui.mine.order
 * @包描述: (我的服务)
 */
@EActivity(R.layout.activity_my_service)
public class MyServiceActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;
    @ViewById(R.id.bt_newly_increased)
    TextView bt_newly_increased;
    @ViewById(R.id.tablayout)
    TabLayout tablayout;
    @ViewById(R.id.viewPager)
    ViewPager viewPager;


    private String[] title = {"上架中", "已下架"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyServicePageFragment mFragment_1 = new MyServicePageFragment();
    private MyServicePageFragment mFragment_2 = new MyServicePageFragment();
    private MyServicePageAdapter mPageAdapter;

    //viewpager
    @AfterViews
    void tablayout() {
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        mFragmentList.add(mFragment_1);
        mFragmentList.add(mFragment_2);
        for (int i = 0;i<mFragmentList.size();i++){
            // States start at 1, not 0: the 上架中 page gets serviceState 1 and 已下架 gets 2.
            setData(mFragmentList.get(i),i+1);
        }
        //适配器
        mPageAdapter = new MyServicePageAdapter(getSupportFragmentManager(), mFragmentList, title);
        viewPager.setAdapter(mPageAdapter);
        tablayout.setupWithViewPager(viewPager);
    }

    //新增服务
    @Click(R.id.bt_newly_increased)
    void bt_newly_increased() {
        // Starts NewlyServiceActivity_ with an Intent that carries no extras.
        Intent intent = new Intent();
        intent.setClass(this, NewlyServiceActivity_.class);
        startActivity(intent);
    }

    /**
     * Stores serviceState in a new Bundle. It runs before the adapter is set because the arguments
     * must be in place before the fragment is attached.
     */
    private void setData(Fragment fragment,int serviceState){
        Bundle bundle = new Bundle();
        bundle.putInt("serviceState", serviceState);
        fragment.setArguments(bundle);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
    }

    @Override
    public void onError(ApiException e, String mothead) {
        super.onError(e, mothead);
    }
}
