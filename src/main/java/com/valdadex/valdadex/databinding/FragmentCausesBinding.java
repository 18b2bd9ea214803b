/*
 * Binds the fragment_causes layout, whose LinearLayout root holds a tab layout, a search input,
 * two text views and a ViewPager2. inflate produces the view tree, and bind resolves the five
 * children by id. bind fails with a NullPointerException naming the first absent child, and a
 * binding object exists only after every lookup succeeds.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexSearchInputView;

public final class FragmentCausesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout causesTabLayout;

  @NonNull
  public final ValdadexSearchInputView searchInput;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView totalCausesText;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCausesBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout causesTabLayout, @NonNull ValdadexSearchInputView searchInput,
      @NonNull TextView sortText, @NonNull TextView totalCausesText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.causesTabLayout = causesTabLayout;
    this.searchInput = searchInput;
    this.sortText = sortText;
    this.totalCausesText = totalCausesText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCausesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCausesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root equal to the layout root that bind casts to
    // LinearLayout. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_causes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCausesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If both sort_text and view_pager were absent, only sort_text would be reported, since the
    // block breaks at the first failure.
    missingId: {
      id = R.id.causes_tab_layout;
      TabLayout causesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (causesTabLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      ValdadexSearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.total_causes_text;
      TextView totalCausesText = ViewBindings.findChildViewById(rootView, id);
      if (totalCausesText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException.
      return new FragmentCausesBinding((LinearLayout) rootView, causesTabLayout, searchInput,
          sortText, totalCausesText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
