/*
 * Holds typed references to the report dialog's views: two ValdadexCell rows (categories and
 * reasons), the category value and its divider, the description title, the remainingTextCount text
 * view and an EditText for the user's description. Callers either inflate the report_dialog layout
 * or bind an existing tree; both paths reach bind, which fetches each view by ID and fails fast on
 * the first absent one. The root must be a NestedScrollView.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ValdadexCell;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ValdadexCell categories;

  @NonNull
  public final View categoryDivider;

  @NonNull
  public final TextView categoryValue;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final ValdadexCell reasons;

  @NonNull
  public final TextView remainingTextCount;

  @NonNull
  public final EditText userDescription;

  private ReportDialogBinding(@NonNull NestedScrollView rootView, @NonNull ValdadexCell categories,
      @NonNull View categoryDivider, @NonNull TextView categoryValue,
      @NonNull TextView descriptionTitle, @NonNull ValdadexCell reasons,
      @NonNull TextView remainingTextCount, @NonNull EditText userDescription) {
    this.rootView = rootView;
    this.categories = categories;
    this.categoryDivider = categoryDivider;
    this.categoryValue = categoryValue;
    this.descriptionTitle = descriptionTitle;
    this.reasons = reasons;
    this.remainingTextCount = remainingTextCount;
    this.userDescription = userDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied by hand, so the returned
    // binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a null result breaks out of this block
    // with id still naming the missing view, and no binding is built.
    missingId: {
      id = R.id.categories;
      ValdadexCell categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.category_divider;
      View categoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryDivider == null) {
        break missingId;
      }

      id = R.id.category_value;
      TextView categoryValue = ViewBindings.findChildViewById(rootView, id);
      if (categoryValue == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.reasons;
      ValdadexCell reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      id = R.id.remaining_text_count;
      TextView remainingTextCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingTextCount == null) {
        break missingId;
      }

      id = R.id.user_description;
      EditText userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a NestedScrollView throws
      // ClassCastException here.
      return new ReportDialogBinding((NestedScrollView) rootView, categories, categoryDivider,
          categoryValue, descriptionTitle, reasons, remainingTextCount, userDescription);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception message
    // reads "Missing required view with ID:" followed by the package, type and entry name of the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
