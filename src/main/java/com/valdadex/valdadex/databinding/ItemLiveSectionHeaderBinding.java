/*
 * Gives typed access to the ConstraintLayout root of the item_live_section_header layout, its
 * headerLive TextView and its LiveIconView. The one-argument inflate passes a null parent and
 * false, so its root stays detached until the caller adds it somewhere. The three-argument form
 * attaches only on request. Each path funnels into bind, which looks up both children by id and
 * refuses to build a binding unless both are found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.live.sections.LiveIconView;

public final class ItemLiveSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLive;

  @NonNull
  public final LiveIconView liveIcon;

  private ItemLiveSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLive, @NonNull LiveIconView liveIcon) {
    this.rootView = rootView;
    this.headerLive = headerLive;
    this.liveIcon = liveIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps the parent's layout params while leaving
    // the actual attaching to the addView call that follows.
    View root = inflater.inflate(R.layout.item_live_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_live;
      TextView headerLive = ViewBindings.findChildViewById(rootView, id);
      if (headerLive == null) {
        break missingId;
      }

      id = R.id.live_icon;
      // The lookup is typed by the variable, so a view under live_icon that is not a LiveIconView
      // fails with a ClassCastException, not with the missing-id error.
      LiveIconView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because getRoot promises that narrower type to
      // callers.
      return new ItemLiveSectionHeaderBinding((ConstraintLayout) rootView, headerLive, liveIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
