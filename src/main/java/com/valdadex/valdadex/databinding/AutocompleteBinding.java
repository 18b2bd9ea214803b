/*
 * Inflates the autocomplete layout into a parent the caller supplies and gives typed access to its
 * dimmer, tab layout and ClickableViewPager. The only inflate here adds the layout's views
 * straight into the parent and then binds against that parent. As a result, the binding's root is
 * the parent itself rather than a view from the layout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ClickableViewPager;

public final class AutocompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout dimmer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ClickableViewPager viewPager;

  private AutocompleteBinding(@NonNull View rootView, @NonNull LinearLayout dimmer,
      @NonNull TabLayout tabLayout, @NonNull ClickableViewPager viewPager) {
    this.rootView = rootView;
    this.dimmer = dimmer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is always attached to it. A null parent fails here
    // with a named NullPointerException instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this method twice on one parent adds
    // the views twice.
    inflater.inflate(R.layout.autocomplete, parent);
    return bind(parent);
  }

  @NonNull
  public static AutocompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dimmer;
      LinearLayout dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ClickableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so getRoot returns whatever was passed in, which from
      // inflate is the parent.
      return new AutocompleteBinding(rootView, dimmer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
