/*
 * Binds the frame-progress layout, a FrameLayout root holding a ProgressBar and a content
 * FrameLayout. bind finds the two children in turn and throws with the first missing id. inflate
 * creates the layout detached, adds it on request, and binds it. The root is stored as both
 * rootView and container, so both give the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class FrameProgressBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final FrameLayout container;

   private FrameProgressBinding(@NonNull final FrameLayout rootView,
       @NonNull final ProgressBar progressBar, @NonNull final FrameLayout contentFrame,
       @NonNull final FrameLayout container) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.contentFrame = contentFrame;
      this.container = container;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FrameProgressBinding bind(@NonNull final View rootView) {
      // As in the other bindings, id changes before each lookup so that the failure message names
      // the view that was not found.
      int id = R.id.loading_progress;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
         id = R.id.progress_content_frame;
         final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
         if (contentFrame != null) {
            // The root is passed twice, once as the root and once as container. Both casts run
            // only after both children are found.
            return new FrameProgressBinding((FrameLayout) rootView, progressBar, contentFrame, (FrameLayout) rootView);
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * This overload uses no parent and does not attach. The inflated root gets no layout parameters
    * from a parent, so the caller has to place it.
    */
   @NonNull
   public static FrameProgressBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FrameProgressBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attach is false, so the parent is only used for layout parameters. A true attachToParent
      // adds the view by hand and needs a non-null parent.
      final View root = inflater.inflate(R.layout.frame_progress, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
