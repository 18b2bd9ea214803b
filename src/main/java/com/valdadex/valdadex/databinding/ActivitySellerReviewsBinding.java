/*
 * Binds the activity_seller_reviews layout, a toolbar above a content frame, to typed fields. The
 * inflate methods pass the inflated root to bind, which looks up both required views and throws
 * with the missing one's resource name if either is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivitySellerReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout sellerReviewContent;

  @NonNull
  public final SimpleToolbar toolbar;

  private ActivitySellerReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout sellerReviewContent, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.sellerReviewContent = sellerReviewContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellerReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellerReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_seller_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * seller_review_content is checked before toolbar, so when both are absent only the content
   * frame is reported. rootView must be a RelativeLayout or the final cast throws.
   */
  @NonNull
  public static ActivitySellerReviewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.seller_review_content;
      FrameLayout sellerReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (sellerReviewContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySellerReviewsBinding((RelativeLayout) rootView, sellerReviewContent,
          toolbar);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
