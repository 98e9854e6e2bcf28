/*
 * Subclass of PrescribeActivity that binds the layout's views into the inherited fields, attaches
 * the click handlers, calls init, and offers an intent builder for opening the screen. onCreate
 * installs this instance's OnViewChangedNotifier while the parent onCreate runs, and registers
 * this object with it. setContentView then makes the notifier call onViewChanged, which does the
 * lookups. Every setContentView overload notifies, so binding and init rerun whenever the content
 * view is replaced.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R.id;
import com.brivotix.nuanxindengpro.R.layout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrescribeActivity_ extends PrescribeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; notifyViewChanged passes this activity to
     * each of them as the HasViews source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this notifier is current; the previous one is
        // put back after the parent onCreate so other code is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate has finished, so view binding and init happen only once
        // the base activity is set up.
        setContentView(layout.activity_prescribe);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type is trusted, and a wrong id or type fails
        // at the assignment.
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
     * The three factories cover a Context, a platform Fragment and a support Fragment, so a result
     * can go back to whichever one started the screen.
     */
    public static PrescribeActivity_.IntentBuilder_ intent(Context context) {
        return new PrescribeActivity_.IntentBuilder_(context);
    }

    public static PrescribeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PrescribeActivity_.IntentBuilder_(fragment);
    }

    public static PrescribeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PrescribeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up every field by id before attaching listeners, and calls init last so that init
        // and setData see bound views.
        bt_back = ((ImageButton) hasViews.internalFindViewById(id.bt_back));
        ed_name = ((EditText) hasViews.internalFindViewById(id.ed_name));
        ed_age = ((EditText) hasViews.internalFindViewById(id.ed_age));
        bt_choice = ((ImageView) hasViews.internalFindViewById(id.bt_choice));
        bt_select = ((ImageView) hasViews.internalFindViewById(id.bt_select));
        radio_gender = ((RadioGroup) hasViews.internalFindViewById(id.radio_gender));
        radio_has = ((RadioGroup) hasViews.internalFindViewById(id.radio_has));
        ed_idea = ((EditText) hasViews.internalFindViewById(id.ed_idea));
        gender_female = ((RadioButton) hasViews.internalFindViewById(id.gender_female));
        radioButtion_1 = ((RadioButton) hasViews.internalFindViewById(id.radioButtion_1));
        radioButtion_2 = ((RadioButton) hasViews.internalFindViewById(id.radioButtion_2));
        ed_record = ((EditText) hasViews.internalFindViewById(id.ed_record));
        case_list = ((RecyclerView) hasViews.internalFindViewById(id.case_list));
        bt_submit = ((RelativeLayout) hasViews.internalFindViewById(id.bt_submit));
        icon = ((ImageView) hasViews.internalFindViewById(id.icon));
        bt_add = ((ImageView) hasViews.internalFindViewById(id.bt_add));
        bt_minus = ((ImageView) hasViews.internalFindViewById(id.bt_minus));
        tv_commodity_name = ((TextView) hasViews.internalFindViewById(id.tv_commodity_name));
        tv_price = ((TextView) hasViews.internalFindViewById(id.tv_price));
        tv_submit = ((TextView) hasViews.internalFindViewById(id.tv_submit));
        tv_specification = ((TextView) hasViews.internalFindViewById(id.tv_specification));
        number = ((TextView) hasViews.internalFindViewById(id.number));
        View view_minus = hasViews.internalFindViewById(id.bt_minus);
        // Listeners are attached only when the view exists, so a layout without that id is
        // skipped.
        if (view_minus != null) {
            view_minus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_minus();
                }

            }
            );
        }
        View view_add = hasViews.internalFindViewById(id.bt_add);
        if (view_add != null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_add();
                }

            }
            );
        }
        View view_submit = hasViews.internalFindViewById(id.bt_submit);
        if (view_submit != null) {
            view_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_submit();
                }

            }
            );
        }
        // Bound just before init, which still matters because setData may call setChecked on it.
        gender_male = ((RadioButton) hasViews.internalFindViewById(id.gender_male));
        init();
    }

    /**
     * The builder targets PrescribeActivity_, so launches go through this subclass and its view
     * binding.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PrescribeActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PrescribeActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), PrescribeActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PrescribeActivity_ .class);
            fragmentSupport = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat. A context that is not an Activity uses
            // plain startActivity, so no result comes back. The support-fragment path does not
            // pass lastOptions.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context so callers can chain follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
