/*
 * Holds typed references to a check-box row's views and is built only through bind. bind looks up
 * the check box and the label under the given root and keeps the root itself as both rootView and
 * row. If either child is missing, bind throws an exception that names that child's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView label;

  private CheckBoxRowBinding2(@NonNull final LinearLayout rootView,
      @NonNull final CheckBox checkBox, @NonNull final LinearLayout row,
      @NonNull final TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.row = row;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull final View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block reports the view that was
    // absent. For example, if the check box is found but the label is not, id equals
    // ResourceIds.statusText when the throw runs.
    missingId:
    {
      id = ResourceIds.checkBox;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The row is the root itself, not a child, and the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      final LinearLayout row = (LinearLayout) rootView;

      id = ResourceIds.statusText;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckBoxRowBinding2((LinearLayout) rootView, checkBox, row, label);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
