/*
 * Exposes the views of the fragment_causes_inspiration layout: a CoordinatorLayout root with an
 * app bar, a collapsing toolbar, a header view, a back button pair and a frame container. inflate
 * builds the tree from the layout, and bind looks up six children by id. The coordinatorLayout
 * field is simply the root cast to CoordinatorLayout. A NullPointerException naming the first
 * missing id is thrown before any binding is made, so callers never get a partly filled binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.cause.inspiration.CauseInspirationHeaderView;

public final class FragmentCausesInspirationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FrameLayout under the back_button id, separate from the ImageView found under
   * back_button_circle; both must be present.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView backButtonCircle;

  @NonNull
  public final AppBarLayout causeInspirationAppBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Identical to rootView and to what getRoot returns. bind fills it from the root rather than
   * from a child lookup, so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CauseInspirationHeaderView header;

  private FragmentCausesInspirationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backButton, @NonNull ImageView backButtonCircle,
      @NonNull AppBarLayout causeInspirationAppBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull CauseInspirationHeaderView header) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonCircle = backButtonCircle;
    this.causeInspirationAppBar = causeInspirationAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCausesInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCausesInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, never the parent, because attaching waits for addView
    // below. A null parent is therefore fine as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_causes_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCausesInspirationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six ids are searched, and the root comes in only as a cast between collapsing_toolbar and
    // fragment_container.
    missingId: {
      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_circle;
      ImageView backButtonCircle = ViewBindings.findChildViewById(rootView, id);
      if (backButtonCircle == null) {
        break missingId;
      }

      id = R.id.cause_inspiration_app_bar;
      AppBarLayout causeInspirationAppBar = ViewBindings.findChildViewById(rootView, id);
      if (causeInspirationAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This cast happens partway through the lookups. A wrong root type therefore throws
      // ClassCastException here, even if later views such as header are also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      CauseInspirationHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FragmentCausesInspirationBinding((CoordinatorLayout) rootView, backButton,
          backButtonCircle, causeInspirationAppBar, collapsingToolbar, coordinatorLayout,
          fragmentContainer, header);
    }
    // id is left at the failed lookup. With header absent but everything else present, the message
    // reports the header resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
