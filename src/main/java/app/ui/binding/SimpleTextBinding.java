/*
 * Inflates or wraps simple_text, a LinearLayout root with one required TextView. Both inflate
 * forms end in bind, which looks up that single id directly without a labeled block and throws
 * with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * @see SimpleTextBinding#getRoot()
 * @see SimpleTextBinding#bind(View)
 * @see SimpleTextBinding#inflate(LayoutInflater)
 * @see SimpleTextBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  private SimpleTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return SimpleTextBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SimpleTextBinding.bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull final View rootView) {
    final int id = R.id.simple_text_title;
    final TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the title lookup succeeds, so a root that holds the title but is not a
    // LinearLayout throws ClassCastException rather than the missing-view error.
    return new SimpleTextBinding((LinearLayout) rootView, titleView);
  }
}
