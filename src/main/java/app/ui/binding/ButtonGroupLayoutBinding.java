/*
 * Inflates or wraps the button_group_layout view tree and holds typed references to its
 * ConstraintLayout root, its ButtonGroup and its title TextView. inflate creates the views and
 * hands the root to bind. bind finds each required child by id and either builds the binding or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.ButtonGroup;

/**
 * @see ButtonGroupLayoutBinding#getRoot()
 * @see ButtonGroupLayoutBinding#bind(View)
 * @see ButtonGroupLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class ButtonGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonGroup buttonGroup;

  @NonNull
  public final TextView titleText;

  private ButtonGroupLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ButtonGroup buttonGroup, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes be resolved against parent,
    // while the addView below does the attaching; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.button_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ButtonGroupLayoutBinding.bind(root);
  }

  @NonNull
  public static ButtonGroupLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // not found. button_group is checked before button_group_title, so if both are absent the
    // message names button_group.
    missingId: {
      id = R.id.button_group;
      final ButtonGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }
      id = R.id.button_group_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new ButtonGroupLayoutBinding((ConstraintLayout) rootView, buttonGroup, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
