/*
 * Subclass that does the AndroidAnnotations wiring for MyServiceActivity. It sets the layout,
 * fills the four view fields, attaches the click on the add button and then calls tablayout. It
 * also offers intent builders for starting this screen. onCreate registers for view-change
 * callbacks before the parent's onCreate and sets the content view after it. Each setContentView
 * override then fires onViewChanged, so views are bound before any setup touches them.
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
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyServiceActivity_
    extends MyServiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers the listener with it. The
        // previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged runs only once the views exist.
        setContentView(R.layout.activity_my_service);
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
        // Every layout change notifies the listener, which rebinds the fields and runs tablayout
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
    public static MyServiceActivity_.IntentBuilder_ intent(Context context) {
        return new MyServiceActivity_.IntentBuilder_(context);
    }

    public static MyServiceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyServiceActivity_.IntentBuilder_(supportFragment);
    }

    public static MyServiceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyServiceActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_newly_increased = ((TextView) hasViews.internalFindViewById(R.id.bt_newly_increased));
        tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tablayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // The click handler is attached only if the layout has a view with this id. Without one,
        // no listener is set and nothing fails.
        View view_bt_newly_increased = hasViews.internalFindViewById(R.id.bt_newly_increased);
        if (view_bt_newly_increased!= null) {
            view_bt_newly_increased.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click to the annotated method, which opens the add-service
                    // screen.
                    bt_newly_increased();
                }

            }
            );
        }
        // tablayout runs last, after every field and the click listener are in place.
        tablayout();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyServiceActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyServiceActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's activity as the context. The fragment itself is kept so it can
            // start the screen for a result.
            super(fragment.getActivity(), MyServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyServiceActivity_.class);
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
