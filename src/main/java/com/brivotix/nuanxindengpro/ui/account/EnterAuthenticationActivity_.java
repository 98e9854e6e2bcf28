/*
 * Binds the layout to EnterAuthenticationActivity: it fills the view fields, attaches click
 * listeners that call the matching handler methods, and then runs initView. During onCreate it
 * installs its own OnViewChangedNotifier, so that registering itself as a listener lands on that
 * notifier. Setting the content view then notifies it, which triggers onViewChanged.
 * IntentBuilder_ creates intents for this class from a Context or from either kind of Fragment.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.xw.repo.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterAuthenticationActivity_ extends EnterAuthenticationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; each setContentView overload notifies it after the
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach to this instance's notifier, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, so view binding and initView run only after
        // this line, not during super.onCreate.
        setContentView(R.layout.activity_enter_authentication);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the type expected by the caller decides T.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Binds each field by id, then attaches click listeners only to views that were found, so a
     * view missing from the layout leaves its field null and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_skip = ((TextView) hasViews.internalFindViewById(R.id.bt_skip));
        ed_name = ((XEditText) hasViews.internalFindViewById(R.id.ed_name));
        ed_code = ((XEditText) hasViews.internalFindViewById(R.id.ed_code));
        bt_card_front = ((ImageView) hasViews.internalFindViewById(R.id.bt_card_front));
        bt_card_reverse = ((ImageView) hasViews.internalFindViewById(R.id.bt_card_reverse));
        img_state = ((ImageView) hasViews.internalFindViewById(R.id.img_state));
        bt_certificate_front = ((ImageView) hasViews.internalFindViewById(R.id.bt_certificate_front));
        bt_certificate_reverse = ((ImageView) hasViews.internalFindViewById(R.id.bt_certificate_reverse));
        bt_submit = ((Button) hasViews.internalFindViewById(R.id.bt_submit));
        certificate_list = ((RecyclerView) hasViews.internalFindViewById(R.id.certificate_list));
        bt_add = ((TextView) hasViews.internalFindViewById(R.id.bt_add));
        bt_reUpdate_front = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_reUpdate_front));
        bt_reUpdate_back = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_reUpdate_back));
        if (bt_skip!= null) {
            bt_skip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_skip();
                }

            }
            );
        }
        if (bt_back!= null) {
            bt_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_back();
                }

            }
            );
        }
        if (bt_reUpdate_front!= null) {
            bt_reUpdate_front.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_reUpdate_front();
                }

            }
            );
        }
        if (bt_reUpdate_back!= null) {
            bt_reUpdate_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_reUpdate_back();
                }

            }
            );
        }
        if (bt_add!= null) {
            bt_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_add();
                }

            }
            );
        }
        if (bt_card_front!= null) {
            bt_card_front.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_card_front();
                }

            }
            );
        }
        if (bt_card_reverse!= null) {
            bt_card_reverse.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_card_reverse();
                }

            }
            );
        }
        if (bt_submit!= null) {
            bt_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EnterAuthenticationActivity_.this.bt_submit();
                }

            }
            );
        }
        // initView runs last because it uses certificate_list, bt_skip and the edit fields bound
        // above.
        initView();
    }

    /**
     * Builds intents that target this class; the stored fragment fields decide how startForResult
     * launches the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EnterAuthenticationActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EnterAuthenticationActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the Context for the intent.
            super(fragment.getActivity(), EnterAuthenticationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EnterAuthenticationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is preferred over the framework fragment, so that the result is
            // delivered to whichever fragment started the request.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context starts for a result; any other Context
                    // can only start the activity, so requestCode is not used in that case.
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
