/*
 * Holds typed references to the checkbox, label and icon of the checkbox-row layout so callers
 * need no lookups of their own. bind searches below the given root for the three views in a fixed
 * order and builds the object only when all of them are found. inflate creates the layout without
 * attaching it, adds it to the parent if asked, and then passes it to bind. The LinearLayout root
 * is stored twice: getRoot and container return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class CheckBoxRowBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final TextView label;

   @NonNull
   public final ImageView icon;

   private CheckBoxRowBinding(@NonNull final LinearLayout rootView,
       @NonNull final CheckBox checkBox, @NonNull final LinearLayout container,
       @NonNull final TextView label, @NonNull final ImageView icon) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.container = container;
      this.label = label;
      this.icon = icon;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CheckBoxRowBinding bind(@NonNull final View rootView) {
      // id is reassigned before each lookup, so after a failed lookup it still holds that view's
      // id. The exception below then names the first missing view.
      int id = R.id.check_box;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox != null) {
         // The root is cast only after the checkbox is found. If the checkbox is missing, the
         // missing-view error comes first; a root that is not a LinearLayout fails here with
         // ClassCastException.
         final LinearLayout container = (LinearLayout) rootView;
         id = R.id.check_box_label;
         final TextView label = ViewBindings.findChildViewById(rootView, id);
         if (label != null) {
            id = R.id.check_box_icon;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
               return new CheckBoxRowBinding(container, checkBox, container, label, icon);
            }
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CheckBoxRowBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // The layout is inflated with attach set to false, so the parent only supplies layout
      // parameters and the view is added by hand below. Passing attachToParent as true therefore
      // needs a non-null parent.
      final View root = inflater.inflate(R.layout.check_box_row, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
