/*
 * Screen with four recipe pages titled 全部, 待处理, 处理中 and 已处理, each a MyRecipePageFragment shown in
 * a ViewPager tied to a TabLayout. Each fragment gets its tab index as the "state" argument before
 * the pager adapter is installed, and that argument is the only thing that tells the pages apart.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.MyRecipePageAdapter;
import com.brivotix.nuanxindengpro.ui.mine.fragment.MyRecipePageFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目名称 nuanxindengpro
 * @包名 com.brivotix.nuanxindengpro.ui.mine.order
 * @包描述: (我的菜谱)
 */
public class MyRecipeActivity extends BBaseActivity {

    private ImageButton bt_back;
    private RecyclerView recipe_details_list;
    private TabLayout tablayout;
    private ViewPager viewPager;

    private String[] title = {"全部", "待处理", "处理中", "已处理"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    private MyRecipePageFragment mMyRecipePageFragment_1 = new MyRecipePageFragment();
    private MyRecipePageFragment mMyRecipePageFragment_2 = new MyRecipePageFragment();
    private MyRecipePageFragment mMyRecipePageFragment_3 = new MyRecipePageFragment();
    private MyRecipePageFragment mMyRecipePageFragment_4 = new MyRecipePageFragment();

    private MyRecipePageAdapter mPageAdapter;
    private RefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recipe);
        bt_back = (ImageButton) findViewById(R.id.bt_back);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // These tabs are replaced when setupWithViewPager rebuilds the tab row from the adapter.
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        tablayout.addTab(tablayout.newTab().setText(title[2]));
        tablayout.addTab(tablayout.newTab().setText(title[3]));

        mFragmentList.add(mMyRecipePageFragment_1);
        mFragmentList.add(mMyRecipePageFragment_2);
        mFragmentList.add(mMyRecipePageFragment_3);
        mFragmentList.add(mMyRecipePageFragment_4);
        // Gives fragment i the state i, in title order. For example, the 处理中 page at index 2 gets
        // state 2.
        for (int i =0;i<mFragmentList.size();i++){
            setData(mFragmentList.get(i),i);
        }

        //适配器
        mPageAdapter = new MyRecipePageAdapter(getSupportFragmentManager(), mFragmentList, title);
        viewPager.setAdapter(mPageAdapter);
        tablayout.setupWithViewPager(viewPager);

        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
    }

    //传参
    private void setData(Fragment fragment,int processingState){
        // Puts processingState into a new Bundle under the key state. setArguments replaces any
        // arguments the fragment already had.
        Bundle bundle = new Bundle();
        bundle.putInt("state",processingState);
        fragment.setArguments(bundle);

    }
}
