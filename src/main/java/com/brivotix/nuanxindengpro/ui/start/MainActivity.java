/*
 * Hosts five tab fragments in R.id.main_container and switches between them by hiding all of them
 * and showing one, so a fragment keeps its state once created. The RadioGroup and selectTab drive
 * each other. A tick maps the checked id to its index in TAB_IDS and calls selectTab, and
 * selectTab ticks the button for the index it shows. Fragments are made on first selection and
 * tagged "tab" plus the index, which lets a recreated activity find them again.
 */
package com.brivotix.nuanxindengpro.ui.start;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.IndexHomePageFragment_;
import com.brivotix.nuanxindengpro.ui.fragment.MallFragment;
import com.brivotix.nuanxindengpro.ui.fragment.MessageFragment;
import com.brivotix.nuanxindengpro.ui.fragment.MinePageFragment_;
import com.brivotix.nuanxindengpro.ui.fragment.ShoppingCartFragment;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.Constant;

/**
 * 主页面: 首页, 商城, 购物车, 消息, 我的 五个标签
 */
public class MainActivity extends BBaseActivity {

    /**
     * The array order fixes each tab's index: 0 home, 1 mall, 2 cart, 3 message, 4 mine, the same
     * order createFragment and Constant.select_tab use.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_mall, R.id.tab_cart, R.id.tab_message, R.id.tab_mine};

    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup main_tabs;
    /**
     * -1 means nothing is shown yet, so the first selectTab(0) is not skipped by the early return.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_tabs = (RadioGroup) findViewById(R.id.main_tabs);
        main_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        selectTab(i);
                    }
                }
            }
        });
        // After recreation the FragmentManager has already restored the tagged fragments; looking
        // them up keeps selectTab from adding a second copy of each.
        if (savedInstanceState != null) {
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        selectTab(0);
    }

    /**
     * 回到前台时切换到其他页面要求的标签
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.select_tab >= 0) {
            selectTab(Constant.select_tab);
            Constant.select_tab = -1;
        }
    }

    public void selectTab(int index) {
        // This also ends the re-entry from the setChecked call below, whose listener calls
        // selectTab again with the same index, because currentTab is set before that call.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new MallFragment();
            case 2:
                return new ShoppingCartFragment();
            case 3:
                return new MessageFragment();
            case 4:
                return new MinePageFragment_();
            default:
                return new IndexHomePageFragment_();
        }
    }
}
