/*
 * Runs the order-details screen: it fills every view field of ListernOrderDetailsActivity from the
 * layout and provides builders for starting the screen. onCreate makes this instance's notifier
 * current, registers the activity as its listener, and then restores the previous notifier. The
 * setContentView that follows fires the notifier, which calls onViewChanged to look up each view
 * and then run init. The fields are filled only in onViewChanged, so code that uses them must run
 * after setContentView.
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

public final class ListernOrderDetailsActivity_ extends ListernOrderDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload fires it, so the views are
     * looked up again whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while init_ registers the listener; the
        // previous notifier is then put back, so registrations made outside this call go to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, which fills the views and
        // calls init; the first detail request therefore starts here.
        setContentView(R.layout.activity_listern_order_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it returns null when the layout has no view with that id.
        return findViewById(id);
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
     * Callers start the screen through the returned builder, which targets this subclass so that
     * view lookup and init take place.
     */
    public static ListernOrderDetailsActivity_ .IntentBuilder_ intent(Context context) {
        return new ListernOrderDetailsActivity_ .IntentBuilder_(context);
    }

    public static ListernOrderDetailsActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ListernOrderDetailsActivity_ .IntentBuilder_(fragment);
    }

    public static ListernOrderDetailsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ListernOrderDetailsActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to its field's type; a missing id leaves the field null, and a view
        // of another type throws ClassCastException.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tv_clock = ((ImageView) hasViews.internalFindViewById(R.id.tv_clock));
        head_img = ((CircleImageView) hasViews.internalFindViewById(R.id.head_img));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_true_name = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_true_name));
        tv_age = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_age));
        tv_gender = ((TextView) hasViews.internalFindViewById(R.id.tv_gender));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tv_describe = ((TextView) hasViews.internalFindViewById(R.id.tv_describe));
        icon = ((CircleImageView) hasViews.internalFindViewById(R.id.icon));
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
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        buttom_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.buttom_layout));
        rate_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.rate_layout));
        rating_rate = ((AppCompatRatingBar) hasViews.internalFindViewById(R.id.rating_rate));
        tv_evaluate = ((TextView) hasViews.internalFindViewById(R.id.tv_evaluate));
        layout_affirm = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_affirm));
        layout_first_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_first_time));
        layout_finish_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_finish_time));
        // init runs last so that getData, and everything it leads to, finds every field filled.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * chooses how to launch from them.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ListernOrderDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment has to be attached when
            // the builder is made.
            super(fragment.getActivity(), ListernOrderDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ListernOrderDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, so the result goes
            // back to the fragment. Otherwise an Activity context starts for result, while any
            // other context falls back to plain startActivity, which drops requestCode and returns
            // no result.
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
