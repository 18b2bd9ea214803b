/*
 * Gives typed access to an ImageView, a divider and a RecyclerView under a ConstraintLayout root.
 * bind finds them in that order and throws with the first missing id. inflate creates the layout
 * unattached, optionally adds it to the parent, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class RecyclerListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final View divider;

   @NonNull
   public final RecyclerView recyclerView;

   private RecyclerListBinding(@NonNull final ConstraintLayout rootView,
       @NonNull final ImageView imageView, @NonNull final View divider,
       @NonNull final RecyclerView recyclerView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.divider = divider;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerListBinding bind(@NonNull final View rootView) {
      // Each lookup reassigns id. For example, if the image and divider are found but
      // recycler_view is not, the exception names recycler_view.
      int id = R.id.list_image;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = R.id.list_divider;
         final View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            id = R.id.recycler_view;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               // The cast to ConstraintLayout runs only after all three children are found. With a
               // wrong root type, a missing child is still reported by the missing-view message.
               return new RecyclerListBinding((ConstraintLayout) rootView, imageView, divider, recyclerView);
            }
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // The parent is used only for layout parameters during inflation. When attachToParent is
      // true, the view is added below, which requires a non-null parent.
      final View root = inflater.inflate(R.layout.recycler_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
