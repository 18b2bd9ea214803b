/*
 * Binds an already inflated view tree with a LinearLayout root holding a divider, a header view, a
 * title TextView, a RecyclerView and a TabLayout. There is no inflate method, so bind is the only
 * entry point. bind looks up the five children by ID in order and returns a binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and headerView are plain View fields, so any view type under those IDs is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  private TabbedListBinding(@NonNull final LinearLayout rootView, @NonNull final View divider,
      @NonNull final View headerView, @NonNull final RecyclerView list,
      @NonNull final TabLayout tabs, @NonNull final TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerView = headerView;
    this.list = list;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out leaving id at that child's ID; for example, a missing TabLayout
    // leaves id at tabs, the last lookup.
    missingId: {
      id = R.ResourceIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ResourceIds.header_view;
      final View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.ResourceIds.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ResourceIds.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.ResourceIds.tabs;
      final TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five lookups succeed, so missing children are
      // reported before a wrong root type.
      return new TabbedListBinding((LinearLayout) rootView, divider, headerView, list, tabs,
          title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
