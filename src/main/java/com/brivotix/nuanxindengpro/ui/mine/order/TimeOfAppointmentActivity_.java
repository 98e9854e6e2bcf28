/*
 * Shows the appointment-time screen: it inflates the layout, binds the view fields and click
 * handlers of the parent activity, and offers a builder that starts this screen. Control runs from
 * onCreate to setContentView, which fires the notifier, which calls onViewChanged, which finds
 * every view, attaches the click listeners and finally calls the parent's init(). The notifier
 * field links these steps, so the listener has to be registered on it before any content view is
 * set. The nested IntentBuilder_ picks whether an Activity, a framework Fragment or a support
 * Fragment launches the screen.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeOfAppointmentActivity_
    extends TimeOfAppointmentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that tells this activity, as its registered listener, when a content
     * view has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so that registration in init_ and
        // anything registered during super.onCreate attach to it; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs before setContentView, so the view fields it inherits are
        // still unset at this point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here goes through the override below, which notifies and so runs
        // onViewChanged once the views exist.
        setContentView(R.layout.activity_time_of_appointment);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through the HasViews interface; it resolves ids against
        // this activity's current content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so setting new content rebinds all fields,
        // re-attaches the listeners and calls init() again.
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

    public static TimeOfAppointmentActivity_.IntentBuilder_ intent(Context context) {
        return new TimeOfAppointmentActivity_.IntentBuilder_(context);
    }

    public static TimeOfAppointmentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TimeOfAppointmentActivity_.IntentBuilder_(fragment);
    }

    public static TimeOfAppointmentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TimeOfAppointmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with a matching widget type, otherwise a
        // ClassCastException is thrown; an id absent from the layout leaves its field null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_Monday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Monday));
        bt_Tuesday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Tuesday));
        bt_Wednesday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Wednesday));
        bt_Thursday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Thursday));
        bt_Friday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Friday));
        bt_work_shift = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_work_shift));
        bt_closing_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_closing_time));
        bt_Saturday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Saturday));
        bt_Sunday = ((CheckBox) hasViews.internalFindViewById(R.id.bt_Sunday));
        bt_work_shift_Weekend = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_work_shift_Weekend));
        bt_closing_time_Weekend = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_closing_time_Weekend));
        tv_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        tv_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        tv_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        tv_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
        bt_confirm = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_confirm));
        // The null checks mean a missing clickable view gets no listener instead of throwing.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TimeOfAppointmentActivity_.this.bt_confirm();
                }
            });
        }
        if (bt_work_shift!= null) {
            bt_work_shift.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TimeOfAppointmentActivity_.this.bt_work_shift();
                }
            });
        }
        if (bt_closing_time!= null) {
            bt_closing_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TimeOfAppointmentActivity_.this.bt_closing_time();
                }
            });
        }
        if (bt_work_shift_Weekend!= null) {
            bt_work_shift_Weekend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TimeOfAppointmentActivity_.this.bt_work_shift_Weekend();
                }
            });
        }
        if (bt_closing_time_Weekend!= null) {
            bt_closing_time_Weekend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TimeOfAppointmentActivity_.this.bt_closing_time_Weekend();
                }
            });
        }
        // Called last so that init() sees every field and listener already set up.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TimeOfAppointmentActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TimeOfAppointmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment must
            // already be attached when the builder is created.
            super(fragment.getActivity(), TimeOfAppointmentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TimeOfAppointmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch preference: support fragment first, then framework fragment, then an Activity
            // context, so the result goes back to the fragment when one was given.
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
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started with a plain startActivity and the request code is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
