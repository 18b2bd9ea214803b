/*
 * Inflates or wraps the item_buyer_protection_footer layout and holds its ConstraintLayout root
 * and one required text view, stored as textBrameLinFooter. All inflation goes through bind, so a
 * binding exists only if text_buyer_protection_footer is found.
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

public final class ItemBrameLinFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBrameLinFooter;

  private ItemBrameLinFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBrameLinFooter) {
    this.rootView = rootView;
    this.textBrameLinFooter = textBrameLinFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrameLinFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrameLinFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buyer_protection_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrameLinFooterBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The field textBrameLinFooter is filled from the id text_buyer_protection_footer. When that
      // view is absent, the break leaves id on it and the thrown message carries its full resource
      // name.
      id = R.id.text_buyer_protection_footer;
      TextView textBrameLinFooter = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinFooter == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemBrameLinFooterBinding((ConstraintLayout) rootView,
          textBrameLinFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
