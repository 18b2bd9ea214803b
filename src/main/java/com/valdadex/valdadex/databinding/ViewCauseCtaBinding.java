/*
 * Binds the view_cause_cta layout to its root and the cause_cta_description TextView. inflate adds
 * the layout's views into parent and binds parent itself, so getRoot returns the caller's
 * container. bind needs that TextView somewhere under the root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewCauseCtaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView causeCtaDescription;

  private ViewCauseCtaBinding(@NonNull View rootView, @NonNull TextView causeCtaDescription) {
    this.rootView = rootView;
    this.causeCtaDescription = causeCtaDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCauseCtaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_cause_cta, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCauseCtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing cause_cta_description breaks out with its id, so the exception below names it. The
    // root is kept uncast as a plain View.
    missingId: {
      id = R.id.cause_cta_description;
      TextView causeCtaDescription = ViewBindings.findChildViewById(rootView, id);
      if (causeCtaDescription == null) {
        break missingId;
      }

      return new ViewCauseCtaBinding(rootView, causeCtaDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
