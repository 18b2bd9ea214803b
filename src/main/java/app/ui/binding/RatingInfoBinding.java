/*
 * Binds the rating info layout: a title, subtitle, date, price, rating bar, count text, rating
 * text, a dot view and a ratings count, all inside a ConstraintLayout root. inflate builds the
 * layout from CommonResourceIds.ratingInfoLayout and passes it to bind. bind resolves the nine
 * children in order and throws a NullPointerException naming the first id it cannot resolve. Six
 * ids come from ResourceIds and the last three from the generated R class, so both id sources must
 * match the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#ratingInfoLayout
 */
public final class RatingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView ratingsCount;

  private RatingInfoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitle,
      @NonNull final TextView dateText, @NonNull final TextView priceText,
      @NonNull final RatingBar ratingBar, @NonNull final TextView countText,
      @NonNull final TextView ratingText, @NonNull final View dot,
      @NonNull final TextView ratingsCount) {
    // The assignment order differs from the parameter order but has no effect, because each final
    // field is set exactly once before the constructor returns.
    this.ratingText = ratingText;
    this.dot = dot;
    this.ratingsCount = ratingsCount;
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.dateText = dateText;
    this.priceText = priceText;
    this.ratingBar = ratingBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only provides layout parameters during inflation. Attaching happens separately below
    // and needs a non-null parent.
    final View root = inflater.inflate(CommonResourceIds.ratingInfoLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingInfoBinding bind(@NonNull final View rootView) {
    int id;
    // id follows the lookups in order. If everything up to the count text is found but the rating
    // text is not, id holds R.id.rating_text when the block is left.
    missingId:
    {
      id = ResourceIds.ratingTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ratingSubtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.ratingDate;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.ratingPrice;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.ratingBar;
      final RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // From here the ids are read from the generated R class rather than ResourceIds. If these
      // views are renamed in the layout, these references must change with them.
      id = com.valdadex.valdadex.R.id.rating_text;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.dot;
      final View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.ratings_count;
      final TextView ratingsCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingsCount == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed, and the root cast requires a
      // ConstraintLayout.
      return new RatingInfoBinding((ConstraintLayout) rootView, titleText, subtitle, dateText,
          priceText, ratingBar, countText, ratingText, dot, ratingsCount);
    }
    // getResourceName resolves whichever id the failing lookup left behind, so the message names
    // that exact view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
