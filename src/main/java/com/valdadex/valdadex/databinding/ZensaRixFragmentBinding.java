/*
 * Binds the realm_stats_fragment layout to a ConstraintLayout root and eighteen child fields:
 * three Guidelines, eight TextViews, a SimpleToolbar, a ValdadexListView, two divider views and
 * two sort images. inflate passes the inflated root to bind, which looks up seventeen children by
 * id in a fixed order and stops at the first one absent. zensaRixRoot is not looked up; it is the
 * root itself. Only after every lookup succeeds is the binding constructed.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexListView;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ZensaRixFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline mid;

  @NonNull
  public final TextView realmCountTitle;

  @NonNull
  public final TextView realmSize;

  @NonNull
  public final TextView realmSizeTitle;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by an id lookup, so
   * it is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout zensaRixRoot;

  @NonNull
  public final SimpleToolbar realmToolbar;

  @NonNull
  public final TextView realmTotalCount;

  @NonNull
  public final ValdadexListView realmValuesList;

  @NonNull
  public final TextView realmVersion;

  @NonNull
  public final TextView realmVersionTitle;

  @NonNull
  public final Guideline right;

  @NonNull
  public final View sortDivider;

  @NonNull
  public final View sortDividerTop;

  @NonNull
  public final TextView sortNameSize;

  @NonNull
  public final TextView sortNameTitle;

  @NonNull
  public final ImageView sortRowLeft;

  @NonNull
  public final ImageView sortRowRight;

  /**
   * Private, so a binding exists only once bind has found all seventeen children.
   */
  private ZensaRixFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline left,
      @NonNull Guideline mid, @NonNull TextView realmCountTitle, @NonNull TextView realmSize,
      @NonNull TextView realmSizeTitle, @NonNull ConstraintLayout zensaRixRoot,
      @NonNull SimpleToolbar realmToolbar, @NonNull TextView realmTotalCount,
      @NonNull ValdadexListView realmValuesList, @NonNull TextView realmVersion,
      @NonNull TextView realmVersionTitle, @NonNull Guideline right, @NonNull View sortDivider,
      @NonNull View sortDividerTop, @NonNull TextView sortNameSize,
      @NonNull TextView sortNameTitle, @NonNull ImageView sortRowLeft,
      @NonNull ImageView sortRowRight) {
    this.rootView = rootView;
    this.left = left;
    this.mid = mid;
    this.realmCountTitle = realmCountTitle;
    this.realmSize = realmSize;
    this.realmSizeTitle = realmSizeTitle;
    this.zensaRixRoot = zensaRixRoot;
    this.realmToolbar = realmToolbar;
    this.realmTotalCount = realmTotalCount;
    this.realmValuesList = realmValuesList;
    this.realmVersion = realmVersion;
    this.realmVersionTitle = realmVersionTitle;
    this.right = right;
    this.sortDivider = sortDivider;
    this.sortDividerTop = sortDividerTop;
    this.sortNameSize = sortNameSize;
    this.sortNameTitle = sortNameTitle;
    this.sortRowLeft = sortRowLeft;
    this.sortRowRight = sortRowRight;
  }

  /**
   * Returns the same object held in zensaRixRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensaRixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout_ attributes on the root get no
    // LayoutParams; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZensaRixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is realm_stats_fragment, and bind then looks up its children, so the
    // layout and bind must agree on every id; attach is forced false, and addView, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.realm_stats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZensaRixFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Guidelines are looked up like any other view; if left, mid or right is absent from the
      // layout, the exception names it.
      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.mid;
      Guideline mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.realm_count_title;
      TextView realmCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (realmCountTitle == null) {
        break missingId;
      }

      id = R.id.realm_size;
      TextView realmSize = ViewBindings.findChildViewById(rootView, id);
      if (realmSize == null) {
        break missingId;
      }

      id = R.id.realm_size_title;
      TextView realmSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (realmSizeTitle == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five lookups have succeeded and before the
      // remaining twelve run.
      ConstraintLayout zensaRixRoot = (ConstraintLayout) rootView;

      id = R.id.realm_toolbar;
      SimpleToolbar realmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (realmToolbar == null) {
        break missingId;
      }

      id = R.id.realm_total_count;
      TextView realmTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (realmTotalCount == null) {
        break missingId;
      }

      id = R.id.realm_values_list;
      ValdadexListView realmValuesList = ViewBindings.findChildViewById(rootView, id);
      if (realmValuesList == null) {
        break missingId;
      }

      id = R.id.realm_version;
      TextView realmVersion = ViewBindings.findChildViewById(rootView, id);
      if (realmVersion == null) {
        break missingId;
      }

      id = R.id.realm_version_title;
      TextView realmVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (realmVersionTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks right, ten lookups have passed and id holds R.id.right when
      // the break leaves the block.
      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sort_divider;
      View sortDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortDivider == null) {
        break missingId;
      }

      id = R.id.sort_divider_top;
      View sortDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (sortDividerTop == null) {
        break missingId;
      }

      id = R.id.sort_name_size;
      TextView sortNameSize = ViewBindings.findChildViewById(rootView, id);
      if (sortNameSize == null) {
        break missingId;
      }

      id = R.id.sort_name_title;
      TextView sortNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortNameTitle == null) {
        break missingId;
      }

      // sort_row_left and sort_row_right are the last two checks, so their absence is reported
      // only when all fifteen earlier children exist.
      id = R.id.sort_row_left;
      ImageView sortRowLeft = ViewBindings.findChildViewById(rootView, id);
      if (sortRowLeft == null) {
        break missingId;
      }

      id = R.id.sort_row_right;
      ImageView sortRowRight = ViewBindings.findChildViewById(rootView, id);
      if (sortRowRight == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as zensaRixRoot, and both casts
      // succeed because the cast above already passed.
      return new ZensaRixFragmentBinding((ConstraintLayout) rootView, left, mid, realmCountTitle,
          realmSize, realmSizeTitle, zensaRixRoot, realmToolbar, realmTotalCount, realmValuesList,
          realmVersion, realmVersionTitle, right, sortDivider, sortDividerTop, sortNameSize,
          sortNameTitle, sortRowLeft, sortRowRight);
    }
    // Only a failed lookup reaches this point, so id is always the id that was just searched for;
    // a failed root cast throws before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
