/*
 * Binds the total raised display: a beneficiary button, a create/add button and a total raised
 * text. inflate attaches the layout's views to the caller's parent and binds that parent, so
 * getRoot returns the parent. The root type is left as a plain View.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewTotalRaisedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button beneficiaryButton;

  @NonNull
  public final Button createAddButton;

  @NonNull
  public final TextView totalRaisedText;

  private ViewTotalRaisedBinding(@NonNull View rootView, @NonNull Button beneficiaryButton,
      @NonNull Button createAddButton, @NonNull TextView totalRaisedText) {
    this.rootView = rootView;
    this.beneficiaryButton = beneficiaryButton;
    this.createAddButton = createAddButton;
    this.totalRaisedText = totalRaisedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTotalRaisedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_total_raised, parent);
    // bind receives the parent rather than a newly inflated view, so the three lookups search
    // everything under the parent.
    return bind(parent);
  }

  @NonNull
  public static ViewTotalRaisedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If both beneficiary_button and total_raised_text are missing, only beneficiary_button is
    // reported, because the first failed lookup ends the block.
    missingId: {
      id = R.id.beneficiary_button;
      Button beneficiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryButton == null) {
        break missingId;
      }

      id = R.id.create_add_button;
      Button createAddButton = ViewBindings.findChildViewById(rootView, id);
      if (createAddButton == null) {
        break missingId;
      }

      id = R.id.total_raised_text;
      TextView totalRaisedText = ViewBindings.findChildViewById(rootView, id);
      if (totalRaisedText == null) {
        break missingId;
      }

      return new ViewTotalRaisedBinding(rootView, beneficiaryButton, createAddButton,
          totalRaisedText);
    }
    // Runs only after a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
