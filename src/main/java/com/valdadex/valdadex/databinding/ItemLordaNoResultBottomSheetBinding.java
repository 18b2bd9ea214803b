/*
 * Binds the layout item_commit_to_buy_result_bottom_sheet, rooted in a LinearLayout, to an image,
 * a LordaNoItemListing view and two TextViews. Both inflate overloads build the view unattached,
 * optionally add it to the parent, and call bind. bind looks up the four children in the order
 * image, listing, info, title, and either returns a binding holding all of them or throws naming
 * the first one absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.listing.lordano.LordaNoItemListing;

public final class ItemLordaNoResultBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCommitResult;

  @NonNull
  public final LordaNoItemListing itemCommitResult;

  @NonNull
  public final TextView textCommitResultInfo;

  @NonNull
  public final TextView textCommitResultTitle;

  private ItemLordaNoResultBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCommitResult, @NonNull LordaNoItemListing itemCommitResult,
      @NonNull TextView textCommitResultInfo, @NonNull TextView textCommitResultTitle) {
    this.rootView = rootView;
    this.imageCommitResult = imageCommitResult;
    this.itemCommitResult = itemCommitResult;
    this.textCommitResultInfo = textCommitResultInfo;
    this.textCommitResultTitle = textCommitResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLordaNoResultBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLordaNoResultBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_commit_to_buy_result_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLordaNoResultBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_commit_result;
      ImageView imageCommitResult = ViewBindings.findChildViewById(rootView, id);
      if (imageCommitResult == null) {
        break missingId;
      }

      id = R.id.item_commit_result;
      // findChildViewById takes its return type from this variable, so a view of another class
      // under item_commit_result raises ClassCastException here instead of reaching the null
      // check.
      LordaNoItemListing itemCommitResult = ViewBindings.findChildViewById(rootView, id);
      if (itemCommitResult == null) {
        break missingId;
      }

      id = R.id.text_commit_result_info;
      TextView textCommitResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCommitResultInfo == null) {
        break missingId;
      }

      id = R.id.text_commit_result_title;
      TextView textCommitResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCommitResultTitle == null) {
        break missingId;
      }

      return new ItemLordaNoResultBottomSheetBinding((LinearLayout) rootView, imageCommitResult,
          itemCommitResult, textCommitResultInfo, textCommitResultTitle);
    }
    // id still holds the first lookup that came back null, for example text_commit_result_info
    // when the image and listing were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
