/*
 * Binds a ConstraintLayout root that holds one ImageView found by R.id.image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ImageOnlyBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView image;

   private ImageOnlyBinding(@NonNull final ConstraintLayout rootView,
       @NonNull final ImageView image) {
      this.rootView = rootView;
      this.image = image;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ImageOnlyBinding bind(@NonNull final View rootView) {
      // There is only one lookup, so id can stay final and the missing-view error is thrown
      // inline. The cast to ConstraintLayout runs only after the image is found.
      final int id = R.id.image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new ImageOnlyBinding((ConstraintLayout) rootView, image);
   }
}
