/*
 * Subclass of ArriveAccountActivity that binds its views and click handler through
 * AndroidAnnotations' view-change notifier. In onCreate it registers itself on its own notifier,
 * runs the parent onCreate, and then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged. That method fills the parent's fields, wires the finish
 * button and then calls init(). The nested IntentBuilder_ starts this activity from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArriveAccountActivity_ extends ArriveAccountActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which fires onViewChanged, so view fields are
        // null until this line has run.
        setContentView(R.layout.activity_arrive_account);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails only where the caller assigns or uses
        // the result.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notifier fires after the parent has installed the hierarchy, so lookups in
        // onViewChanged find the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder; the activity starts only when the builder's start methods are called.
     */
    public static ArriveAccountActivity_.IntentBuilder_ intent(Context context) {
        return new ArriveAccountActivity_.IntentBuilder_(context);
    }

    public static ArriveAccountActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ArriveAccountActivity_.IntentBuilder_(fragment);
    }

    public static ArriveAccountActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ArriveAccountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the id is absent from the layout, and these fields are assigned
        // without a check.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
        ed_card = ((EditText) hasViews.internalFindViewById(R.id.ed_card));
        ed_opening_bank = ((TextView) hasViews.internalFindViewById(R.id.ed_opening_bank));
        ed_sub_branch = ((EditText) hasViews.internalFindViewById(R.id.ed_sub_branch));
        View view_bt_finish = hasViews.internalFindViewById(R.id.bt_finish);
        // Only the finish button is null-checked before a listener is attached.
        if (view_bt_finish!= null) {
            view_bt_finish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArriveAccountActivity_.this.bt_finish();
                }

            }
            );
        }
        // Runs last, so init() sees every field bound above.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ArriveAccountActivity_.IntentBuilder_> {

        /**
         * At most one of these two is set, depending on which constructor built the builder; both
         * stay null for the Context constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ArriveAccountActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ArriveAccountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ArriveAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then an Activity
            // context; any other Context gets a plain startActivity, and requestCode is ignored
            // there.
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
