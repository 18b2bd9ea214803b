/*
 * Binds the fragment_causes_sheet layout: a LinearLayout root holding a search input, a TabLayout
 * and a ViewPager2. inflate builds the views, and bind finds the three children by id in that
 * order. bind stops at the first absent child with a NullPointerException naming it, and the
 * private constructor runs only when all three were found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexSearchInputView;

public final class FragmentCausesSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValdadexSearchInputView searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCausesSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ValdadexSearchInputView searchInput, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCausesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCausesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's LinearLayout because attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_causes_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCausesSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and leaves id set to the view that could not
    // be found.
    missingId: {
      id = R.id.search_input;
      ValdadexSearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast is the final check and is reached only after all three lookups
      // succeed.
      return new FragmentCausesSheetBinding((LinearLayout) rootView, searchInput, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
