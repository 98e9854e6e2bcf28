/*
 * Extends IndexHomePageFragment to bind its views and clicks. onCreate registers this object on a
 * private notifier, onCreateView supplies the layout, and onViewCreated fires the notifier.
 * onViewChanged then looks up each inherited view field by id, wires clicks to same-named methods
 * and finally calls init(). onDestroyView clears every bound field again. Instances should come
 * from builder(), since only this subclass performs the binding.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexHomePageFragment_
  extends IndexHomePageFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this fragment's view-changed listeners; onViewCreated fires it once per created view,
   * and that is what drives onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view returned by onCreateView; internalFindViewById searches only this view, so lookups
   * return null before onCreateView and after onDestroyView.
   */
  private View contentView_;

  public IndexHomePageFragment_() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so this one is swapped
    // in first and init_ registers on onViewChangedNotifier_. The previous notifier is restored
    // afterwards so other objects keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  public <T extends View> T internalFindViewById(int id) {
    // The unchecked cast lets callers assign the result to any View subtype; a wrong type fails
    // with ClassCastException where the caller uses it, not here.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass takes precedence; fragment_index_page is inflated only when the
    // superclass returns null, and it is not attached because the fragment manager attaches it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_index_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, so each reference into the old hierarchy is dropped here;
    // onViewChanged sets them again for the next view.
    contentView_ = null;
    head_img = null;
    tv_name = null;
    tv_on_line = null;
    tv_loinout = null;
    tv_details = null;
    bt_offer_a_reward = null;
    bt_consult = null;
    bt_give_ear_to = null;
    bt_prescription = null;
    bt_patient = null;
    bt_test = null;
    bt_all = null;
    bt_screen = null;
    index_list = null;
    refresh_Layout = null;
    tv_num_1 = null;
    tv_num_2 = null;
    tv_num_3 = null;
    tv_num_4 = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged with this object as the HasViews source, after the superclass has
    // handled the new view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IndexHomePageFragment_ .FragmentBuilder_ builder() {
    return new IndexHomePageFragment_ .FragmentBuilder_();
  }

  /**
   * Runs for each new view: it binds the fields first, then the click listeners, then calls
   * init(), so init() sees every field set (null only for ids missing from the layout).
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    head_img = ((CircleImageView) hasViews.internalFindViewById(R.id.head_img));
    tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    tv_on_line = ((TextView) hasViews.internalFindViewById(R.id.tv_on_line));
    tv_loinout = ((TextView) hasViews.internalFindViewById(R.id.tv_loinout));
    tv_details = ((TextView) hasViews.internalFindViewById(R.id.tv_details));
    bt_offer_a_reward = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_offer_a_reward));
    bt_consult = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_consult));
    bt_give_ear_to = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_give_ear_to));
    bt_prescription = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_prescription));
    bt_patient = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_patient));
    bt_test = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_test));
    bt_all = ((Spinner) hasViews.internalFindViewById(R.id.bt_all));
    bt_screen = ((Spinner) hasViews.internalFindViewById(R.id.bt_screen));
    index_list = ((RecyclerView) hasViews.internalFindViewById(R.id.index_list));
    refresh_Layout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refresh_Layout));
    tv_num_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_num_1));
    tv_num_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_num_2));
    tv_num_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_num_3));
    tv_num_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_num_4));
    {
      // Views absent from the layout are skipped rather than failing; eight views get a click
      // listener, each forwarding to the same-named method inherited from the superclass.
      View view = hasViews.internalFindViewById(R.id.bt_test);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_test();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_loinout);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.tv_loinout();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_on_line);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.tv_on_line();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_offer_a_reward);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_offer_a_reward();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_consult);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_consult();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_give_ear_to);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_give_ear_to();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_patient);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_patient();
          }

        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_prescription);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            IndexHomePageFragment_.this.bt_prescription();
          }

        });
      }
    }
    init();
  }

  /**
   * Builder whose build() returns this binding subclass, typed as IndexHomePageFragment, with the
   * collected arguments attached.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<IndexHomePageFragment_ .FragmentBuilder_, IndexHomePageFragment>
  {



    @Override
    public IndexHomePageFragment build() {
      IndexHomePageFragment_ fragment_ = new IndexHomePageFragment_();
      // args is the bundle filled through the inherited FragmentBuilder setters; it has to be set
      // before the fragment is added so getArguments can see it.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
