/*
 * Binds the main activity layout, whose root is a CoordinatorLayout, to typed fields. inflate
 * creates the tree and passes its root to bind, which looks up the seven named children in order,
 * throws naming the first one absent, and otherwise builds the binding. The root is stored twice:
 * privately in rootView_, which getRoot returns, and publicly in rootView, and bind passes the
 * same object for both.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.profile.components.ChatBubbleView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, though
   * both refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ChatBubbleView chatBubble;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fullscreenContentContainer;

  @NonNull
  public final FrameLayout homeSubFragmentContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final TabLayout mainTab;

  /**
   * The same view as rootView_, offered as a plain field so callers can reach the root without
   * calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ChatBubbleView chatBubble, @NonNull View divider,
      @NonNull FrameLayout fullscreenContentContainer,
      @NonNull FrameLayout homeSubFragmentContainer, @NonNull FrameLayout mainContent,
      @NonNull RelativeLayout mainContentContainer, @NonNull TabLayout mainTab,
      @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.chatBubble = chatBubble;
    this.divider = divider;
    this.fullscreenContentContainer = fullscreenContentContainer;
    this.homeSubFragmentContainer = homeSubFragmentContainer;
    this.mainContent = mainContent;
    this.mainContentContainer = mainContentContainer;
    this.mainTab = mainTab;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root, which bind expects, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the first missing
    // view; with main_content missing, for instance, the four lookups before it succeed and the
    // message names main_content.
    missingId: {
      id = R.id.chat_bubble;
      ChatBubbleView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_container;
      FrameLayout fullscreenContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentContainer == null) {
        break missingId;
      }

      id = R.id.home_sub_fragment_container;
      FrameLayout homeSubFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSubFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      RelativeLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.main_tab;
      TabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      // The root needs no lookup; it is reused directly as the value of the public rootView field.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      // The cast and rootView2 are the same object, so getRoot() and the rootView field return the
      // same view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, chatBubble, divider,
          fullscreenContentContainer, homeSubFragmentContainer, mainContent, mainContentContainer,
          mainTab, rootView2);
    }
    // Only reached through a break, when id holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
