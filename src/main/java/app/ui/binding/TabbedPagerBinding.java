/*
 * Gives typed access to a layout with a LinearLayout root holding an undo notification, a
 * ComposeView, a view pager, a tab layout and a SimpleToolbar. Both inflate overloads inflate with
 * attachToRoot false, optionally add the root to the parent by hand, then call bind. bind finds
 * the five children in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.ValdadexViewPager;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.util.AdaptiveTabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdaptiveTabLayout tabLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final UndoNotification undoNotification;

  @NonNull
  public final ValdadexViewPager viewPager;

  /**
   * The constructor's parameter order is the lookup order, not the field order, and the call in
   * bind must match it.
   */
  private TabbedPagerBinding(@NonNull LinearLayout rootView,
      @NonNull UndoNotification undoNotification, @NonNull ComposeView composeView,
      @NonNull ValdadexViewPager viewPager, @NonNull AdaptiveTabLayout tabLayout,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.undoNotification = undoNotification;
    this.composeView = composeView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view; with only
    // viewPager and toolbar absent, viewPager is reported.
    missingId: {
      id = R.id.undoNotification;
      UndoNotification undoNotification = ViewBindings.findChildViewById(rootView, id);
      if (undoNotification == null) {
        break missingId;
      }

      // The composeView field is filled from the id tabbedComposeView, not from an id named
      // composeView.
      id = R.id.tabbedComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ValdadexViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AdaptiveTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a wrong root type throws ClassCastException
      // instead of the missing-view exception.
      return new TabbedPagerBinding((LinearLayout) rootView, undoNotification, composeView,
          viewPager, tabLayout, toolbar);
    }
    // getResourceName expands the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
