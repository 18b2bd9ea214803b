/*
 * Collects five views below a CoordinatorLayout root: a header view, a TabLayout, and content,
 * footer and bottom FrameLayouts. bind fetches them one at a time in a fixed order and constructs
 * the object only when every one is found; otherwise it throws with the resource name of the first
 * missing view. There is no inflate here, so the caller inflates the layout and passes in its
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.resources2.R;

public final class CoordinatorTabBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final FrameLayout bottomFrame;

   @NonNull
   public final View headerView;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final FrameLayout footerFrame;

   @NonNull
   public final TabLayout tabLayout;

   private CoordinatorTabBinding(@NonNull final CoordinatorLayout rootView,
       @NonNull final View headerView, @NonNull final FrameLayout contentFrame,
       @NonNull final FrameLayout footerFrame, @NonNull final TabLayout tabLayout,
       @NonNull final FrameLayout bottomFrame) {
      this.rootView = rootView;
      this.headerView = headerView;
      this.contentFrame = contentFrame;
      this.footerFrame = footerFrame;
      this.tabLayout = tabLayout;
      this.bottomFrame = bottomFrame;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CoordinatorTabBinding bind(@NonNull final View rootView) {
      // The header view is found through R.id.divider. The field name and the id differ, so
      // renaming that id in the layout requires changing this line.
      int id = R.id.divider;
      final View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView != null) {
         id = R.id.tab_content_frame;
         final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
         if (contentFrame != null) {
            id = R.id.tab_footer_frame;
            final FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame != null) {
               id = R.id.coordinator_tab_layout;
               final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
               if (tabLayout != null) {
                  // The bottom frame is checked last. If only it is missing, the four earlier
                  // lookups succeed, id stays R.id.bottom_frame, and the exception names it.
                  id = R.id.bottom_frame;
                  final FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
                  if (bottomFrame != null) {
                     // Arguments follow the constructor's parameter order, which takes bottomFrame
                     // last. The field declarations list it first, so keep to the constructor's
                     // order when adding views.
                     return new CoordinatorTabBinding((CoordinatorLayout) rootView, headerView, contentFrame, footerFrame, tabLayout, bottomFrame);
                  }
               }
            }
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
