/*
 * Collects the nine views of the view_ad layout into typed fields once that layout has been merged
 * into a container the caller owns. inflate adds the views to the container and passes it to bind.
 * bind finds each view among the container's children in a fixed order, building the binding when
 * all are present and otherwise throwing an unchecked exception for the first absent id. The
 * binding keeps no root of its own: getRoot returns the container.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView categoryFunFact;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final LinearLayout funFactContainer;

  @NonNull
  public final ImageView imageFunFact;

  @NonNull
  public final TextView loadingFunFact;

  @NonNull
  public final TextView textFunFact;

  private ViewAdBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adLabel, @NonNull TextView categoryFunFact, @NonNull ImageView closeIcon,
      @NonNull TextView countdown, @NonNull LinearLayout funFactContainer,
      @NonNull ImageView imageFunFact, @NonNull TextView loadingFunFact,
      @NonNull TextView textFunFact) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLabel = adLabel;
    this.categoryFunFact = categoryFunFact;
    this.closeIcon = closeIcon;
    this.countdown = countdown;
    this.funFactContainer = funFactContainer;
    this.imageFunFact = imageFunFact;
    this.loadingFunFact = loadingFunFact;
    this.textFunFact = textFunFact;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent leaves nothing half-built.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate appends the views to parent after any children it already had. A
    // lookup returns the first match, so an existing child with, say, the id close_icon would be
    // bound instead of the new one.
    inflater.inflate(R.layout.view_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdBinding bind(@NonNull View rootView) {
    // id names the lookup being attempted, so the code after the labelled block reports the view
    // that broke out, not the last one in the list.
    int id;
    missingId: {
      // Order decides only which id is reported: with countdown and text_fun_fact both missing,
      // countdown is named because it is checked first.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.category_fun_fact;
      TextView categoryFunFact = ViewBindings.findChildViewById(rootView, id);
      if (categoryFunFact == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.fun_fact_container;
      LinearLayout funFactContainer = ViewBindings.findChildViewById(rootView, id);
      if (funFactContainer == null) {
        break missingId;
      }

      id = R.id.image_fun_fact;
      ImageView imageFunFact = ViewBindings.findChildViewById(rootView, id);
      if (imageFunFact == null) {
        break missingId;
      }

      id = R.id.loading_fun_fact;
      TextView loadingFunFact = ViewBindings.findChildViewById(rootView, id);
      if (loadingFunFact == null) {
        break missingId;
      }

      id = R.id.text_fun_fact;
      TextView textFunFact = ViewBindings.findChildViewById(rootView, id);
      if (textFunFact == null) {
        break missingId;
      }

      // Reached only when none of the nine checks broke out.
      return new ViewAdBinding(rootView, adContainer, adLabel, categoryFunFact, closeIcon,
          countdown, funFactContainer, imageFunFact, loadingFunFact, textFunFact);
    }
    // The message carries the full resource name, e.g. com.valdadex.valdadex:id/countdown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after inflate has already added the views, so a caller that catches it is left with
    // them inside parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
