/*
 * Wraps the views of the fragment_base_dialog layout as typed final fields. Callers get an
 * instance only through inflate or bind. inflate builds the view tree and hands its root to bind.
 * bind finds each required child by id and passes the results to the private constructor. The
 * caller either gets a binding with all five references non-null, or bind throws before any
 * binding exists.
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

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;

public final class FragmentBaseDialogBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the supplied view to MaterialCardView, so a
   * root of another type fails with ClassCastException after the four lookups succeed.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout dialogButtons;

  @NonNull
  public final ValdadexButton negativeButton;

  @NonNull
  public final ValdadexButton positiveButton;

  private FragmentBaseDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout dialogButtons,
      @NonNull ValdadexButton negativeButton, @NonNull ValdadexButton positiveButton) {
    this.rootView = rootView;
    this.content = content;
    this.dialogButtons = dialogButtons;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, and that
    // root is what bind needs; a given parent still supplies layout params. If attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }

      id = R.id.negative_button;
      ValdadexButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      ValdadexButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new FragmentBaseDialogBinding((MaterialCardView) rootView, content, dialogButtons,
          negativeButton, positiveButton);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found.
    // If content exists but dialog_buttons does not, the message ends in id/dialog_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
