/*
 * Binds a header layout that is inflated into a caller-supplied parent rather than into a root of
 * its own. inflate attaches the layout's views to parent and then binds parent itself, so rootView
 * is a plain View and the thirteen children are searched under parent. bind resolves them in a
 * fixed order, from the back icon to the badge text, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdadex.valdadex.components.ValdadexSearchBar;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#searchHeaderLayout
 */
public final class ValdadexSearchHeaderBinding implements ViewBinding {
  /**
   * The root is typed only as View because it is whatever view the caller supplied, not one
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final FrameLayout menuButton;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final FrameLayout cartButton;

  @NonNull
  public final ValdadexSearchBar searchBar;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final FrameLayout accountButton;

  @NonNull
  public final TextView badgeText;

  private ValdadexSearchHeaderBinding(@NonNull final View rootView,
      @NonNull final ImageView backIcon, @NonNull final FrameLayout backButton,
      @NonNull final ImageView searchIcon, @NonNull final View searchDivider,
      @NonNull final ConstraintLayout header, @NonNull final View headerDivider,
      @NonNull final FrameLayout menuButton, @NonNull final ImageView menuIcon,
      @NonNull final FrameLayout cartButton, @NonNull final ValdadexSearchBar searchBar,
      @NonNull final ImageView cartIcon, @NonNull final FrameLayout accountButton,
      @NonNull final TextView badgeText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.searchDivider = searchDivider;
    this.header = header;
    this.headerDivider = headerDivider;
    this.menuButton = menuButton;
    this.menuIcon = menuIcon;
    this.cartButton = cartButton;
    this.searchBar = searchBar;
    this.cartIcon = cartIcon;
    this.accountButton = accountButton;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValdadexSearchHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A parent is required because inflation below attaches the views to it and the binding is
    // built from it. A null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because parent is bound next.
    inflater.inflate(CommonResourceIds.searchHeaderLayout, parent);
    // Because parent itself is bound, the lookups also see any other children parent already
    // holds. A clashing id there could resolve to the wrong view.
    return bind(parent);
  }

  @NonNull
  public static ValdadexSearchHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // id trails the lookups. For example, a missing cart icon leaves id == ResourceIds.cartIcon,
    // and the account button and badge text are never searched.
    missingId:
    {
      id = ResourceIds.backIcon;
      final ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      final FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.searchIcon;
      final ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.searchDivider;
      final View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = ResourceIds.header;
      final ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.headerDivider;
      final View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ResourceIds.menuButton;
      final FrameLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ResourceIds.menuIcon;
      final ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = ResourceIds.cartButton;
      final FrameLayout cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // The search bar is a custom view type, so the view with this id must be of that type.
      // Otherwise the generic result cannot be assigned and a ClassCastException is thrown.
      id = ResourceIds.searchBar;
      final ValdadexSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ResourceIds.cartIcon;
      final ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = ResourceIds.accountButton;
      final FrameLayout accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      // The badge text is found under ResourceIds.countText, the same id RatingInfoBinding uses
      // for its count text.
      id = ResourceIds.countText;
      final TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new ValdadexSearchHeaderBinding(rootView, backIcon, backButton, searchIcon,
          searchDivider, header, headerDivider, menuButton, menuIcon, cartButton, searchBar,
          cartIcon, accountButton, badgeText);
    }
    // getResourceName resolves the id left by the failing lookup, which gives the message its
    // resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
