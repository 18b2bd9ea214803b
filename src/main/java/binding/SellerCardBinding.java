/*
 * Binds the seller_card layout, whose root is a FrameLayout holding a title and a subtitle text.
 * inflate never attaches the layout while inflating; it adds the root to the parent afterwards
 * when asked, then bind finds both text views beneath the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import resources.R;

/** Binds seller_card: the seller's alias-and-rating line and item count line. */
public final class SellerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  private SellerCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card without a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false makes the returned view the card
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.seller_card, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerCardBinding bind(@NonNull View rootView) {
    MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
    MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    // Both views are checked together, so the message does not say which one is missing.
    if (subtitleText == null || titleText == null) {
      throw new NullPointerException("Missing required view in seller_card");
    }
    // rootView must be the card's FrameLayout root; any other view throws ClassCastException.
    return new SellerCardBinding((FrameLayout) rootView, subtitleText, titleText);
  }
}
