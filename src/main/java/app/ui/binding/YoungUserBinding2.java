/*
 * Binds the young_user layout, a FrameLayout root holding one YoungUserView. Both inflate
 * overloads end in bind, which returns the binding or throws a NullPointerException naming
 * young_user_view when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.screens.young.YoungUserView;

public final class YoungUserBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoungUserView youngUserView;

  private YoungUserBinding2(@NonNull FrameLayout rootView, @NonNull YoungUserView youngUserView) {
    this.rootView = rootView;
    this.youngUserView = youngUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoungUserBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoungUserBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(CommonResourceIds.young_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoungUserBinding2 bind(@NonNull View rootView) {
    // One required view, so the id is checked directly without the labeled block other bindings
    // use.
    int id = ResourceIds.young_user_view;
    YoungUserView youngUserView = ViewBindings.findChildViewById(rootView, id);
    if (youngUserView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if young_user's root is not a FrameLayout.
    return new YoungUserBinding2((FrameLayout) rootView, youngUserView);
  }
}
