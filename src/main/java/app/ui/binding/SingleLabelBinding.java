/*
 * Binds a layout on a LinearLayout root with one required TextView. The inflate methods load the
 * layout and pass its root to bind, which looks up that TextView and either returns a holder or
 * throws with the missing id's name.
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

public final class SingleLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the R.ResourceIds.caption id, not a label id.
   */
  @NonNull
  public final TextView labelText;

  private SingleLabelBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLabelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.CommonResourceIds.single_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SingleLabelBinding.bind(root);
  }

  @NonNull
  public static SingleLabelBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is set before the single lookup, so if the caption view is absent the exception below
      // names R.ResourceIds.caption.
      id = R.ResourceIds.caption;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after the caption is found, so a root of another
      // type throws ClassCastException here.
      return new SingleLabelBinding((LinearLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
