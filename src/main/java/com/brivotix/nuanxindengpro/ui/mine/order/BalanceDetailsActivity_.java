/*
 * Subclass that AndroidAnnotations uses to run BalanceDetailsActivity: it binds the @ViewById
 * fields, calls init, and offers intent builders for starting the screen. In onCreate it registers
 * itself with its own OnViewChangedNotifier, runs the parent's onCreate, then sets the layout.
 * Every setContentView overload notifies that notifier, which leads to onViewChanged, where views
 * are looked up and init runs. The layout is only set here, so callers must start this class
 * rather than BalanceDetailsActivity.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceDetailsActivity_ extends BalanceDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; listeners registered during init_ are attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current so that the registration in init_ lands on
        // it. The previous notifier is restored after super.onCreate so an outer setup is left as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below calls notifyViewChanged, which
        // binds the views and runs init. Each later setContentView call would bind again and rerun
        // init.
        setContentView(R.layout.activity_balance_details2);
    }

    /**
     * Lets the notifier look up views through this activity; the cast is unchecked, so a wrong
     * view type only fails where the caller assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for starting this screen; the source passed in (context, framework fragment or
     * support fragment) decides who receives a result.
     */
    public static BalanceDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new BalanceDetailsActivity_.IntentBuilder_(context);
    }

    public static BalanceDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BalanceDetailsActivity_.IntentBuilder_(fragment);
    }

    public static BalanceDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BalanceDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the three injected fields before init, which uses tablayout and viewPager.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tablayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BalanceDetailsActivity_.IntentBuilder_> {

        /**
         * Only the field matching the constructor used is set; both stay null for the Context
         * constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BalanceDetailsActivity_.class);
        }

        /**
         * fragment.getActivity() is used as the context, so the fragment has to be attached when
         * the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BalanceDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BalanceDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
