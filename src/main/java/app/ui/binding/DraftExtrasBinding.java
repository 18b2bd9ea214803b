/*
 * Gives typed access to seven views under a ConstraintLayout root: a ComposeView, two dividers, a
 * LinearLayout container, two DraftExtraCell views and a ProgressBar. bind chains the lookups so
 * that each one runs only if the one before it succeeded, and on the first failure it throws with
 * the missing view's resource name. The caller inflates the layout, since no inflate method
 * exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.screens.makelisting.components.extras.DraftExtraCell;

import app.resources2.R;

public final class DraftExtrasBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ComposeView composeView;

   @NonNull
   public final View topDivider;

   @NonNull
   public final View bottomDivider;

   @NonNull
   public final LinearLayout extrasContainer;

   @NonNull
   public final DraftExtraCell firstExtraCell;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final DraftExtraCell secondExtraCell;

   private DraftExtrasBinding(@NonNull final ConstraintLayout rootView,
       @NonNull final ComposeView composeView, @NonNull final View topDivider,
       @NonNull final View bottomDivider, @NonNull final LinearLayout extrasContainer,
       @NonNull final DraftExtraCell firstExtraCell, @NonNull final ProgressBar progressBar,
       @NonNull final DraftExtraCell secondExtraCell) {
      this.rootView = rootView;
      this.composeView = composeView;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
      this.extrasContainer = extrasContainer;
      this.firstExtraCell = firstExtraCell;
      this.progressBar = progressBar;
      this.secondExtraCell = secondExtraCell;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DraftExtrasBinding bind(@NonNull final View rootView) {
      // findChildViewById is generic, so the cast to the declared type happens at each assignment.
      // A view that has the right id but a different class raises ClassCastException there instead
      // of the missing-view error.
      int id = R.id.extras_compose_view;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView != null) {
         id = R.id.top_divider;
         final View topDivider = ViewBindings.findChildViewById(rootView, id);
         if (topDivider != null) {
            id = R.id.bottom_divider;
            final View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider != null) {
               id = R.id.extras_container;
               final LinearLayout extrasContainer = ViewBindings.findChildViewById(rootView, id);
               if (extrasContainer != null) {
                  id = R.id.first_extra_cell;
                  // The two DraftExtraCell lookups are separated by the ProgressBar lookup. If
                  // first_extra_cell is missing, neither the progress bar nor the second cell is
                  // searched for, and the message names first_extra_cell.
                  final DraftExtraCell firstExtraCell = ViewBindings.findChildViewById(rootView, id);
                  if (firstExtraCell != null) {
                     id = R.id.extras_progress_bar;
                     final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                     if (progressBar != null) {
                        id = R.id.second_extra_cell;
                        final DraftExtraCell secondExtraCell = ViewBindings.findChildViewById(rootView, id);
                        if (secondExtraCell != null) {
                           // The root is cast to ConstraintLayout only after all seven children
                           // are found. Argument order matches the constructor, which includes two
                           // pairs of the same type, View and DraftExtraCell. Swapping either pair
                           // would compile without complaint.
                           return new DraftExtrasBinding((ConstraintLayout) rootView, composeView, topDivider, bottomDivider, extrasContainer, firstExtraCell, progressBar, secondExtraCell);
                        }
                     }
                  }
               }
            }
         }
      }
      // This point is reached from any failed level. id holds the last id assigned, which is the
      // id of the lookup that returned null.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
