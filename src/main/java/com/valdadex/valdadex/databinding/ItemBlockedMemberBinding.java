/*
 * Inflates or wraps the item_blocked_member layout and holds its ConstraintLayout root, alias
 * text, icon image and the unblock_button text view. Inflation always goes through bind, which
 * resolves the three children in a fixed order and throws a NullPointerException naming the first
 * one missing. Each field is final and set once in the private constructor, so callers get either
 * a complete binding or an exception.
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

public final class ItemBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliasText;

  @NonNull
  public final ImageView icon;

  /**
   * The view found under unblock_button must be a TextView or a subclass; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView unblockButton;

  private ItemBlockedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aliasText, @NonNull ImageView icon, @NonNull TextView unblockButton) {
    this.rootView = rootView;
    this.aliasText = aliasText;
    this.icon = icon;
    this.unblockButton = unblockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so the returned root is
    // the item's ConstraintLayout.
    View root = inflater.inflate(R.layout.item_blocked_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedMemberBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The order alias_text, icon, unblock_button decides which id the error reports when several
    // are absent. For example, if both icon and unblock_button are missing, the message names
    // icon.
    missingId: {
      id = R.id.alias_text;
      TextView aliasText = ViewBindings.findChildViewById(rootView, id);
      if (aliasText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.unblock_button;
      TextView unblockButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemBlockedMemberBinding((ConstraintLayout) rootView, aliasText, icon,
          unblockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
