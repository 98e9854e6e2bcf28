/*
 * Subclass that does the AndroidAnnotations wiring for MyDiscountCouponActivity: it sets the
 * layout, fills the view fields and then calls init. It also offers intent builders for starting
 * this screen. The order in onCreate matters: it first registers itself for view-change callbacks,
 * then runs the parent's onCreate, and only then sets the content view. Each setContentView
 * override fires onViewChanged, which binds the views before init uses them.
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

public final class MyDiscountCouponActivity_
    extends MyDiscountCouponActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers the listener with it. The
        // previous notifier is restored once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the views exist when the override below notifies
        // onViewChanged.
        setContentView(R.layout.activity_my_discount_coupon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is not checked here. A view of another type fails with ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change notifies the listener, so each call rebinds the fields and runs init
        // again.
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
     * Entry points that build an Intent for this screen from a Context, a support fragment or a
     * platform fragment.
     */
    public static MyDiscountCouponActivity_.IntentBuilder_ intent(Context context) {
        return new MyDiscountCouponActivity_.IntentBuilder_(context);
    }

    public static MyDiscountCouponActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyDiscountCouponActivity_.IntentBuilder_(supportFragment);
    }

    public static MyDiscountCouponActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyDiscountCouponActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each annotated field by id before init, which relies on them.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tablayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyDiscountCouponActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyDiscountCouponActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's activity as the context. The fragment itself is kept so it can
            // start the screen for a result.
            super(fragment.getActivity(), MyDiscountCouponActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyDiscountCouponActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses how to start the screen. A support fragment, then a platform fragment, then
            // an Activity context each start it for a result with requestCode. Any other context
            // can only start it plainly, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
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
