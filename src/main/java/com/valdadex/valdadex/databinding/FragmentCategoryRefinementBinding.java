/*
 * Holds typed references to the ten child views of the fragment_category_refinement layout plus
 * its ConstraintLayout root. Both inflate overloads end in bind, which searches the inflated tree
 * for each id in a fixed order. It builds the binding only when all ten are found; the first miss
 * ends the search and raises a NullPointerException naming that id. The fields are final and set
 * once in the private constructor, so a binding keeps pointing at the same views for its whole
 * life.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexListView;

public final class FragmentCategoryRefinementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageView, not a button widget; it is whatever view carries the back_button id.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ValdadexButton refineApplyButton;

  @NonNull
  public final ValdadexButton refineCloseButton;

  @NonNull
  public final ValdadexListView refineList;

  /**
   * A TextSwitcher, so text set on it goes to the switcher's next child view, which is then shown,
   * rather than into a single TextView.
   */
  @NonNull
  public final TextSwitcher subheader;

  @NonNull
  public final LinearLayout subheaderwrapper;

  private FragmentCategoryRefinementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout buttonContainer,
      @NonNull TextView emptyMessage, @NonNull TextView header, @NonNull ProgressBar progressBar,
      @NonNull ValdadexButton refineApplyButton, @NonNull ValdadexButton refineCloseButton,
      @NonNull ValdadexListView refineList, @NonNull TextSwitcher subheader,
      @NonNull LinearLayout subheaderwrapper) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.emptyMessage = emptyMessage;
    this.header = header;
    this.progressBar = progressBar;
    this.refineApplyButton = refineApplyButton;
    this.refineCloseButton = refineCloseButton;
    this.refineList = refineList;
    this.subheader = subheader;
    this.subheaderwrapper = subheaderwrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent and no attach, so the root's layout params come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below so that root is always the layout's own root view.
    // If inflate did the attaching, it would return the parent instead, and bind would then cast
    // the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_category_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryRefinementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With ten lookups, a missing view near the end is reported only after the earlier ones
    // succeed. A layout lacking subheaderwrapper still passes back_button through subheader, then
    // breaks with id set to subheaderwrapper.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refine_apply_button;
      ValdadexButton refineApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (refineApplyButton == null) {
        break missingId;
      }

      id = R.id.refine_close_button;
      ValdadexButton refineCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (refineCloseButton == null) {
        break missingId;
      }

      id = R.id.refine_list;
      ValdadexListView refineList = ViewBindings.findChildViewById(rootView, id);
      if (refineList == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextSwitcher subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.subheaderwrapper;
      LinearLayout subheaderwrapper = ViewBindings.findChildViewById(rootView, id);
      if (subheaderwrapper == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast is the last check, so a wrong
      // root type shows up as ClassCastException, not as a missing-view error.
      return new FragmentCategoryRefinementBinding((ConstraintLayout) rootView, backButton,
          buttonContainer, emptyMessage, header, progressBar, refineApplyButton, refineCloseButton,
          refineList, subheader, subheaderwrapper);
    }
    // Only reachable through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
