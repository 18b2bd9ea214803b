/*
 * Binds the tab-pager layout, a LinearLayout root with a TabLayout and a ViewPager2 below it. The
 * root is stored as both rootView and tabContainer. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources2.R;

public final class TabPagerBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout tabContainer;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 pager;

   private TabPagerBinding2(@NonNull final LinearLayout rootView,
       @NonNull final LinearLayout tabContainer, @NonNull final TabLayout tabLayout,
       @NonNull final ViewPager2 pager) {
      this.rootView = rootView;
      this.tabContainer = tabContainer;
      this.tabLayout = tabLayout;
      this.pager = pager;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TabPagerBinding2 bind(@NonNull final View rootView) {
      // The cast runs before any lookup, unlike the other bindings here, so a root that is not a
      // LinearLayout fails with ClassCastException even if the children are missing.
      final LinearLayout tabContainer = (LinearLayout) rootView;
      int id = R.id.tab_layout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout != null) {
         // The pager is searched for only when the TabLayout exists; id then names whichever of
         // the two was not found.
         id = R.id.pager;
         final ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
         if (pager != null) {
            return new TabPagerBinding2(tabContainer, tabContainer, tabLayout, pager);
         }
      }
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static TabPagerBinding2 inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attach is false, so the parent only gives layout parameters. A true attachToParent calls
      // addView on the parent and needs it non-null.
      final View root = inflater.inflate(R.layout.tab_pager, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
