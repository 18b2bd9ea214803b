/*
 * Wraps the ask-seller dialog layout and exposes its header, listing image and info block, listing
 * number and title, notice icon and text, question field, question scroll view and username label
 * as typed final fields. The inflate overloads build the dialog_ask_seller layout and pass its
 * root to bind. bind looks up the ten children in a fixed order, throws a NullPointerException
 * naming the first id it cannot find, and on success casts the root to RelativeLayout and
 * constructs the binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdelix.toolkit.view.scroll.RoamScrollView;
import com.valdadex.valdadex.R;

public final class DialogAskSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView itemListingImage;

  @NonNull
  public final LinearLayout itemListingInfo;

  @NonNull
  public final TextView itemListingNumber;

  @NonNull
  public final TextView itemListingTitle;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final EditText questionMessage;

  @NonNull
  public final RoamScrollView questionScroll;

  @NonNull
  public final TextView username;

  private DialogAskSellerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView itemListingImage, @NonNull LinearLayout itemListingInfo,
      @NonNull TextView itemListingNumber, @NonNull TextView itemListingTitle,
      @NonNull ImageView noticeIcon, @NonNull TextView noticeText,
      @NonNull EditText questionMessage, @NonNull RoamScrollView questionScroll,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.header = header;
    this.itemListingImage = itemListingImage;
    this.itemListingInfo = itemListingInfo;
    this.itemListingNumber = itemListingNumber;
    this.itemListingTitle = itemListingTitle;
    this.noticeIcon = noticeIcon;
    this.noticeText = noticeText;
    this.questionMessage = questionMessage;
    this.questionScroll = questionScroll;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the dialog's own root; asking the inflater
    // to attach would return parent instead.
    View root = inflater.inflate(R.layout.dialog_ask_seller, parent, false);
    // If attachToParent is true, parent has to be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so after a break the variable holds the failing one. If
    // header through notice_text are present but question_message is absent, the message names
    // question_message, and question_scroll and username are skipped.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_listing_image;
      ImageView itemListingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemListingImage == null) {
        break missingId;
      }

      id = R.id.item_listing_info;
      LinearLayout itemListingInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemListingInfo == null) {
        break missingId;
      }

      id = R.id.item_listing_number;
      TextView itemListingNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemListingNumber == null) {
        break missingId;
      }

      id = R.id.item_listing_title;
      TextView itemListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemListingTitle == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.question_message;
      // The generic lookup is assigned to an EditText, so a view under this id that is not an
      // EditText throws ClassCastException here rather than the missing-id error.
      EditText questionMessage = ViewBindings.findChildViewById(rootView, id);
      if (questionMessage == null) {
        break missingId;
      }

      id = R.id.question_scroll;
      RoamScrollView questionScroll = ViewBindings.findChildViewById(rootView, id);
      if (questionScroll == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogAskSellerBinding((RelativeLayout) rootView, header, itemListingImage,
          itemListingInfo, itemListingNumber, itemListingTitle, noticeIcon, noticeText,
          questionMessage, questionScroll, username);
    }
    // Turns the numeric id held after the break into its resource name for the exception text;
    // this is reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
