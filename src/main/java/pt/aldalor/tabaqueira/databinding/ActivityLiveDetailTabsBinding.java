/*
 * Maps the activity_live_detail_tabs layout, rooted in a ConstraintLayout, onto fields for a page
 * container, a TabLayout, a ViewPager and a nested topbar binding. inflate creates the tree and
 * passes its root to bind. bind looks up page, tabLayout, topbar and viewPager in that order, and
 * wraps topbar in TopbarBinding. It either returns a binding with all four fields set or throws
 * naming the first absent id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pt.aldalor.tabaqueira.R;

public final class ActivityLiveDetailTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat page;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the TopbarBinding built from the view with id topbar, not the view itself.
   */
  @NonNull
  public final TopbarBinding topbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLiveDetailTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat page, @NonNull TabLayout tabLayout,
      @NonNull TopbarBinding topbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.page = page;
    this.tabLayout = tabLayout;
    this.topbar = topbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; any attaching is done explicitly below, while parent
    // still supplies suitable LayoutParams.
    View root = inflater.inflate(R.layout.activity_live_detail_tabs, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.page;
      LinearLayoutCompat page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      // The ids tabLayout and viewPager are camelCase in the layout. A layout edited to use
      // underscores would break these lookups and land in the throw below.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // topbar is bound before viewPager is looked up. If viewPager is then missing, this binding
      // is built and discarded as the exception is thrown.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Depends on the layout root being a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityLiveDetailTabsBinding((ConstraintLayout) rootView, page, tabLayout,
          binding_topbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id that failed. For a missing viewPager it ends
    // in the form package:id/viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
