/*
 * Subclass through which the AndroidAnnotations library acts on PersonalDataActivity's
 * annotations: it sets the layout, looks up the annotated views, attaches the click handlers and
 * then calls init. onCreate makes this instance's notifier current while it registers itself as a
 * listener, and each setContentView overload fires that notifier, which calls onViewChanged to do
 * the binding. The nested IntentBuilder_ starts this screen from a Context, a platform Fragment or
 * a support Fragment.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalDataActivity_
    extends PersonalDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; it is the current notifier only while init_ and
     * super.onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, since registration goes to whichever notifier is
        // current; restoring the earlier one afterwards keeps this notifier tied to this instance
        // alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and the override below fires notifyViewChanged,
        // so binding happens only once the views exist.
        setContentView(R.layout.activity_personal_data);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews; it returns null for an id not in the
        // current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload fires the notifier after the content changes, so a later setContentView
        // call rebinds all fields and listeners to the new views and runs init again.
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
     * A fragment-based builder lets startForResult send the result to that fragment rather than to
     * its activity.
     */
    public static PersonalDataActivity_.IntentBuilder_ intent(Context context) {
        return new PersonalDataActivity_.IntentBuilder_(context);
    }

    public static PersonalDataActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalDataActivity_.IntentBuilder_(fragment);
    }

    public static PersonalDataActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalDataActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is set by id with a cast; a view missing from the layout leaves its field
        // null, and bt_back gets no click listener here.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_nickname = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_nickname));
        bt_phone = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_phone));
        bt_gender = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_gender));
        bt_date_of_birth = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_date_of_birth));
        bt_password = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_password));
        head_img = ((CircleImageView) hasViews.internalFindViewById(R.id.head_img));
        tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tv_gender = ((TextView) hasViews.internalFindViewById(R.id.tv_gender));
        tv_nickname = ((TextView) hasViews.internalFindViewById(R.id.tv_nickname));
        tv_birthday = ((TextView) hasViews.internalFindViewById(R.id.tv_birthday));
        {
            View view = hasViews.internalFindViewById(R.id.bt_nickname);
            // A missing view is skipped rather than failing; each listener only forwards to the
            // matching @Click method.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        bt_nickname();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_phone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        bt_phone();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_password);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        bt_password();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.head_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        head_img();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_date_of_birth);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        bt_date_of_birth();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_gender);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        bt_gender();
                    }

                }
                );
            }
        }
        // init runs last, after all fields and listeners are in place, as @AfterViews requires.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalDataActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalDataActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity is read at construction, so the fragment must already be attached, or
            // the builder's context is null.
            super(fragment.getActivity(), PersonalDataActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalDataActivity_.class);
            fragmentSupport_ = fragment;
        }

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
            return new PostActivityStarter(context);
        }

    }

}
