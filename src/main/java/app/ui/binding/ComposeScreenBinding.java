/*
 * Binds a constraint-layout screen with twenty-one required children: thirteen ComposeViews, five
 * FragmentContainerViews, a CoordinatorLayout, a NestedScrollView and a LinearLayout. inflate
 * builds the compose_screen layout and delegates to bind. bind looks each child up by id in a
 * fixed order and stops at the first one missing. The private constructor runs only when every
 * lookup succeeds, so all twenty-two public fields are non-null for the life of the binding, and
 * bind itself only locates the views without changing any of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ComposeScreenBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from the single root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView bodyCompose;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ComposeView sidebarCompose;

  @NonNull
  public final ComposeView toolbarCompose;

  /**
   * Looked up among the root's descendants like the other children, so a root that is itself the
   * coordinator would not satisfy this lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Only the container is bound here; bind places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView mainFragment;

  @NonNull
  public final ComposeView bannerCompose;

  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final ComposeView sheetCompose;

  @NonNull
  public final FragmentContainerView secondaryFragment;

  @NonNull
  public final ComposeView fabCompose;

  /**
   * Not a child lookup: bind assigns the root itself to this field, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FragmentContainerView pageFragmentA;

  @NonNull
  public final FragmentContainerView pageFragmentB;

  @NonNull
  public final ComposeView listCompose;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ComposeView chipCompose;

  @NonNull
  public final ComposeView badgeCompose;

  @NonNull
  public final ComposeView menuCompose;

  @NonNull
  public final FragmentContainerView detailFragment;

  /**
   * Parameters follow the field order, which is also the argument order at the single call in
   * bind. Thirteen of them share the ComposeView type, so reordering one side without the other
   * would compile and silently swap views.
   */
  private ComposeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView headerCompose, @NonNull ComposeView bodyCompose,
      @NonNull ComposeView footerCompose, @NonNull ComposeView sidebarCompose,
      @NonNull ComposeView toolbarCompose, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView mainFragment, @NonNull ComposeView bannerCompose,
      @NonNull ComposeView dialogCompose, @NonNull ComposeView sheetCompose,
      @NonNull FragmentContainerView secondaryFragment, @NonNull ComposeView fabCompose,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull FragmentContainerView pageFragmentA,
      @NonNull FragmentContainerView pageFragmentB, @NonNull ComposeView listCompose,
      @NonNull LinearLayout footerLayout, @NonNull ComposeView chipCompose,
      @NonNull ComposeView badgeCompose, @NonNull ComposeView menuCompose,
      @NonNull FragmentContainerView detailFragment) {
    this.rootView = rootView;
    this.headerCompose = headerCompose;
    this.bodyCompose = bodyCompose;
    this.footerCompose = footerCompose;
    this.sidebarCompose = sidebarCompose;
    this.toolbarCompose = toolbarCompose;
    this.coordinatorLayout = coordinatorLayout;
    this.mainFragment = mainFragment;
    this.bannerCompose = bannerCompose;
    this.dialogCompose = dialogCompose;
    this.sheetCompose = sheetCompose;
    this.secondaryFragment = secondaryFragment;
    this.fabCompose = fabCompose;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.pageFragmentA = pageFragmentA;
    this.pageFragmentB = pageFragmentB;
    this.listCompose = listCompose;
    this.footerLayout = footerLayout;
    this.chipCompose = chipCompose;
    this.badgeCompose = badgeCompose;
    this.menuCompose = menuCompose;
    this.detailFragment = detailFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself when asked, keeping the
   * parent only for layout params; passing true with a null parent throws from addView.
   */
  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonResourceIds.compose_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the error reports. For example, with both the sheet and list
   * views absent, the sheet step runs first and breaks out, so the message names
   * screen_sheet_compose even though the list view is missing too.
   */
  @NonNull
  public static ComposeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.screen_header_compose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_body_compose;
      ComposeView bodyCompose = ViewBindings.findChildViewById(rootView, id);
      if (bodyCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_footer_compose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_sidebar_compose;
      ComposeView sidebarCompose = ViewBindings.findChildViewById(rootView, id);
      if (sidebarCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_toolbar_compose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      // The coordinator is the sixth lookup; any failure before it leaves the later children
      // unchecked, so one run of bind reports at most one missing id.
      id = ResourceIds.screen_coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ResourceIds.screen_main_fragment;
      FragmentContainerView mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = ResourceIds.screen_banner_compose;
      ComposeView bannerCompose = ViewBindings.findChildViewById(rootView, id);
      if (bannerCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_dialog_compose;
      ComposeView dialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_sheet_compose;
      ComposeView sheetCompose = ViewBindings.findChildViewById(rootView, id);
      if (sheetCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_secondary_fragment;
      FragmentContainerView secondaryFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFragment == null) {
        break missingId;
      }

      id = ResourceIds.screen_fab_compose;
      ComposeView fabCompose = ViewBindings.findChildViewById(rootView, id);
      if (fabCompose == null) {
        break missingId;
      }

      // This cast happens mid-sequence, after twelve lookups. A root that is not a
      // ConstraintLayout but has those twelve children fails here with ClassCastException, before
      // the scroll view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.screen_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.screen_page_fragment_a;
      FragmentContainerView pageFragmentA = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentA == null) {
        break missingId;
      }

      id = ResourceIds.screen_page_fragment_b;
      FragmentContainerView pageFragmentB = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentB == null) {
        break missingId;
      }

      id = ResourceIds.screen_list_compose;
      ComposeView listCompose = ViewBindings.findChildViewById(rootView, id);
      if (listCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.screen_chip_compose;
      ComposeView chipCompose = ViewBindings.findChildViewById(rootView, id);
      if (chipCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_badge_compose;
      ComposeView badgeCompose = ViewBindings.findChildViewById(rootView, id);
      if (badgeCompose == null) {
        break missingId;
      }

      id = ResourceIds.screen_menu_compose;
      ComposeView menuCompose = ViewBindings.findChildViewById(rootView, id);
      if (menuCompose == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-one ids resolved.
      id = ResourceIds.screen_detail_fragment;
      FragmentContainerView detailFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for the root field; the same object
      // already passed that cast above, so this one cannot fail.
      return new ComposeScreenBinding((ConstraintLayout) rootView, headerCompose, bodyCompose,
          footerCompose, sidebarCompose, toolbarCompose, coordinatorLayout, mainFragment,
          bannerCompose, dialogCompose, sheetCompose, secondaryFragment, fabCompose,
          contentLayout, scrollView, pageFragmentA, pageFragmentB, listCompose,
          footerLayout, chipCompose, badgeCompose, menuCompose, detailFragment);
    }
    // id still holds the constant from the step that broke out, so the reported name is always
    // that of the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
