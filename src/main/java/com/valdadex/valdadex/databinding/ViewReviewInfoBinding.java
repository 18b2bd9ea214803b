/*
 * Binds the review info layout, whose root is a LinearLayout holding a single text view for the
 * no-reviews message. inflate builds the layout, optionally attaches it, and passes it to bind.
 * bind checks that the text view exists and then casts the root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class ViewReviewInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValdadexTextView noReviewsText;

  /**
   * Private; bind supplies both references after checking them.
   */
  private ViewReviewInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ValdadexTextView noReviewsText) {
    this.rootView = rootView;
    this.noReviewsText = noReviewsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach, so the caller must add the returned root
   * itself.
   */
  @NonNull
  public static ViewReviewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is attached only by the addView call below. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_review_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is missing, the block is left with id still set to it.
      id = R.id.no_reviews_text;
      ValdadexTextView noReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (noReviewsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewReviewInfoBinding((LinearLayout) rootView, noReviewsText);
    }
    // Reached only when the text view was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
