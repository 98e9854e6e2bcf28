/*
 * Subclass of AdeptDomainActivity that binds its @ViewById fields and runs init once the layout is
 * set, plus a builder for intents that start it. onCreate registers this activity as a view-change
 * listener on its own notifier and then sets the content view. Each setContentView override fires
 * the notifier, which calls onViewChanged to look up bt_back, bt_go and adept_domain_list and then
 * call init. IntentBuilder_ can start the screen from a Context, a framework Fragment or a support
 * Fragment, and startForResult picks the launch call that matches.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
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

public final class AdeptDomainActivity_
    extends AdeptDomainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while onViewChangedNotifier_ is the current notifier, so
        // it is swapped in around init_ and super.onCreate and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the views are found and init runs only after
        // super.onCreate has completed.
        setContentView(R.layout.activity_adept_domain);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's target type must match the view with that id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call looks the views up again and runs
        // init again.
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

    public static AdeptDomainActivity_.IntentBuilder_ intent(Context context) {
        return new AdeptDomainActivity_.IntentBuilder_(context);
    }

    public static AdeptDomainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AdeptDomainActivity_.IntentBuilder_(fragment);
    }

    public static AdeptDomainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AdeptDomainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled before init, which uses adept_domain_list and bt_go.
        bt_back = hasViews.internalFindViewById(R.id.bt_back);
        bt_go = hasViews.internalFindViewById(R.id.bt_go);
        adept_domain_list = hasViews.internalFindViewById(R.id.adept_domain_list);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdeptDomainActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdeptDomainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AdeptDomainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AdeptDomainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support Fragment, then framework Fragment, then Activity context; the
            // support path passes no options, and a context that is not an Activity can only start
            // the screen without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
