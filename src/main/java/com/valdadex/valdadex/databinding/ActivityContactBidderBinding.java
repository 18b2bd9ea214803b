/*
 * Binds the activity_contact_bidder layout, handing callers thirteen typed child views plus the
 * root RelativeLayout. Inflating goes through bind, which resolves the children one at a time in
 * the same order as the fields and constructor parameters. It returns only when all thirteen are
 * present. The first absent id stops the sequence and is reported by resource name in a
 * NullPointerException, so a partially bound instance is never returned.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evdelix.toolkit.view.scroll.RoamScrollView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.cell.ItemListingListCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityContactBidderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemListingListCell contactBidderCell;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View contactButtonBuffer;

  /**
   * Shares its RelativeLayout type with the root: the constructor's first argument is the root and
   * its fourth is this container, and the compiler cannot tell them apart.
   */
  @NonNull
  public final RelativeLayout contactButtonContent;

  @NonNull
  public final SwitchMaterial contactCopy;

  @NonNull
  public final ValdadexTextView contactCount;

  @NonNull
  public final ValdadexTextView contactFrom;

  @NonNull
  public final ValdadexEditText contactMessage;

  @NonNull
  public final ValdadexTextView contactPrompt;

  @NonNull
  public final RoamScrollView contactScrollview;

  @NonNull
  public final ValdadexTextView contactSend;

  @NonNull
  public final ValdadexTextView contactTo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Five parameters are ValdadexTextView, so swapping two of them still compiles but binds the
   * wrong view. Keep argument order matching the field names.
   */
  private ActivityContactBidderBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemListingListCell contactBidderCell, @NonNull View contactButtonBuffer,
      @NonNull RelativeLayout contactButtonContent, @NonNull SwitchMaterial contactCopy,
      @NonNull ValdadexTextView contactCount, @NonNull ValdadexTextView contactFrom,
      @NonNull ValdadexEditText contactMessage, @NonNull ValdadexTextView contactPrompt,
      @NonNull RoamScrollView contactScrollview, @NonNull ValdadexTextView contactSend,
      @NonNull ValdadexTextView contactTo, @NonNull ProgressBar progress,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.contactBidderCell = contactBidderCell;
    this.contactButtonBuffer = contactButtonBuffer;
    this.contactButtonContent = contactButtonContent;
    this.contactCopy = contactCopy;
    this.contactCount = contactCount;
    this.contactFrom = contactFrom;
    this.contactMessage = contactMessage;
    this.contactPrompt = contactPrompt;
    this.contactScrollview = contactScrollview;
    this.contactSend = contactSend;
    this.contactTo = contactTo;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBidderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBidderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below so that the value
    // handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_contact_bidder, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBidderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before searching, so the value at a break is the view that was
      // missing. For example, if contact_message is absent, id equals R.id.contact_message when
      // control leaves the block, and the six lookups after it never run.
      id = R.id.contact_bidder_cell;
      // findChildViewById is generic and its result is cast on assignment, so a view with this id
      // but a different class fails here with a ClassCastException rather than coming back null.
      ItemListingListCell contactBidderCell = ViewBindings.findChildViewById(rootView, id);
      if (contactBidderCell == null) {
        break missingId;
      }

      id = R.id.contact_button_buffer;
      View contactButtonBuffer = ViewBindings.findChildViewById(rootView, id);
      if (contactButtonBuffer == null) {
        break missingId;
      }

      id = R.id.contact_button_content;
      RelativeLayout contactButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (contactButtonContent == null) {
        break missingId;
      }

      id = R.id.contact_copy;
      SwitchMaterial contactCopy = ViewBindings.findChildViewById(rootView, id);
      if (contactCopy == null) {
        break missingId;
      }

      id = R.id.contact_count;
      ValdadexTextView contactCount = ViewBindings.findChildViewById(rootView, id);
      if (contactCount == null) {
        break missingId;
      }

      id = R.id.contact_from;
      ValdadexTextView contactFrom = ViewBindings.findChildViewById(rootView, id);
      if (contactFrom == null) {
        break missingId;
      }

      id = R.id.contact_message;
      ValdadexEditText contactMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contact_prompt;
      ValdadexTextView contactPrompt = ViewBindings.findChildViewById(rootView, id);
      if (contactPrompt == null) {
        break missingId;
      }

      id = R.id.contact_scrollview;
      RoamScrollView contactScrollview = ViewBindings.findChildViewById(rootView, id);
      if (contactScrollview == null) {
        break missingId;
      }

      id = R.id.contact_send;
      ValdadexTextView contactSend = ViewBindings.findChildViewById(rootView, id);
      if (contactSend == null) {
        break missingId;
      }

      id = R.id.contact_to;
      ValdadexTextView contactTo = ViewBindings.findChildViewById(rootView, id);
      if (contactTo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws a ClassCastException
      // before the binding exists.
      return new ActivityContactBidderBinding((RelativeLayout) rootView, contactBidderCell,
          contactButtonBuffer, contactButtonContent, contactCopy, contactCount, contactFrom,
          contactMessage, contactPrompt, contactScrollview, contactSend, contactTo, progress,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
