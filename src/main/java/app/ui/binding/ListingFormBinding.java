/*
 * Gives typed access to the 21 views of the listing-form layout, which has a ScrollView root. bind
 * looks up each view by id in one fixed chain, where every lookup runs only if all earlier ones
 * succeeded, and builds the object from all 21 views at once. On the first failed lookup, control
 * falls through to a single throw that names the missing view's resource name. inflate creates the
 * layout unattached, optionally adds it to a parent, and delegates to bind. The one-argument
 * inflate is a shortcut that uses no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources2.R;

public final class ListingFormBinding implements ViewBinding {
   /**
    * The ScrollView root is exposed only through getRoot; unlike some of the other bindings here,
    * no field repeats it.
    */
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final ImageView headerImage;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final MaterialCardView card;

   @NonNull
   public final ImageView cardImage;

   @NonNull
   public final Button primaryButton;

   @NonNull
   public final TextView descriptionText;

   @NonNull
   public final RelativeLayout actionRow;

   @NonNull
   public final EditText nameInput;

   @NonNull
   public final TextView nameLabel;

   @NonNull
   public final TextView priceLabel;

   @NonNull
   public final LinearLayout priceRow;

   @NonNull
   public final TextView priceHint;

   @NonNull
   public final Button secondaryButton;

   @NonNull
   public final TextView summaryText;

   @NonNull
   public final EditText descriptionInput;

   @NonNull
   public final ImageView photoImage;

   @NonNull
   public final Button photoButton;

   @NonNull
   public final LinearLayout photosRow;

   @NonNull
   public final TextView shippingText;

   @NonNull
   public final TextView feesText;

   @NonNull
   public final LinearLayout footerRow;

   /**
    * bind fills these parameters by position. There are eight TextViews, three ImageViews, three
    * Buttons, three LinearLayouts and two EditTexts, so swapping two arguments of the same type
    * still compiles. Check the order against this list when adding views.
    */
   private ListingFormBinding(@NonNull final ScrollView rootView,
       @NonNull final ImageView headerImage, @NonNull final TextView titleText,
       @NonNull final MaterialCardView card, @NonNull final ImageView cardImage,
       @NonNull final Button primaryButton, @NonNull final TextView descriptionText,
       @NonNull final RelativeLayout actionRow, @NonNull final EditText nameInput,
       @NonNull final TextView nameLabel, @NonNull final TextView priceLabel,
       @NonNull final LinearLayout priceRow, @NonNull final TextView priceHint,
       @NonNull final Button secondaryButton, @NonNull final TextView summaryText,
       @NonNull final EditText descriptionInput, @NonNull final ImageView photoImage,
       @NonNull final Button photoButton, @NonNull final LinearLayout photosRow,
       @NonNull final TextView shippingText, @NonNull final TextView feesText,
       @NonNull final LinearLayout footerRow) {
      this.rootView = rootView;
      this.headerImage = headerImage;
      this.titleText = titleText;
      this.card = card;
      this.cardImage = cardImage;
      this.primaryButton = primaryButton;
      this.descriptionText = descriptionText;
      this.actionRow = actionRow;
      this.nameInput = nameInput;
      this.nameLabel = nameLabel;
      this.priceLabel = priceLabel;
      this.priceRow = priceRow;
      this.priceHint = priceHint;
      this.secondaryButton = secondaryButton;
      this.summaryText = summaryText;
      this.descriptionInput = descriptionInput;
      this.photoImage = photoImage;
      this.photoButton = photoButton;
      this.photosRow = photosRow;
      this.shippingText = shippingText;
      this.feesText = feesText;
      this.footerRow = footerRow;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return rootView;
   }

   @NonNull
   public static ListingFormBinding bind(@NonNull final View rootView) {
      // id is overwritten before each lookup, so when any lookup returns null, id holds that
      // view's id and the throw after the chain reports it.
      int id = R.id.header_image;
      final ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage != null) {
         // The title is looked up by R.id.form_title_text; the field name differs from the id, so
         // rename the two separately.
         id = R.id.form_title_text;
         final TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.card;
            final MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
               id = R.id.card_image;
               final ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
               if (cardImage != null) {
                  // For example, if name_input is missing, the first seven lookups succeed
                  // (header_image through action_row), the eighth returns null, and the exception
                  // names name_input.
                  id = R.id.primary_button;
                  final Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                  if (primaryButton != null) {
                     id = R.id.description_text;
                     final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                     if (descriptionText != null) {
                        id = R.id.action_row;
                        final RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
                        if (actionRow != null) {
                           // The two EditText fields, nameInput and descriptionInput, are far
                           // apart in the chain. A missing description_input is reported only
                           // after the thirteen lookups before it have succeeded.
                           id = R.id.name_input;
                           final EditText nameInput = ViewBindings.findChildViewById(rootView, id);
                           if (nameInput != null) {
                              id = R.id.name_label;
                              final TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
                              if (nameLabel != null) {
                                 id = R.id.price_label;
                                 final TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
                                 if (priceLabel != null) {
                                    id = R.id.price_row;
                                    final LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
                                    if (priceRow != null) {
                                       id = R.id.price_hint;
                                       final TextView priceHint = ViewBindings.findChildViewById(rootView, id);
                                       if (priceHint != null) {
                                          // The three Buttons are found here (secondary_button),
                                          // above (primary_button) and below (photo_button). Each
                                          // is checked on its own, so any one of them can be the
                                          // one named in the error.
                                          id = R.id.secondary_button;
                                          final Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                                          if (secondaryButton != null) {
                                             id = R.id.summary_text;
                                             final TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                             if (summaryText != null) {
                                                id = R.id.description_input;
                                                final EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
                                                if (descriptionInput != null) {
                                                   id = R.id.photo_image;
                                                   final ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
                                                   if (photoImage != null) {
                                                      id = R.id.photo_button;
                                                      final Button photoButton = ViewBindings.findChildViewById(rootView, id);
                                                      if (photoButton != null) {
                                                         id = R.id.photos_row;
                                                         final LinearLayout photosRow = ViewBindings.findChildViewById(rootView, id);
                                                         if (photosRow != null) {
                                                            // The last three lookups, shipping_text, fees_text
                                                            // and footer_row, run only when every earlier view
                                                            // was found.
                                                            id = R.id.shipping_text;
                                                            final TextView shippingText = ViewBindings.findChildViewById(rootView, id);
                                                            if (shippingText != null) {
                                                               id = R.id.fees_text;
                                                               final TextView feesText = ViewBindings.findChildViewById(rootView, id);
                                                               if (feesText != null) {
                                                                  id = R.id.footer_row;
                                                                  final LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
                                                                  if (footerRow != null) {
                                                                     // The root is cast to ScrollView only after all 21
                                                                     // children are found. The argument order here must
                                                                     // match the constructor parameters exactly.
                                                                     return new ListingFormBinding((ScrollView) rootView, headerImage, titleText, card, cardImage, primaryButton, descriptionText, actionRow, nameInput, nameLabel, priceLabel, priceRow, priceHint, secondaryButton, summaryText, descriptionInput, photoImage, photoButton, photosRow, shippingText, feesText, footerRow);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // The throw is reached from any of the 21 levels. getResourceName turns the failed id into
      // its resource name for the message.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * This overload inflates with no parent and does not attach, so the root gets no layout
    * parameters from a parent.
    */
   @NonNull
   public static ListingFormBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ListingFormBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attach is false, so the parent only supplies layout parameters. attachToParent true adds
      // the view by hand and needs a non-null parent.
      final View root = inflater.inflate(R.layout.listing_form, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }
}
