/*
 * Binds the sixteen views of the toolbar_extra_cause layout into typed public fields, with the
 * layout merged directly into a ViewGroup the caller supplies. Control runs from inflate, which
 * adds the layout's views to that parent, to bind. bind resolves each view by its id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find.
 * getRoot hands back the parent itself, so a caller that adds or removes the root is moving its
 * own container.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexExpandingTextView;

import java.util.Objects;

public final class ToolbarExtraCauseBinding implements ViewBinding {
  /**
   * It is whatever View bind received, which after inflate is the caller's parent rather than
   * anything from toolbar_extra_cause.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout beneficiaryButton;

  @NonNull
  public final TextView beneficiaryButtonText;

  @NonNull
  public final LinearLayout causeHeaderBottom;

  @NonNull
  public final ConstraintLayout causeHeaderTop;

  @NonNull
  public final Button createListingButton;

  @NonNull
  public final ValdadexExpandingTextView description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView isVerified;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView tickerEarnings;

  @NonNull
  public final TextView tickerTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout verifiedContainer;

  private ToolbarExtraCauseBinding(@NonNull View rootView,
      @NonNull LinearLayout beneficiaryButton, @NonNull TextView beneficiaryButtonText,
      @NonNull LinearLayout causeHeaderBottom, @NonNull ConstraintLayout causeHeaderTop,
      @NonNull Button createListingButton, @NonNull ValdadexExpandingTextView description,
      @NonNull TextView descriptionTitle, @NonNull View divider, @NonNull ImageView heroImage,
      @NonNull TextView isVerified, @NonNull ImageView logo, @NonNull ImageView shareButton,
      @NonNull TextView tickerEarnings, @NonNull TextView tickerTitle, @NonNull TextView title,
      @NonNull LinearLayout verifiedContainer) {
    this.rootView = rootView;
    this.beneficiaryButton = beneficiaryButton;
    this.beneficiaryButtonText = beneficiaryButtonText;
    this.causeHeaderBottom = causeHeaderBottom;
    this.causeHeaderTop = causeHeaderTop;
    this.createListingButton = createListingButton;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.divider = divider;
    this.heroImage = heroImage;
    this.isVerified = isVerified;
    this.logo = logo;
    this.shareButton = shareButton;
    this.tickerEarnings = tickerEarnings;
    this.tickerTitle = tickerTitle;
    this.title = title;
    this.verifiedContainer = verifiedContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument overload attaches the views to parent, so inflating twice into the same
   * parent appends a second copy of every view. bind then resolves each id to the first match its
   * child-by-child search meets, which is the earlier copy.
   */
  @NonNull
  public static ToolbarExtraCauseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message parent, before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.toolbar_extra_cause, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarExtraCauseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves the
    // labelled block with id still naming that view, and the code after the block turns it into
    // the error message.
    int id;
    missingId: {
      // Lookups run in the order below. If beneficiary_button and title are both absent, the error
      // names beneficiary_button, and title is never checked.
      id = R.id.beneficiary_button;
      LinearLayout beneficiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryButton == null) {
        break missingId;
      }

      id = R.id.beneficiary_button_text;
      TextView beneficiaryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryButtonText == null) {
        break missingId;
      }

      id = R.id.cause_header_bottom;
      LinearLayout causeHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (causeHeaderBottom == null) {
        break missingId;
      }

      id = R.id.cause_header_top;
      ConstraintLayout causeHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (causeHeaderTop == null) {
        break missingId;
      }

      id = R.id.create_listing_button;
      Button createListingButton = ViewBindings.findChildViewById(rootView, id);
      if (createListingButton == null) {
        break missingId;
      }

      id = R.id.description;
      ValdadexExpandingTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so a view of any class carrying this id satisfies the
      // lookup. The other fifteen require a specific class, and a mismatch there fails with
      // ClassCastException on assignment instead of the missing-id message.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.is_verified;
      TextView isVerified = ViewBindings.findChildViewById(rootView, id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ticker_earnings;
      TextView tickerEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tickerEarnings == null) {
        break missingId;
      }

      id = R.id.ticker_title;
      TextView tickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tickerTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verified_container;
      LinearLayout verifiedContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifiedContainer == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view; the constructor takes them in
      // field order.
      return new ToolbarExtraCauseBinding(rootView, beneficiaryButton, beneficiaryButtonText,
          causeHeaderBottom, causeHeaderTop, createListingButton, description, descriptionTitle,
          divider, heroImage, isVerified, logo, shareButton, tickerEarnings, tickerTitle, title,
          verifiedContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare nothing, and a layout lacking any listed
    // id fails at run time here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
