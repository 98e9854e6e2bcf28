/*
 * Binds the detail screen's views and offers a builder to launch it. onCreate installs its own
 * OnViewChangedNotifier, registers itself, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Every setContentView variant fires the notifier, which calls
 * onViewChanged to look up each field by id and then call init. The parent class never looks up
 * its own views, so starting ForOrderDetailsActivity directly would leave its fields null;
 * IntentBuilder_ targets this subclass instead.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForOrderDetailsActivity_
        extends ForOrderDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; setContentView fires it directly, so binding still works
     * after the global notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registration goes to whichever notifier is
        // current; restoring the previous one afterwards leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so init runs once views exist and before
        // onResume calls getDate.
        setContentView(R.layout.activity_for_order_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain findViewById call, which returns null when the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds every field and runs init again, which creates a fresh
        // adapter and grid manager.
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

    public static ForOrderDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ForOrderDetailsActivity_.IntentBuilder_(context);
    }

    public static ForOrderDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForOrderDetailsActivity_.IntentBuilder_(fragment);
    }

    public static ForOrderDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ForOrderDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view's type in the layout, or a ClassCastException is thrown
        // here.
        bt_back = (ImageButton) hasViews.internalFindViewById(R.id.bt_back);
        tv_clock = (ImageView) hasViews.internalFindViewById(R.id.tv_clock);
        tv_state = (RelativeLayout) hasViews.internalFindViewById(R.id.tv_state);
        print = (CircleImageView) hasViews.internalFindViewById(R.id.print);
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_status = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tv_describe = (TextView) hasViews.internalFindViewById(R.id.tv_describe);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        inquiry_message = (LinearLayout) hasViews.internalFindViewById(R.id.inquiry_message);
        order_message = (LinearLayout) hasViews.internalFindViewById(R.id.order_message);
        order_message2 = (LinearLayout) hasViews.internalFindViewById(R.id.order_message2);
        bt_finish = (TextView) hasViews.internalFindViewById(R.id.bt_finish);
        bt_again = (TextView) hasViews.internalFindViewById(R.id.bt_again);
        bt_private_letter = (TextView) hasViews.internalFindViewById(R.id.bt_private_letter);
        tv_classify = (TextView) hasViews.internalFindViewById(R.id.tv_classify);
        tv_ways = (TextView) hasViews.internalFindViewById(R.id.tv_ways);
        tv_money = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        tv_number = (TextView) hasViews.internalFindViewById(R.id.tv_number);
        tv_issue_data = (TextView) hasViews.internalFindViewById(R.id.tv_issue_data);
        tv_rod_data = (TextView) hasViews.internalFindViewById(R.id.tv_rod_data);
        tv_first_data = (TextView) hasViews.internalFindViewById(R.id.tv_first_data);
        tv_finish_data = (TextView) hasViews.internalFindViewById(R.id.tv_finish_data);
        tv_grade = (AppCompatRatingBar) hasViews.internalFindViewById(R.id.tv_grade);
        tv_evaluate = (TextView) hasViews.internalFindViewById(R.id.tv_evaluate);
        button_layout = (LinearLayout) hasViews.internalFindViewById(R.id.button_layout);
        line_item_list = (RecyclerView) hasViews.internalFindViewById(R.id.line_item_list);
        inquiry_time = (RelativeLayout) hasViews.internalFindViewById(R.id.inquiry_time);
        relation_time = (RelativeLayout) hasViews.internalFindViewById(R.id.relation_time);
        // init comes last because it uses line_item_list, which is bound just above.
        init();
    }

    /**
     * Builds an intent for this subclass from a context, a platform fragment or a support
     * fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ForOrderDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForOrderDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that
            // results go back to it.
            super(fragment.getActivity(), ForOrderDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForOrderDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority over a platform fragment, which takes priority
            // over the context; the support path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive results, so requestCode is
                    // dropped and a plain start is used.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
