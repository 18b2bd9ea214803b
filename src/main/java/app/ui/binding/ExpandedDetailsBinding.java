/*
 * Binds an expanded details layout whose root is a LinearLayout. Below the root sit an inner
 * LinearLayout, an image, a name, a subtitle and four detail TextViews. It offers only bind, so
 * the caller provides a view that has already been inflated. bind finds the eight children in
 * order, stops at the first missing one with an exception naming its id, and otherwise returns a
 * holder exposing them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ExpandedDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * detailOne through detailFour are separate TextViews, each found by its own id. They are not
   * read from a list, so adding a fifth detail means adding a field, a constructor parameter and a
   * lookup.
   */
  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView detailFour;

  /**
   * The parameter order matches the field order, and six of the parameters are adjacent TextViews.
   * Keeping the bind call in this exact order is what stops text from landing in the wrong view.
   */
  private ExpandedDetailsBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout contentLayout, @NonNull final ImageView imageView,
      @NonNull final TextView nameText, @NonNull final TextView subtitleText,
      @NonNull final TextView detailOne, @NonNull final TextView detailTwo,
      @NonNull final TextView detailThree, @NonNull final TextView detailFour) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches beneath rootView. The root is cast to LinearLayout only at the end, after
   * every child has been found.
   */
  @NonNull
  public static ExpandedDetailsBinding bind(@NonNull final View rootView) {
    int id;
    // id is set ahead of each lookup, so a break leaves it pointing at the missing view. Only the
    // first absence is reported, even if several views are missing.
    missingId: {
      id = R.ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.ResourceIds.detailsImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.ResourceIds.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.ResourceIds.detailsSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.ResourceIds.detailOne;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }
      id = R.ResourceIds.detailTwo;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }
      id = R.ResourceIds.detailThree;
      TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }
      // detailFour is the last lookup, so its absence is reported only when the seven earlier
      // views all exist.
      id = R.ResourceIds.detailFour;
      TextView detailFour = ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }
      return new ExpandedDetailsBinding((LinearLayout) rootView, contentLayout, imageView, nameText, subtitleText, detailOne, detailTwo, detailThree, detailFour);
    }
    // For example, if detailThree is missing, the lookups for contentLayout through detailTwo
    // succeed, the block breaks with id set to R.ResourceIds.detailThree, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
