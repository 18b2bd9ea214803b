/*
 * Gives typed access to the app bar, content frame and BasicCollapsingToolbar of the
 * collapsing-toolbar layout. bind looks these up below a CoordinatorLayout root in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name. inflate
 * builds the layout unattached, optionally adds it to the parent, and runs bind on it. The root is
 * kept as both rootView and coordinator, so getRoot and coordinator are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;

import app.resources2.R;

public final class CollapsingToolbarBinding2 implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final CoordinatorLayout coordinator;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final BasicCollapsingToolbar toolbar;

   private CollapsingToolbarBinding2(@NonNull final CoordinatorLayout rootView,
       @NonNull final AppBarLayout appBar, @NonNull final CoordinatorLayout coordinator,
       @NonNull final FrameLayout contentFrame, @NonNull final BasicCollapsingToolbar toolbar) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.contentFrame = contentFrame;
      this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CollapsingToolbarBinding2 bind(@NonNull final View rootView) {
      // For example, if the app bar and content frame are present but nothing carries
      // R.id.collapsing_toolbar, the chain stops at the third lookup. id is then
      // R.id.collapsing_toolbar, and the message carries that resource name.
      int id = R.id.app_bar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
         // The cast to CoordinatorLayout runs only after the app bar is found. A root of another
         // type that still has an app bar fails with ClassCastException rather than the
         // missing-view message.
         final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
         id = R.id.toolbar_content_frame;
         final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
         if (contentFrame != null) {
            id = R.id.collapsing_toolbar;
            final BasicCollapsingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
               return new CollapsingToolbarBinding2(coordinator, appBar, coordinator, contentFrame, toolbar);
            }
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CollapsingToolbarBinding2 inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // parent is used only for layout parameters; adding the view happens below and calls addView
      // on parent, so attachToParent true requires a parent.
      final View root = inflater.inflate(R.layout.collapsing_toolbar_screen, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
