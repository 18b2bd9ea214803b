/*
 * Binds a layout whose FrameLayout root holds a single WebView. inflate creates the layout and
 * calls bind, which throws a NullPointerException naming the id if the WebView is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#webViewLayout
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull final FrameLayout rootView, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the inflater derives no layout parameters from a container, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout parameters here. The explicit addView below attaches the view,
    // and only when attachToParent is set.
    final View root = inflater.inflate(CommonResourceIds.webViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull final View rootView) {

    // With only one child there is no id variable or labelled block, so ResourceIds.webView is
    // used directly in both the lookup and the error message.
    final WebView webView = ViewBindings.findChildViewById(rootView, ResourceIds.webView);
    if (webView == null) {
      final String missingId =
          rootView.getResources().getResourceName(ResourceIds.webView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new WebViewBinding((FrameLayout) rootView, webView);
  }
}
