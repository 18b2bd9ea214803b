/*
 * Binds a card: a ConstraintLayout root with an image, a divider view, and title and subtitle
 * ValdadexTextViews. inflate builds the card from CommonResourceIds.valdadex_card and hands the
 * root to bind. bind finds the four children by their card_ ids and divider and throws on the
 * first one missing; it then casts the root and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.ValdadexTextView;

public final class ValdadexCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ValdadexTextView subtitleText;

  @NonNull
  public final ValdadexTextView titleText;

  private ValdadexCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull ValdadexTextView subtitleText,
      @NonNull ValdadexTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValdadexCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; use the three-argument overload to give the root layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValdadexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonResourceIds.valdadex_card, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image, divider, title, subtitle, and the error names the first one missing in that
   * order. The constructor takes them in a different order, with subtitle before title, both
   * ValdadexTextView. Keep the new call matched to the constructor, not to the lookups.
   */
  @NonNull
  public static ValdadexCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = ResourceIds.card_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.card_title;
      ValdadexTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.card_subtitle;
      ValdadexTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ValdadexCardBinding((ConstraintLayout) rootView, divider, image, subtitleText,
          titleText);
    }
    // id still holds the value from the failed lookup; for example, if card_title is absent the
    // message names it even when card_subtitle is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
