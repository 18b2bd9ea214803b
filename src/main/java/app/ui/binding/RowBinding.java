/*
 * Binds a row layout on a LinearLayout root holding an icon and three TextViews for label, value
 * and caption. The inflate methods load the layout and pass its root to bind. bind looks up the
 * four children in order and throws with the name of the first missing id; otherwise it returns a
 * holder with public fields for each.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Three of the parameters are TextViews, separated only by the icon, so a misordered call still
   * compiles. The order is label, icon, value, caption, which differs from the field order.
   */
  private RowBinding(@NonNull final LinearLayout rootView, @NonNull final TextView labelText,
      @NonNull final ImageView iconImage, @NonNull final TextView valueText,
      @NonNull final TextView captionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens separately. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.CommonResourceIds.row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowBinding.bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull final View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.ResourceIds.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.ResourceIds.rowIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.ResourceIds.rowValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // captionText is found under the R.ResourceIds.caption id.
      id = R.ResourceIds.caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all four children are found, so a root of another
      // type throws ClassCastException at this point.
      return new RowBinding((LinearLayout) rootView, labelText, iconImage, valueText, captionText);
    }
    // For example, if the label and rowIcon exist but rowValue does not, the message names
    // R.ResourceIds.rowValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
