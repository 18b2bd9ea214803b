/*
 * Binds the color filter pill layout to the same six views the attribute pill binding exposes:
 * checkbox, click catcher, color background, name label, gradient and multicolor images. The only
 * difference is that it inflates color_filter_pill_fragment. The inflate overloads create the
 * layout and forward its root to bind. bind resolves each child by id, reports the first missing
 * one through a NullPointerException, and finally requires the root to be a ConstraintLayout.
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

public final class ColorFilterPillFragmentBinding implements ViewBinding {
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

  private ColorFilterPillFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ColorFilterPillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorFilterPillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching through inflate would make it return
    // parent instead of the pill's own root.
    View root = inflater.inflate(R.layout.color_filter_pill_fragment, parent, false);
    // A null parent with attachToParent set fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorFilterPillFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent id. If checkbox and click_catcher exist but
    // color_background does not, the thrown message names color_background, and color_name,
    // gradient and multicolor are not searched.
    missingId: {
      id = R.id.checkbox;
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

      // Every child was found by now; the root must still be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ColorFilterPillFragmentBinding((ConstraintLayout) rootView, checkbox, clickCatcher,
          colorBackground, colorName, gradient, multicolor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
