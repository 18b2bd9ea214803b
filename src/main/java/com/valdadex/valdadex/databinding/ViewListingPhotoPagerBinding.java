/*
 * Gives typed access to the ViewPager and the MagicIndicator of the listing photo pager layout.
 * inflate attaches the layout to a required parent and binds against it, so the parent becomes the
 * root; bind fails on the first of the two ids it cannot find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdadex.valdadex.R;

import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewListingPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private ViewListingPhotoPagerBinding(@NonNull View rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListingPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout is attached to it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_listing_photo_pager, parent);
    // Lookups then search all of parent's descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewListingPhotoPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicator is looked up before viewPager, so it is the one reported if both are missing.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewListingPhotoPagerBinding(rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
