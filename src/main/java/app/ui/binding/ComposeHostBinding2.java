/*
 * Wraps an existing ComposeView as a ViewBinding; there is no layout to inflate and no child to
 * look up, so bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * @see ComposeHostBinding2#getRoot()
 * @see ComposeHostBinding2#bind(View)
 */
@SuppressWarnings("unused")
public final class ComposeHostBinding2 implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeHostBinding2(@NonNull final ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHostBinding2 bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ComposeView throws ClassCastException here.
    return new ComposeHostBinding2((ComposeView) rootView);
  }
}
