/*
 * Binds the syi_preview_fragment layout: seven child views looked up by id, plus the root itself
 * exposed a second time as frameLayout. The inflate overloads delegate to bind, which checks the
 * ids in declaration order and throws, naming the first one not found. Only a complete set
 * produces an instance.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final LinearLayout changeOrNextButtonContainer;

  /**
   * Refers to the same object as rootView and getRoot, and is typed ConstraintLayout despite its
   * name. bind takes it from the root directly rather than by lookup, because findChildViewById
   * only searches below the root.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final FrameLayout itemListingPreview;

  @NonNull
  public final Button previewBackButton;

  @NonNull
  public final FrameLayout previewBanner;

  @NonNull
  public final Button updateTemplateButton;

  /**
   * Three Button parameters sit among these, so swapping arguments in the call from bind would
   * compile but attach the wrong buttons.
   */
  private SyiPreviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull TextView bannerTitle, @NonNull LinearLayout changeOrNextButtonContainer,
      @NonNull ConstraintLayout frameLayout, @NonNull FrameLayout itemListingPreview,
      @NonNull Button previewBackButton, @NonNull FrameLayout previewBanner,
      @NonNull Button updateTemplateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerTitle = bannerTitle;
    this.changeOrNextButtonContainer = changeOrNextButtonContainer;
    this.frameLayout = frameLayout;
    this.itemListingPreview = itemListingPreview;
    this.previewBackButton = previewBackButton;
    this.previewBanner = previewBanner;
    this.updateTemplateButton = updateTemplateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value; parent, if present, only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.syi_preview_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiPreviewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if back_button and banner_title resolve but change_or_next_button_container
    // does not, id still holds that container's id after the break, and the message names it.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.change_or_next_button_container;
      LinearLayout changeOrNextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeOrNextButtonContainer == null) {
        break missingId;
      }

      // Needs no lookup or null check; id keeps the previous step's value, which does no harm
      // because it is reassigned before the next break. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.item_listing_preview;
      FrameLayout itemListingPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemListingPreview == null) {
        break missingId;
      }

      id = R.id.preview_back_button;
      Button previewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (previewBackButton == null) {
        break missingId;
      }

      id = R.id.preview_banner;
      FrameLayout previewBanner = ViewBindings.findChildViewById(rootView, id);
      if (previewBanner == null) {
        break missingId;
      }

      id = R.id.update_template_button;
      Button updateTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateTemplateButton == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so it and frameLayout end up holding
      // one shared reference.
      return new SyiPreviewFragmentBinding((ConstraintLayout) rootView, backButton, bannerTitle,
          changeOrNextButtonContainer, frameLayout, itemListingPreview, previewBackButton,
          previewBanner, updateTemplateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a view that was absent under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
