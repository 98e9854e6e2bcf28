/*
 * Shows a two-tab pager of review pages: "待评价" (pending) and "已评价" (done). Each page is an
 * AssessmentCenterPageFragment. onCreate builds the tabs and gives each fragment a "type" argument
 * by its list position. It then hands the fragments and titles to AssessmentCenterPageAdapter and
 * ties the TabLayout to the ViewPager. setTab_1 and setTab_2 let other code relabel the two tabs
 * afterwards.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.Adapter.AssessmentCenterPageAdapter;
import com.brivotix.nuanxindengpro.ui.mine.fragment.AssessmentCenterPageFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AssessmentCenterActivity extends BBaseActivity {

    private ImageButton bt_back;
    private TabLayout tablayout;
    private ViewPager viewPager;

    /**
     * Tab titles, also passed to the adapter as page titles; index 0 belongs to the first fragment
     * in mFragmentList.
     */
    private String[] appraise = {"待评价", "已评价"};
    private TabLayout.Tab mTab_1,mTab_2;

    private AssessmentCenterPageAdapter mPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    AssessmentCenterPageFragment mAssessmentCenterPageFragment_1 = new AssessmentCenterPageFragment();
    AssessmentCenterPageFragment mAssessmentCenterPageFragment_2 = new AssessmentCenterPageFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_center);

        bt_back = findViewById(R.id.bt_back);

        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        mTab_1 = tablayout.newTab().setText(appraise[0]);
        mTab_2 = tablayout.newTab().setText(appraise[1]);

        tablayout.addTab(mTab_1);
        tablayout.addTab(mTab_2);

        mFragmentList.add(mAssessmentCenterPageFragment_1);
        mFragmentList.add(mAssessmentCenterPageFragment_2);

        // The pre-increment numbers the fragments from 1: the pending page gets type 1 and the
        // done page gets type 2.
        int i = 0;
        for (Fragment f : mFragmentList) {
            setData(f, ++i);
        }
        mPageAdapter = new AssessmentCenterPageAdapter(getSupportFragmentManager(),mFragmentList,appraise);
        viewPager.setAdapter(mPageAdapter);
        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter, so
        // the visible labels come from the adapter's page titles.
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Relabels whatever tab sits at position 0; tablayout is only assigned in onCreate, so this
     * must not be called before it.
     */
    public void setTab_1(String name){
        tablayout.getTabAt(0).setText(name);
    }

    public void setTab_2(String name){
        tablayout.getTabAt(1).setText(name);
    }

    /**
     * Stores the position number as the fragment's "type" argument; setArguments has to happen
     * before the fragment is attached, which is why it runs before the adapter is set.
     */
    private void setData(Fragment mPageFragment_1, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        mPageFragment_1.setArguments(bundle);
    }

}
