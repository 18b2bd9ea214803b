/*
 * Wraps the color attribute pill layout in an object whose final fields point at its checkbox,
 * click catcher, color background, name label, gradient image and multicolor image. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each id under that root in a
 * fixed order and throws a NullPointerException naming the first one missing. Otherwise it casts
 * the root to ConstraintLayout and stores every view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ColorAttributePillFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View clickCatcher;

  @NonNull
  public final View colorBackground;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView multicolor;

  private ColorAttributePillFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull View clickCatcher, @NonNull View colorBackground,
      @NonNull TextView colorName, @NonNull ImageView gradient, @NonNull ImageView multicolor) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clickCatcher = clickCatcher;
    this.colorBackground = colorBackground;
    this.colorName = colorName;
    this.gradient = gradient;
    this.multicolor = multicolor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorAttributePillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorAttributePillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens below instead, which keeps root pointing at the inflated view rather than at parent.
    View root = inflater.inflate(R.layout.color_attribute_pill_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorAttributePillFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox;
      // Assigning the generic result to a CheckBox local inserts a cast, so a view with this id of
      // another type throws ClassCastException instead of reaching the null check.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.click_catcher;
      View clickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (clickCatcher == null) {
        break missingId;
      }

      id = R.id.color_background;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.color_name;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.multicolor;
      ImageView multicolor = ViewBindings.findChildViewById(rootView, id);
      if (multicolor == null) {
        break missingId;
      }

      // This cast runs only after all six children were found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, never with the missing-id error.
      return new ColorAttributePillFragmentBinding((ConstraintLayout) rootView, checkbox,
          clickCatcher, colorBackground, colorName, gradient, multicolor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
