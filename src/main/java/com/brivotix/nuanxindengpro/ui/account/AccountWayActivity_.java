/*
 * Generated subclass that injects the views and click handler declared on AccountWayActivity.
 * During onCreate it makes its own notifier current, registers itself, then restores the previous
 * notifier. setContentView then fires notifyViewChanged, which calls onViewChanged to look up the
 * three views, wire bt_add and finally run init. The nested IntentBuilder_ builds intents for this
 * class from a Context or either kind of Fragment and starts them.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountWayActivity_
        extends AccountWayActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must come
        // before init_ and be undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override below then notifies
        // onViewChangedNotifier_, which triggers onViewChanged.
        setContentView(R.layout.activity_account_way);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies listeners, so setting content again repeats the view
     * lookups and runs init() a second time.
     */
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

    public static AccountWayActivity_.IntentBuilder_ intent(Context context) {
        return new AccountWayActivity_.IntentBuilder_(context);
    }

    public static AccountWayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AccountWayActivity_.IntentBuilder_(fragment);
    }

    public static AccountWayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountWayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast from findViewById; any id absent from the layout leaves its field
        // null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_add = ((ImageButton) hasViews.internalFindViewById(R.id.bt_add));
        account_way_list = ((RecyclerView) hasViews.internalFindViewById(R.id.account_way_list));
        // Click wiring is skipped when the layout has no bt_add; bt_back() is the handler bound to
        // that id.
        if (bt_add != null) {
            bt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountWayActivity_.this.bt_back();
                }
            });
        }
        // init() runs last so that the adapter setup sees the injected views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AccountWayActivity_.IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, recording which constructor built this
         * builder; startForResult checks them in order.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AccountWayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountWayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountWayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
