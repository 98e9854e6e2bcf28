/*
 * Shows the prescription list in five tabs, each page a RecipeDetailsPageFragment that filters by
 * its own check state. init runs once the views are bound: it adds one tab per title and gives
 * each fragment its index as "checkState". It then hands the fragments and titles to the pager
 * adapter and links the TabLayout to the ViewPager.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.adapter.RecipeDetailsPageAdapter;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recipe_details)
public class RecipeListActivity extends BBaseActivity {
    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.tablayout)
    TabLayout tablayout;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    private RecipeDetailsPageAdapter mPageAdapter;

    /**
     * The order matters: the label at index i belongs to the fragment that receives checkState i,
     * and that index is the filter value the fragment sends to the server.
     */
    private String[] title = {"全部","待处理","待审核","不通过","已完成"};

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * There is one fragment per title; each keeps its own page counter and row list.
     */
    private RecipeDetailsPageFragment mPageFragment_1 = new RecipeDetailsPageFragment();
    private RecipeDetailsPageFragment mPageFragment_2 = new RecipeDetailsPageFragment();
    private RecipeDetailsPageFragment mPageFragment_3 = new RecipeDetailsPageFragment();
    private RecipeDetailsPageFragment mPageFragment_4 = new RecipeDetailsPageFragment();
    private RecipeDetailsPageFragment mPageFragment_5 = new RecipeDetailsPageFragment();

    @AfterViews
    void init(){
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        tablayout.addTab(tablayout.newTab().setText(title[2]));
        tablayout.addTab(tablayout.newTab().setText(title[3]));
        tablayout.addTab(tablayout.newTab().setText(title[4]));

        mFragmentList.add(mPageFragment_1);
        mFragmentList.add(mPageFragment_2);
        mFragmentList.add(mPageFragment_3);
        mFragmentList.add(mPageFragment_4);
        mFragmentList.add(mPageFragment_5);

        // Arguments are attached here, before the adapter is set and before any fragment is added,
        // so each fragment can read "checkState" in onCreateView. For example, the fifth fragment
        // receives 4.
        for(int i=0;i<mFragmentList.size();i++){
            setData(mFragmentList.get(i),i);
        }

        // The adapter receives the same title array, so the pager's page labels follow the same
        // order as the tabs added above.
        mPageAdapter = new RecipeDetailsPageAdapter(getSupportFragmentManager(),mFragmentList,title);
        viewPager.setAdapter(mPageAdapter);
        tablayout.setupWithViewPager(viewPager);

    }

    private void setData(Fragment fragment,int checkState){
        Bundle bundle = new Bundle();
        bundle.putInt("checkState",checkState);

        fragment.setArguments(bundle);
    }

    /**
     * Both callbacks only pass through to BBaseActivity; the list requests are sent and handled by
     * the fragments.
     */
    @Override
    public void onNext(String result, String method) {
        super.onNext(result, method);
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }

}
