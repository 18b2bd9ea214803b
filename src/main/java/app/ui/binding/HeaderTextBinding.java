/*
 * Binds a single TextView that is inflated straight into a parent supplied by the caller, so the
 * root of the binding is that parent rather than a view of its own. inflateInto is the only
 * inflate path and needs a parent; bind can also be used on any view that already contains
 * header_text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class HeaderTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private HeaderTextBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTextBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails fast and names parent before
    // the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout content to parent, so bind is then called on
    // parent, and getRoot returns parent.
    inflater.inflate(CommonResourceIds.header_text_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderTextBinding bind(@NonNull View rootView) {
    int id = ResourceIds.header_text;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast is applied, so any View that holds the text view is accepted as the root.
    return new HeaderTextBinding(rootView, textView);
  }
}
