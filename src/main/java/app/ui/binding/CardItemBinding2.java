/*
 * Binds a card item layout whose root is a MaterialCardView containing two ImageViews and a
 * caption TextView. The inflate methods load the layout and pass its root to bind. bind casts the
 * root to a card, looks up the three children in order, and either returns the holder or throws
 * with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources2.R;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field refers to the same object as rootView, because bind takes the card from the root
   * rather than looking it up by id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView captionText;

  /**
   * thumbnailImage comes before badgeImage here, the reverse of the field order. Both are
   * ImageViews, so mixing up their arguments would compile without error.
   */
  private CardItemBinding2(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView card, @NonNull final ImageView thumbnailImage,
      @NonNull final ImageView badgeImage, @NonNull final TextView captionText) {
    this.rootView = rootView;
    this.card = card;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach set to false so the parent supplies layout params, and attaches
    // separately only on request. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.CommonResourceIds.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardItemBinding2.bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a MaterialCardView therefore throws
      // ClassCastException before any id is checked, rather than the missing-view exception.
      MaterialCardView card = (MaterialCardView) rootView;
      id = R.ResourceIds.thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.ResourceIds.cardBadge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      id = R.ResourceIds.cardCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      return new CardItemBinding2((MaterialCardView) rootView, card, thumbnailImage, badgeImage, captionText);
    }
    // For example, if the thumbnail and cardBadge are present but cardCaption is absent, id is
    // R.ResourceIds.cardCaption here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
