/*
 * Binds the item detail layout. inflate creates it from CommonResourceIds.itemDetailLayout and
 * hands the new root to bind, which can also be called on a view inflated elsewhere. bind finds
 * five required children in a fixed order and wraps them, with the root, in a holder whose fields
 * are all final. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#itemDetailLayout
 */
public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyView;

  private ItemDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final View separator,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView titleText,
      @NonNull final View emptyView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added only below, when attachToParent is set, and that case needs a
    // non-null parent.
    final View root = inflater.inflate(CommonResourceIds.itemDetailLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in the order image, separator, recycler, title, empty view, and id is
    // overwritten before each one. A break therefore leaves id on the failing lookup. For example,
    // a missing title stops here with id == ResourceIds.itemTitle, and the empty view is never
    // searched.
    missingId:
    {
      id = ResourceIds.itemImage;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.itemSeparator;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.itemRecycler;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.itemTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.itemEmptyView;
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast here, so it must be a ConstraintLayout; otherwise a ClassCastException
      // results even though every child was found.
      return new ItemDetailBinding((ConstraintLayout) rootView, imageView, separator, recyclerView,
          titleText, emptyView);
    }
    // This is reached only by a break. getResourceName turns the id left by the failing lookup
    // into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
