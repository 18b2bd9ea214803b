/*
 * Binds a view that is already inflated, with a LinearLayout root, to its ComposeView and divider
 * children. There is no inflate method, so callers must supply the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ComposeLinearBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ComposeView composeView;

   @NonNull
   public final View divider;

   private ComposeLinearBinding(@NonNull final LinearLayout rootView,
       @NonNull final ComposeView composeView, @NonNull final View divider) {
      this.rootView = rootView;
      this.composeView = composeView;
      this.divider = divider;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ComposeLinearBinding bind(@NonNull final View rootView) {
      // The divider is looked up only after the ComposeView is found. id ends as the id of
      // whichever lookup failed, which is what the exception reports.
      int id = R.id.compose_content;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView != null) {
         id = R.id.compose_divider;
         final View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            // The root is cast only once both children exist, so a root of the wrong type raises
            // ClassCastException only when both lookups succeed.
            return new ComposeLinearBinding((LinearLayout) rootView, composeView, divider);
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
