/*
 * Binds a linear-layout screen stacking a search input, a TabLayout and a ViewPager2. inflate
 * builds the tab_pager layout and passes its root to bind. bind finds the three children in order,
 * search input first, and throws a NullPointerException naming the first id that is absent. The
 * tabs and the pager are only located here; nothing in this class links them or sets an adapter.
 */
package app.ui.binding;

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
import com.valdadex.valdadex.components.ValdadexSearchInputView;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValdadexSearchInputView searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding3(@NonNull LinearLayout rootView,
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
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflater call, so the parent serves only for layout params.
   * addView attaches the root when the flag is true, and a null parent then throws.
   */
  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(CommonResourceIds.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.search_input;
      ValdadexSearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Reached only when the search input was found; if both it and the tab layout are absent,
      // the message names search_input.
      id = ResourceIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast follows all three lookups, so a root of the wrong class is reported
      // by ClassCastException, not by the missing-view message.
      return new TabPagerBinding3((LinearLayout) rootView, searchInput, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
