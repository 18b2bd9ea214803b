/*
 * Wraps a view that is itself a ComposeView without looking up any children, so rootView and
 * composeView hold the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeRootBinding implements ViewBinding {
   @NonNull
   private final ComposeView rootView;

   @NonNull
   public final ComposeView composeView;

   private ComposeRootBinding(@NonNull final ComposeView rootView,
       @NonNull final ComposeView composeView) {
      this.rootView = rootView;
      this.composeView = composeView;
   }

   @Override
   @NonNull
   public ComposeView getRoot() {
      return rootView;
   }

   @NonNull
   public static ComposeRootBinding bind(@NonNull final View rootView) {
      // The explicit check throws a NullPointerException naming the parameter before the cast. A
      // non-null root that is not a ComposeView fails at the cast instead.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      final ComposeView typedRootView = (ComposeView) rootView;
      return new ComposeRootBinding(typedRootView, typedRootView);
   }
}
