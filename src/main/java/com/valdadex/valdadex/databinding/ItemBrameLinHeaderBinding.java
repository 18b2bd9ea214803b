/*
 * Inflates or wraps the item_buyer_protection_header layout and exposes seven children: one image
 * view and six text views. Each inflate path ends in bind, which resolves the children one at a
 * time in a fixed order and throws a NullPointerException naming the first absent id. Fields are
 * named textBrameLinHeader* while their ids use text_buyer_protection_header*, so bind is the only
 * place that pairs the two.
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

public final class ItemBrameLinHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBrameLinHeader;

  @NonNull
  public final TextView textBrameLinHeader;

  @NonNull
  public final TextView textBrameLinHeaderListTitle;

  @NonNull
  public final TextView textBrameLinHeaderNew;

  @NonNull
  public final TextView textBrameLinHeaderPoint1;

  @NonNull
  public final TextView textBrameLinHeaderPoint2;

  @NonNull
  public final TextView textBrameLinHeaderTitle;

  /**
   * Six of the seven parameters are TextViews, so a reordered call would still compile. bind
   * passes the arguments in the same order as these parameters, which is alphabetical by field
   * name.
   */
  private ItemBrameLinHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBrameLinHeader,
      @NonNull TextView textBrameLinHeader,
      @NonNull TextView textBrameLinHeaderListTitle,
      @NonNull TextView textBrameLinHeaderNew,
      @NonNull TextView textBrameLinHeaderPoint1,
      @NonNull TextView textBrameLinHeaderPoint2,
      @NonNull TextView textBrameLinHeaderTitle) {
    this.rootView = rootView;
    this.imageBrameLinHeader = imageBrameLinHeader;
    this.textBrameLinHeader = textBrameLinHeader;
    this.textBrameLinHeaderListTitle = textBrameLinHeaderListTitle;
    this.textBrameLinHeaderNew = textBrameLinHeaderNew;
    this.textBrameLinHeaderPoint1 = textBrameLinHeaderPoint1;
    this.textBrameLinHeaderPoint2 = textBrameLinHeaderPoint2;
    this.textBrameLinHeaderTitle = textBrameLinHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrameLinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrameLinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the ConstraintLayout is the root handed to bind. Attaching to a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_buyer_protection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrameLinHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookup order is image, header, list_title, new, point_1, point_2, title. If point_2 and
    // title are both absent, id is left on point_2, only that name is reported, and title is never
    // checked.
    missingId: {
      id = R.id.image_buyer_protection_header;
      // The view under image_buyer_protection_header must be an ImageView or a subclass. Any other
      // type throws ClassCastException on this assignment instead of reaching the missing-view
      // branch.
      ImageView imageBrameLinHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageBrameLinHeader == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header;
      TextView textBrameLinHeader = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeader == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header_list_title;
      TextView textBrameLinHeaderListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeaderListTitle == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header_new;
      TextView textBrameLinHeaderNew = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeaderNew == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header_point_1;
      TextView textBrameLinHeaderPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeaderPoint1 == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header_point_2;
      TextView textBrameLinHeaderPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeaderPoint2 == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_header_title;
      TextView textBrameLinHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBrameLinHeaderTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's, pairing point_1 with
      // textBrameLinHeaderPoint1 and point_2 with textBrameLinHeaderPoint2.
      return new ItemBrameLinHeaderBinding((ConstraintLayout) rootView,
          imageBrameLinHeader, textBrameLinHeader,
          textBrameLinHeaderListTitle, textBrameLinHeaderNew,
          textBrameLinHeaderPoint1, textBrameLinHeaderPoint2,
          textBrameLinHeaderTitle);
    }
    // getResourceName returns the full package:type/entry form, for example a name ending in
    // id/text_buyer_protection_header_title when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
