/*
 * Binds the list_item views into a given parent and exposes a separator View and four TextViews.
 * Unlike the other inflate methods here, inflate attaches the inflated views directly to parent
 * and then binds parent itself, so getRoot returns the parent container rather than a view created
 * by inflation. bind requires all five children and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * @see ListItemBinding#getRoot()
 * @see ListItemBinding#bind(View)
 * @see ListItemBinding#inflate(LayoutInflater, ViewGroup)
 */
@SuppressWarnings("unused")
public final class ListItemBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast in bind, so any view holding the five children can serve as
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private ListItemBinding(@NonNull final View rootView, @NonNull final View separator,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final TextView detailView, @NonNull final TextView valueView) {
    this.rootView = rootView;
    this.separator = separator;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Checked up front because parent is used twice: as the attach target and as the root handed
    // to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent;
    // its return value is not kept, and the lookups run on parent.
    inflater.inflate(R.layout.list_item, parent);
    return ListItemBinding.bind(parent);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_separator;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      id = R.id.list_item_title;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.list_item_subtitle;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.list_item_detail;
      final TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      id = R.id.list_item_value;
      final TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }
      // Arguments follow the lookup order separator, title, subtitle, detail, value; the four
      // TextViews share a type, so reordering them still compiles and binds the wrong text.
      return new ListItemBinding(rootView, separator, titleView, subtitleView, detailView,
          valueView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
