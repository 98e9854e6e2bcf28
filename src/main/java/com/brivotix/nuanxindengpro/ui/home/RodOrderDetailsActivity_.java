/*
 * Extends RodOrderDetailsActivity to set its layout, look up each view field, attach the bt_rod
 * click handler and then call init, and also provides an intent builder for launching the screen.
 * onCreate registers this activity with its own OnViewChangedNotifier. Every setContentView
 * override fires that notifier, which calls onViewChanged to fill the fields before init runs. The
 * order matters: init needs line_item_list bound.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RodOrderDetailsActivity_
  extends RodOrderDetailsActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance; init_ registers this activity as its listener.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier current while init_ registers the listener, then restores the
    // previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after super.onCreate; it fires onViewChanged and therefore init.
    setContentView(R.layout.activity_rod_order_details);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast of the lookup result; yields null when the id is not in the layout.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change rebinds every field and reruns init, which sends a new detail request.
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

  public static RodOrderDetailsActivity_ .IntentBuilder_ intent(Context context) {
    return new RodOrderDetailsActivity_ .IntentBuilder_(context);
  }

  public static RodOrderDetailsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new RodOrderDetailsActivity_ .IntentBuilder_(supportFragment);
  }

  public static RodOrderDetailsActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new RodOrderDetailsActivity_ .IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Looks up each field through HasViews, so the same code works for whatever view holder is
    // passed in.
    bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
    tv_clock = ((ImageView) hasViews.internalFindViewById(R.id.tv_clock));
    tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
    print = ((CircleImageView) hasViews.internalFindViewById(R.id.print));
    tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    tv_describe = ((TextView) hasViews.internalFindViewById(R.id.tv_describe));
    icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
    tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
    tv_classify = ((TextView) hasViews.internalFindViewById(R.id.tv_classify));
    tv_answer = ((TextView) hasViews.internalFindViewById(R.id.tv_answer));
    tv_issue_data = ((TextView) hasViews.internalFindViewById(R.id.tv_issue_data));
    tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
    tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
    tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
    inquiry_message = ((LinearLayout) hasViews.internalFindViewById(R.id.inquiry_message));
    line_item_list = ((RecyclerView) hasViews.internalFindViewById(R.id.line_item_list));
    order_message = ((LinearLayout) hasViews.internalFindViewById(R.id.order_message));
    bt_rod = ((FloatingActionButton) hasViews.internalFindViewById(R.id.bt_rod));
    // The click handler is attached only when the button exists in the layout.
    if (bt_rod!= null) {
      bt_rod.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          RodOrderDetailsActivity_.this.bt_rod();
        }

      }
      );
    }
    // init runs last, after all fields are set.
    init();
  }

  /**
   * Builds an intent for RodOrderDetailsActivity_ from a Context, a support Fragment or a platform
   * Fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<RodOrderDetailsActivity_ .IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, RodOrderDetailsActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // Fragment constructors use the fragment's activity as context and keep the fragment so the
      // result returns to it.
      super(fragment.getActivity(), RodOrderDetailsActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), RodOrderDetailsActivity_.class);
      fragment_ = fragment;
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
      // Returns a PostActivityStarter wrapping the same context.
      return new PostActivityStarter(context);
    }

  }

}
