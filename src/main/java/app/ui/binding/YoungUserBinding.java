/*
 * Binds the screen_young_user layout, a LinearLayout root with an action button, a SimpleToolbar
 * and a YoungUserView. The inflate overloads inflate the layout detached, optionally add it to a
 * parent and hand the root to bind. bind requires all three children by ID and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.young.YoungUserView;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YoungUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final YoungUserView userView;

  private YoungUserBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button actionButton, @NonNull final SimpleToolbar toolbar,
      @NonNull final YoungUserView userView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.userView = userView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoungUserBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, the only combination that works without a
    // parent, because attaching calls addView on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoungUserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with false, so attaching is done only by the addView call below.
    final View root = inflater.inflate(R.layout.screen_young_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoungUserBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The button is looked up under user_action_button. id tracks each lookup, so the error
      // names whichever child is missing.
      id = R.ResourceIds.user_action_button;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ResourceIds.toolbar;
      final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ResourceIds.young_user_view;
      final YoungUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so missing children are reported
      // before a wrong root type.
      return new YoungUserBinding((LinearLayout) rootView, actionButton, toolbar, userView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
