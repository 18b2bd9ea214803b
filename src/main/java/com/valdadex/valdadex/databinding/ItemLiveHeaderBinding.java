/*
 * Binds the item_live_header layout to four typed child views under a ConstraintLayout root.
 * inflate builds the layout detached, adds it to the parent only on request, and then calls bind.
 * bind finds the children by ID in a fixed order and either returns a binding holding all four or
 * throws a NullPointerException naming the first missing ID.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under action_button may be any TextView subclass; a view that
   * is not a TextView makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemLiveHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView liveIcon, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.liveIcon = liveIcon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here, because attachToRoot is false.
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHeaderBinding bind(@NonNull View rootView) {
    // Assigned before each of the four lookups so that the error path reports the right ID.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below, skipping
    // construction.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.live_icon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after action_button, live_icon, sub_title and title were all found. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemLiveHeaderBinding((ConstraintLayout) rootView, actionButton, liveIcon,
          subTitle, title);
    }
    // For example, if sub_title is absent, the lookup for title never runs, and the exception
    // message names R.id.sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
