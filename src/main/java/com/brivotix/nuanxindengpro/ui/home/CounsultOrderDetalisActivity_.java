/*
 * Wires the order detail screen's layout and view fields into the base activity and gives callers
 * a way to start it. During onCreate it registers itself with its own notifier, and each
 * setContentView then asks that notifier to call onViewChanged, which looks up every view field by
 * id and calls init. Because onCreate sets the layout itself, init and its first getData run
 * before onCreate returns. IntentBuilder_ builds the launch intent from a context or either kind
 * of fragment and picks how to start the activity from what it was given.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatRatingBar;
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

public final class CounsultOrderDetalisActivity_
    extends CounsultOrderDetalisActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept for this instance's lifetime, so that later setContentView calls rebind the fields and
     * run init again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so that init_ registers this activity here rather
        // than with a shared one, and it is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fires onViewChanged, so the fields are bound and init
        // has run once this line returns.
        setContentView(R.layout.activity_counsult_order_detalis);
    }

    /**
     * Unchecked cast to whatever type the caller assigns; a view whose real type does not match
     * its field fails with ClassCastException in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges
     * around this call.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    /**
     * All three setContentView overloads rebind the fields after the layout changes, so a layout
     * set by any path reaches onViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Entry points for launching the screen; the caller sets the order "id" extra on the returned
     * builder.
     */
    public static CounsultOrderDetalisActivity_.IntentBuilder_ intent(Context context) {
        return new CounsultOrderDetalisActivity_.IntentBuilder_(context);
    }

    public static CounsultOrderDetalisActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CounsultOrderDetalisActivity_.IntentBuilder_(fragment);
    }

    public static CounsultOrderDetalisActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CounsultOrderDetalisActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Each field gets the view with its own id from the current layout, and a missing id leaves
     * that field null. init is called only after every field is set, because getData's reply
     * handling uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tv_clock = ((ImageView) hasViews.internalFindViewById(R.id.tv_clock));
        head_img = ((CircleImageView) hasViews.internalFindViewById(R.id.head_img));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_tilte = ((TextView) hasViews.internalFindViewById(R.id.tv_tilte));
        tv_true_name = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_true_name));
        tv_age = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_age));
        tv_gender = ((TextView) hasViews.internalFindViewById(R.id.tv_gender));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tv_describe = ((TextView) hasViews.internalFindViewById(R.id.tv_describe));
        server_icon = ((CircleImageView) hasViews.internalFindViewById(R.id.server_icon));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tv_serve = ((RelativeLayout) hasViews.internalFindViewById(R.id.tv_serve));
        order_message = ((LinearLayout) hasViews.internalFindViewById(R.id.order_message));
        evaluate_message = ((LinearLayout) hasViews.internalFindViewById(R.id.evaluate_message));
        bt_private_letter = ((TextView) hasViews.internalFindViewById(R.id.bt_private_letter));
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tv_nickname = ((TextView) hasViews.internalFindViewById(R.id.tv_nickname));
        tv_ages = ((TextView) hasViews.internalFindViewById(R.id.tv_ages));
        tv_way = ((TextView) hasViews.internalFindViewById(R.id.tv_way));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_discounts = ((TextView) hasViews.internalFindViewById(R.id.tv_discounts));
        tv_serve_data = ((TextView) hasViews.internalFindViewById(R.id.tv_serve_data));
        tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        tv_issue = ((TextView) hasViews.internalFindViewById(R.id.tv_issue));
        tv_notarize_data = ((TextView) hasViews.internalFindViewById(R.id.tv_notarize_data));
        tv_first_data = ((TextView) hasViews.internalFindViewById(R.id.tv_first_data));
        tv_finish_data = ((TextView) hasViews.internalFindViewById(R.id.tv_finish_data));
        buttom_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.buttom_layout));
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        rate_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.rate_layout));
        rating_rate = ((AppCompatRatingBar) hasViews.internalFindViewById(R.id.rating_rate));
        tv_evaluate = ((TextView) hasViews.internalFindViewById(R.id.tv_evaluate));
        layout_affirm = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_affirm));
        layout_first_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_first_time));
        layout_finish_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_finish_time));
        init();
    }

    /**
     * Remembers which fragment, if any, the intent came from so a result returns to that fragment
     * instead of its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CounsultOrderDetalisActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CounsultOrderDetalisActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CounsultOrderDetalisActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CounsultOrderDetalisActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order: support fragment first, then platform fragment, then an Activity context.
         * A plain context starts the activity without a request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Returned for any of the launch paths, built from the stored context.
            return new PostActivityStarter(context);
        }

    }

}
