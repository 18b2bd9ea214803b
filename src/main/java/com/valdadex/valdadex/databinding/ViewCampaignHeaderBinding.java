/*
 * Binds the view_campaign_header layout, whose root is a ConstraintLayout, to eighteen typed child
 * references that callers use instead of their own lookups. The inflate overloads create the tree
 * and pass it to bind. bind looks up every child by id in a fixed order, and a binding exists only
 * once all eighteen are found. Each field is final and set once in the constructor, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexExpandingTextView;

public final class ViewCampaignHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView campaignType;

  @NonNull
  public final LinearLayout charityContainer;

  /**
   * This field is typed as ValdadexExpandingTextView, so the layout must declare that class at
   * R.id.description. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ValdadexExpandingTextView description;

  /**
   * A ConstraintLayout Group is still a View found by id like the rest, so bind treats it as
   * required too.
   */
  @NonNull
  public final Group descriptionGroup;

  /**
   * The three dividers are bound as plain View, so any view class at divider_1, divider_2 or
   * divider_3 passes bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Unlike the dividers, this view must be a Space in the layout.
   */
  @NonNull
  public final Space divider2Space;

  @NonNull
  public final View divider3;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView isVerified;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout tickerContainer;

  @NonNull
  public final TextView tickerEarnings;

  @NonNull
  public final TextView tickerTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout verifiedContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ViewCampaignHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView campaignType, @NonNull LinearLayout charityContainer,
      @NonNull ValdadexExpandingTextView description, @NonNull Group descriptionGroup,
      @NonNull View divider1, @NonNull View divider2, @NonNull Space divider2Space,
      @NonNull View divider3, @NonNull LinearLayout header, @NonNull TextView headline,
      @NonNull TextView isVerified, @NonNull LinearLayout linksContainer, @NonNull ImageView logo,
      @NonNull LinearLayout tickerContainer, @NonNull TextView tickerEarnings,
      @NonNull TextView tickerTitle, @NonNull TextView title,
      @NonNull LinearLayout verifiedContainer) {
    this.rootView = rootView;
    this.campaignType = campaignType;
    this.charityContainer = charityContainer;
    this.description = description;
    this.descriptionGroup = descriptionGroup;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider2Space = divider2Space;
    this.divider3 = divider3;
    this.header = header;
    this.headline = headline;
    this.isVerified = isVerified;
    this.linksContainer = linksContainer;
    this.logo = logo;
    this.tickerContainer = tickerContainer;
    this.tickerEarnings = tickerEarnings;
    this.tickerTitle = tickerTitle;
    this.title = title;
    this.verifiedContainer = verifiedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is the same view bind was given.
    return rootView;
  }

  @NonNull
  public static ViewCampaignHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params shape the root without adding
    // it. The addView below then attaches it, and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.view_campaign_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first miss. A null result breaks out of this
    // labelled block and skips the return, leaving id on the missing view. For example, if logo is
    // absent, the twelve views before it are found, id ends as R.id.logo, and the views after it
    // are never searched.
    missingId: {
      id = R.id.campaign_type;
      TextView campaignType = ViewBindings.findChildViewById(rootView, id);
      if (campaignType == null) {
        break missingId;
      }

      id = R.id.charity_container;
      LinearLayout charityContainer = ViewBindings.findChildViewById(rootView, id);
      if (charityContainer == null) {
        break missingId;
      }

      id = R.id.description;
      ValdadexExpandingTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_group;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider2_space;
      Space divider2Space = ViewBindings.findChildViewById(rootView, id);
      if (divider2Space == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.is_verified;
      TextView isVerified = ViewBindings.findChildViewById(rootView, id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.links_container;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ticker_container;
      LinearLayout tickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickerContainer == null) {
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

      // The cast requires the root of the bound tree to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ViewCampaignHeaderBinding((ConstraintLayout) rootView, campaignType,
          charityContainer, description, descriptionGroup, divider1, divider2, divider2Space,
          divider3, header, headline, isVerified, linksContainer, logo, tickerContainer,
          tickerEarnings, tickerTitle, title, verifiedContainer);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into its full name,
    // such as one ending in id/logo, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
