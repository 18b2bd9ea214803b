/*
 * Binds a layout holding a single custom button group: inflate builds the syi_toggle_fragment
 * tree, and bind looks up auction_switch under the ConstraintLayout root, failing with the id's
 * resource name if it is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;

public final class SyiToggleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's button group class, so the view under auction_switch must be that class or
   * a subclass; a different class fails with ClassCastException during bind.
   */
  @NonNull
  public final ValdadexButtonGroup auctionSwitch;

  private SyiToggleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexButtonGroup auctionSwitch) {
    this.rootView = rootView;
    this.auctionSwitch = auctionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiToggleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiToggleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off and adding by hand keeps the returned root, not the parent, as
    // the value passed to bind.
    View root = inflater.inflate(R.layout.syi_toggle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiToggleFragmentBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auction_switch;
      ValdadexButtonGroup auctionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (auctionSwitch == null) {
        break missingId;
      }

      return new SyiToggleFragmentBinding((ConstraintLayout) rootView, auctionSwitch);
    }
    // Reached only through the break, with id still set to auction_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
