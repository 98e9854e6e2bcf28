/*
 * Subclass that makes RecipeOrderDetailsActivity work at runtime: it inflates the layout, binds
 * every annotated view field, calls init and offers builders for launch intents. Control runs from
 * onCreate to setContentView to the notifier's onViewChanged, which looks up each view by id
 * before calling init. As a result, init sees the bound views. IntentBuilder_ remembers whether it
 * came from a context, a framework fragment or a support fragment, so a result returns to that
 * caller.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Launch intents should target this class; the parent alone neither binds its views nor calls
 * init.
 */
public final class RecipeOrderDetailsActivity_
        extends RecipeOrderDetailsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives the registration made in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one, so the registration in init_ lands
        // on it. The previous notifier is restored right after super.onCreate, which leaves other
        // objects untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout notifies onViewChangedNotifier_ directly, so views are bound and
        // init runs within onCreate, after the base class's onCreate.
        setContentView(R.layout.activity_recipe_order_details);
    }

    /**
     * View lookup used by onViewChanged; it searches the activity's content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is set. Calling any of them again rebinds the
     * fields and reruns init, which creates a new adapter and sends another detail request.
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

    /**
     * Entry points for building a launch intent. The fragment overloads let a result go back to
     * that fragment.
     */
    public static RecipeOrderDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new RecipeOrderDetailsActivity_.IntentBuilder_(context);
    }

    public static RecipeOrderDetailsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RecipeOrderDetailsActivity_.IntentBuilder_(fragment);
    }

    public static RecipeOrderDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RecipeOrderDetailsActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds the fields by id, casting each view to its field's type. A missing id leaves that
     * field null, and a view of another type throws ClassCastException. init is called last, so it
     * sees the bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tv_reminder = ((TextView) hasViews.internalFindViewById(R.id.tv_reminder));
        refundable_returnable_list = ((RecyclerView) hasViews.internalFindViewById(R.id.refundable_returnable_list));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_age = ((TextView) hasViews.internalFindViewById(R.id.tv_age));
        tv_gender = ((TextView) hasViews.internalFindViewById(R.id.tv_gender));
        tv_irritability = ((TextView) hasViews.internalFindViewById(R.id.tv_irritability));
        case_list = ((RecyclerView) hasViews.internalFindViewById(R.id.case_list));
        bt_no_pass = ((TextView) hasViews.internalFindViewById(R.id.bt_no_pass));
        bt_pass = ((TextView) hasViews.internalFindViewById(R.id.bt_pass));
        bt_private_letter = ((TextView) hasViews.internalFindViewById(R.id.bt_private_letter));
        tv_commodity_name = ((TextView) hasViews.internalFindViewById(R.id.tv_commodity_name));
        tv_describe = ((TextView) hasViews.internalFindViewById(R.id.tv_describe));
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tv_describes = ((TextView) hasViews.internalFindViewById(R.id.tv_describes));
        tv_check_state = ((TextView) hasViews.internalFindViewById(R.id.tv_check_state));
        tv_doctor_name = ((TextView) hasViews.internalFindViewById(R.id.tv_doctor_name));
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        tv_doctor_time = ((TextView) hasViews.internalFindViewById(R.id.tv_doctor_time));
        tv_doctor_result = ((TextView) hasViews.internalFindViewById(R.id.tv_doctor_result));
        tv_platform_admin = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_admin));
        tv_platform_time = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_time));
        tv_platform_feedback = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_feedback));
        tv_platform_result = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_result));
        tv_finish_date = ((TextView) hasViews.internalFindViewById(R.id.tv_finish_date));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        button_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.button_layout));
        img_state = ((ImageView) hasViews.internalFindViewById(R.id.img_state));
        init();
    }

    /**
     * Holds at most one source fragment. The fragment constructors take their context from
     * fragment.getActivity(), so the fragment must be attached when the builder is created.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<RecipeOrderDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecipeOrderDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), RecipeOrderDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RecipeOrderDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks who starts the activity: a support fragment first, then a framework fragment, then
         * the context if it is an Activity. Any other context falls back to startActivity, which
         * ignores the request code and returns no result.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
