/*
 * Binds a LinearLayout-rooted button, exposing the root both through getRoot() and as allButton,
 * plus one TextView beneath it. Both inflate overloads produce an unattached view, add it to the
 * parent when asked, and pass it to bind, which throws if the text child is absent.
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

import com.valdadex.valdadex.R;

public final class ItemListSubButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allButton;

  @NonNull
  public final TextView buttonText;

  private ItemListSubButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allButton,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSubButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back without a parent, so layout attributes on its root are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSubButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_sub_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSubButtonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if button_text is also missing.
    LinearLayout allButton = (LinearLayout) rootView;

    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new ItemListSubButtonBinding((LinearLayout) rootView, allButton, buttonText);
    }
    // Only the button_text lookup can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
