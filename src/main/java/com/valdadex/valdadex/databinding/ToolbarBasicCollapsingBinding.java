/*
 * Wraps fourteen views of a collapsing toolbar as final fields: the back button and its circle,
 * background image and tint, containers, icon, save-search button, search bar, and title and
 * description texts. inflate requires a parent, inflates toolbar_basic_collapsing straight into it
 * and binds the parent, so the parent is the root and may be any View type. bind walks the
 * fourteen ids in alphabetical order and throws a NullPointerException naming the first one
 * missing. The constructor is reached only when all of them are found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexSearchBar;

import java.util.Objects;

public final class ToolbarBasicCollapsingBinding implements ViewBinding {
  /**
   * The root is typed only as View because it is whatever parent inflate received or whatever view
   * bind was given; bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView backButtonCircle;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View backgroundTint;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout extraContentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView saveSearchButton;

  @NonNull
  public final ValdadexSearchBar searchBar;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final FrameLayout topContent;

  private ToolbarBasicCollapsingBinding(@NonNull View rootView, @NonNull FrameLayout backButton,
      @NonNull ImageView backButtonCircle, @NonNull ImageView background,
      @NonNull View backgroundTint, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView descriptionText, @NonNull FrameLayout extraContentContainer,
      @NonNull ImageView icon, @NonNull ImageView saveSearchButton,
      @NonNull ValdadexSearchBar searchBar, @NonNull LinearLayout textContainer,
      @NonNull TextView titleText, @NonNull TextView toolbarTitleText,
      @NonNull FrameLayout topContent) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonCircle = backButtonCircle;
    this.background = background;
    this.backgroundTint = backgroundTint;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.extraContentContainer = extraContentContainer;
    this.icon = icon;
    this.saveSearchButton = saveSearchButton;
    this.searchBar = searchBar;
    this.textContainer = textContainer;
    this.titleText = titleText;
    this.toolbarTitleText = toolbarTitleText;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBasicCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check matters because parent is later passed to bind as the root view.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated children to parent. Calling inflate twice on one parent adds a second
    // copy, and lookups then return whichever matching view is found first.
    inflater.inflate(R.layout.toolbar_basic_collapsing, parent);
    // bind receives the parent, not an inflated child, so the parent itself must contain all
    // fourteen ids after inflation.
    return bind(parent);
  }

  @NonNull
  public static ToolbarBasicCollapsingBinding bind(@NonNull View rootView) {
    // Holds the id currently being sought, so after a labeled break it identifies the failing
    // view. For example, it is R.id.search_bar if the nine lookups before it succeeded.
    int id;
    missingId: {
      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_circle;
      ImageView backButtonCircle = ViewBindings.findChildViewById(rootView, id);
      if (backButtonCircle == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_tint;
      View backgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTint == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.extra_content_container;
      FrameLayout extraContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.save_search_button;
      ImageView saveSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchButton == null) {
        break missingId;
      }

      // ValdadexSearchBar is the only project-specific widget type resolved here. The generic
      // result of findChildViewById is assigned without an explicit cast, so a view of another
      // class under this id would fail with ClassCastException at this assignment.
      id = R.id.search_bar;
      ValdadexSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.top_content;
      FrameLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      return new ToolbarBasicCollapsingBinding(rootView, backButton, backButtonCircle, background,
          backgroundTint, contentContainer, descriptionText, extraContentContainer, icon,
          saveSearchButton, searchBar, textContainer, titleText, toolbarTitleText, topContent);
    }
    // Only the first absent id is reported even when several are missing, so later ones surface
    // one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
