/*
 * Binds the search_toolbar layout: an image search button, the search text field and its icon, an
 * action icon, a bookmark icon, a nested cart section and a search container. inflate builds the
 * view tree and hands its root to bind. bind resolves each ID in a fixed order and throws on the
 * first one it cannot find. The cart is an included layout, so bind wraps it in a
 * ToolbarCartBinding and exposes that binding instead of a raw view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton imageSearchButton;

  @NonNull
  public final ImageView toolbarAction;

  @NonNull
  public final EditText toolbarSearch;

  @NonNull
  public final ImageView toolbarSearchIcon;

  @NonNull
  public final ImageView bookmarkAction;

  /**
   * Holds the binding built from the view with ID cart, so callers reach the cart's inner views
   * through this object instead of searching again.
   */
  @NonNull
  public final ToolbarCartBinding cart;

  /**
   * Kept as a plain View because bind never narrows its type, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View searchContainer;

  private SearchToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton imageSearchButton, @NonNull ImageView toolbarAction,
      @NonNull EditText toolbarSearch, @NonNull ImageView toolbarSearchIcon,
      @NonNull ImageView bookmarkAction, @NonNull ToolbarCartBinding cart,
      @NonNull View searchContainer) {
    this.rootView = rootView;
    this.imageSearchButton = imageSearchButton;
    this.toolbarAction = toolbarAction;
    this.toolbarSearch = toolbarSearch;
    this.toolbarSearchIcon = toolbarSearchIcon;
    this.bookmarkAction = bookmarkAction;
    this.cart = cart;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without attaching the
    // view. addView then attaches it only when asked, so a true flag with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order image_search_button, toolbar_action, toolbar_search,
    // toolbar_search_icon, bookmark_action, cart, search_container. The ID left in id at a break
    // is the first one in this order that did not resolve.
    missingId: {
      id = R.id.image_search_button;
      MaterialButton imageSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchButton == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      ImageView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      EditText toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_search_icon;
      ImageView toolbarSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_action;
      ImageView bookmarkAction = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAction == null) {
        break missingId;
      }

      id = R.id.cart;
      View cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      // The cart is bound before search_container is checked, so any failure raised by
      // ToolbarCartBinding.bind surfaces ahead of an absent search_container.
      ToolbarCartBinding binding_cart = ToolbarCartBinding.bind(cart);

      id = R.id.search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child has resolved.
      return new SearchToolbarBinding((ConstraintLayout) rootView, imageSearchButton, toolbarAction,
          toolbarSearch, toolbarSearchIcon, bookmarkAction, binding_cart, searchContainer);
    }
    // Converts the failed integer ID into its resource name so the exception message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
