/*
 * Binds the screen_buttons_toolbar layout, whose ConstraintLayout root holds four buttons, a
 * RecyclerView and a SimpleToolbar, and exposes them as public final fields. Both inflate
 * overloads end in bind. bind looks up each child by resource ID and builds the binding only when
 * all six are found. The first lookup that returns null ends the search with a
 * NullPointerException naming that ID. The root must be a ConstraintLayout, because bind casts it
 * after the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final SimpleToolbar toolbar;

  private ButtonsToolbarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button fourthButton, @NonNull final Button firstButton,
      @NonNull final RecyclerView list, @NonNull final Button secondButton,
      @NonNull final Button thirdButton, @NonNull final SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.fourthButton = fourthButton;
    this.firstButton = firstButton;
    this.list = list;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent without
    // attaching the view; attaching is done separately below. With attachToParent true, parent
    // must be non-null, because addView is called on it.
    final View root = inflater.inflate(R.layout.screen_buttons_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsToolbarBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the ID that failed; for example, a missing list leaves id at
    // button_list.
    missingId: {
      id = R.ResourceIds.first_button;
      final Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.ResourceIds.button_list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.ResourceIds.second_button;
      final Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.ResourceIds.third_button;
      final Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.ResourceIds.fourth_button;
      final Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.ResourceIds.toolbar;
      final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookup order (first, list, second, third, fourth, toolbar) differs from parameter order;
      // lookup order only decides which ID is reported when several are missing.
      return new ButtonsToolbarBinding((ConstraintLayout) rootView, fourthButton, firstButton,
          list, secondButton, thirdButton, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
