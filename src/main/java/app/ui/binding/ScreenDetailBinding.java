/*
 * Gives typed access to the screen_detail layout: five buttons, a spacer, title and subtitle
 * texts, two panels, a content frame, header, footer and list layouts, two fragment containers,
 * hero and badge images, a loading bar, a scroll container, a separator, four captions, a toolbar
 * and an undo notification. inflate builds the tree and hands its root to bind, which checks all
 * 27 views in a fixed order before constructing anything. A binding therefore exists only when
 * every view was found and the root is a FrameLayout; otherwise bind throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.ProgressImageView;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScreenDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  @NonNull
  public final View spacer;

  @NonNull
  public final Button buttonFive;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FragmentContainerView firstFragment;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final ProgressImageView heroImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final TextView captionFour;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final UndoNotification notification;

  /**
   * Parameters follow the order of the lookups in bind and are passed positionally from its single
   * call; several neighbours share a type, such as the four caption TextViews, so a misordered
   * argument compiles yet wires the wrong view to a field.
   */
  private ScreenDetailBinding(@NonNull FrameLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull Button buttonThree, @NonNull Button buttonFour,
      @NonNull View spacer, @NonNull Button buttonFive, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout bottomPanel, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout headerLayout, @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView secondFragment, @NonNull ProgressImageView heroImage,
      @NonNull ImageView badgeImage, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout listLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull View separator,
      @NonNull TextView captionOne, @NonNull TextView captionTwo, @NonNull TextView captionThree,
      @NonNull TextView captionFour, @NonNull SimpleToolbar toolbar,
      @NonNull UndoNotification notification) {
    // Each field is final and assigned once here, so a binding never changes which views it refers
    // to.
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.spacer = spacer;
    this.buttonFive = buttonFive;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.heroImage = heroImage;
    this.badgeImage = badgeImage;
    this.loadingBar = loadingBar;
    this.footerLayout = footerLayout;
    this.listLayout = listLayout;
    this.scrollContainer = scrollContainer;
    this.separator = separator;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.toolbar = toolbar;
    this.notification = notification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(CommonResourceIds.screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById calls findViewById on each child of the root, so a view nested at any
    // depth below the root is found, but the root itself is never matched.
    missingId: {
      // Buttons are checked first, so a layout lacking both button_one and toolbar reports
      // button_one.
      id = ResourceIds.button_one;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ResourceIds.button_two;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ResourceIds.button_three;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ResourceIds.button_four;
      Button buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with the spacer id passes; the same holds for
      // separator below.
      id = ResourceIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.button_five;
      Button buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.top_panel;
      // Both panels must be ConstraintLayouts; the declared type is enforced by the cast on
      // assignment, not by the lookup.
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = ResourceIds.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.content_frame;
      // contentFrame is a FrameLayout distinct from the root, which is also a FrameLayout; because
      // the root is never matched, contentFrame cannot end up pointing at the root itself.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.first_fragment;
      // Both fragment containers must exist even though this class does no fragment work itself; a
      // missing one aborts the whole bind.
      FragmentContainerView firstFragment = ViewBindings.findChildViewById(rootView, id);
      if (firstFragment == null) {
        break missingId;
      }

      id = ResourceIds.second_fragment;
      FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondFragment == null) {
        break missingId;
      }

      id = ResourceIds.hero_image;
      // heroImage must be a ProgressImageView; the generic lookup result is cast when assigned, so
      // a view with hero_image of another class throws ClassCastException instead of being
      // reported missing.
      ProgressImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = ResourceIds.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ResourceIds.scroll_container;
      // NestedScrollView does not extend ScrollView, so a plain ScrollView carrying this id would
      // fail the cast on assignment.
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.caption_one;
      // The four captions are looked up one by one; with caption_one and caption_two present but
      // caption_three missing, the message names caption_three.
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = ResourceIds.caption_two;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = ResourceIds.caption_three;
      TextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = ResourceIds.caption_four;
      TextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // toolbar is declared as SimpleToolbar, so only that class or a subclass carrying this id
      // satisfies the lookup.
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.notification;
      // notification is the last lookup; reaching the return below means all 27 views were found.
      UndoNotification notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if screen_detail's root is another
      // type, even after every child was found.
      return new ScreenDetailBinding((FrameLayout) rootView, buttonOne, buttonTwo, buttonThree,
          buttonFour, spacer, buttonFive, titleText, subtitleText, topPanel, bottomPanel,
          contentFrame, headerLayout, firstFragment, secondFragment, heroImage, badgeImage,
          loadingBar, footerLayout, listLayout, scrollContainer, separator, captionOne, captionTwo,
          captionThree, captionFour, toolbar, notification);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
