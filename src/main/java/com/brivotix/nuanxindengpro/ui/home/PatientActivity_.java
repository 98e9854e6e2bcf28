/*
 * Subclass that binds the annotated views of PatientActivity and builds intents to open it.
 * onCreate registers this activity with its own view-change notifier and then sets the layout.
 * Setting the layout fires onViewChanged, which binds bt_back and patient_list and then calls
 * init. IntentBuilder_ can start the screen from a Context, a framework Fragment or a support
 * Fragment.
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

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatientActivity_ extends PatientActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier of this instance; each setContentView overload tells it that the views have
     * changed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registrations made in init_ and during the base
        // onCreate go to this instance, and it is swapped back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so view binding and init run at this point.
        setContentView(R.layout.activity_patient);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and the result is null when findViewById finds no view with that
        // id.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * After the layout changes, registered listeners rebind the views.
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

    public static PatientActivity_.IntentBuilder_ intent(Context context) {
        return new PatientActivity_.IntentBuilder_(context);
    }

    public static PatientActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PatientActivity_.IntentBuilder_(fragment);
    }

    public static PatientActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PatientActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout is bound as null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        patient_list = ((RecyclerView) hasViews.internalFindViewById(R.id.patient_list));
        // init runs last because it needs patient_list to be bound already.
        init();
    }

    /**
     * Records which kind of caller created it, so that startForResult can send the result back to
     * that caller.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PatientActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PatientActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PatientActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PatientActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then an Activity
            // context. Any other context gets a plain startActivity.
            if (fragmentSupport_!= null) {
                ((android.support.v4.app.Fragment) fragmentSupport_).startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, requestCode is not used and no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain actions that run after the start.
            return new PostActivityStarter(context);
        }

    }

}
