/*
 * Wraps an already inflated FrameLayout that contains a TextView with the id ResourceIds.text;
 * bind is the only way to build it, and it does so after that single lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private TextOnlyBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    int id = ResourceIds.text;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    // The message uses getResourceName to give the readable name of the text id.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout after the lookup, so a missing text view is reported before
    // a root of the wrong type fails with ClassCastException.
    return new TextOnlyBinding((FrameLayout) rootView, textView);
  }
}
