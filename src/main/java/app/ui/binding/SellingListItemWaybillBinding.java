/*
 * Binds selling_list_item_waybill, whose FrameLayout root holds seventeen required views:
 * container, overlay, checkbox, image, several text fields, a shipping cell and two buttons.
 * inflate and bind both end in the constructor, which looks up every view through find in field
 * order. The first view that cannot be found aborts construction with an exception, so no binding
 * exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;

/** Binds selling_list_item_waybill, the row of an unsold listing. */
public final class SellingListItemWaybillBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout containerSellingUnsold;
  @NonNull public final View overlaySellingUnsold;
  @NonNull public final CheckBox selectionCheckbox;
  @NonNull public final ImageView imageItemSellingUnsold;
  @NonNull public final TextView textLabelSellingUnsold;
  @NonNull public final TextView textTitleSellingUnsold;
  @NonNull public final TextView textPriceSellingUnsold;
  @NonNull public final TextView labelReservationPriceSellingUnsold;
  @NonNull public final TextView textReservationPriceSellingUnsold;
  @NonNull public final TextView textIdSellingUnsold;
  @NonNull public final ShippingBuyingSellingCell shippingSellingUnsold;
  @NonNull public final TextView labelReferenceSellingUnsold;
  @NonNull public final TextView textReferenceSellingUnsold;
  @NonNull public final TextView textBidsSellingUnsold;
  @NonNull public final TextView textEndDateSellingUnsold;
  @NonNull public final Button buttonPrimarySellingUnsold;
  @NonNull public final Button buttonSecondarySellingUnsold;

  /**
   * All lookups happen here, not in bind, so the order of the assignments decides which missing
   * view gets reported when several are absent.
   */
  private SellingListItemWaybillBinding(@NonNull View root) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before any child is checked.
    rootView = (FrameLayout) root;
    containerSellingUnsold = find(root, R.id.container_selling_unsold);
    overlaySellingUnsold = find(root, R.id.overlay_selling_unsold);
    selectionCheckbox = find(root, R.id.selection_checkbox);
    imageItemSellingUnsold = find(root, R.id.image_item_selling_unsold);
    textLabelSellingUnsold = find(root, R.id.text_label_selling_unsold);
    textTitleSellingUnsold = find(root, R.id.text_title_selling_unsold);
    textPriceSellingUnsold = find(root, R.id.text_price_selling_unsold);
    labelReservationPriceSellingUnsold = find(root, R.id.label_reservation_price_selling_unsold);
    textReservationPriceSellingUnsold = find(root, R.id.text_reservation_price_selling_unsold);
    textIdSellingUnsold = find(root, R.id.text_id_selling_unsold);
    shippingSellingUnsold = find(root, R.id.shipping_selling_unsold);
    labelReferenceSellingUnsold = find(root, R.id.label_reference_selling_unsold);
    textReferenceSellingUnsold = find(root, R.id.text_reference_selling_unsold);
    textBidsSellingUnsold = find(root, R.id.text_bids_selling_unsold);
    textEndDateSellingUnsold = find(root, R.id.text_end_date_selling_unsold);
    buttonPrimarySellingUnsold = find(root, R.id.button_primary_selling_unsold);
    buttonSecondarySellingUnsold = find(root, R.id.button_secondary_selling_unsold);
  }

  /** The first missing view is reported by its resource name. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the field being assigned. A view of the wrong class with a matching id is
    // not caught here: it fails with ClassCastException at the assignment in the constructor.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellingListItemWaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. A true
    // attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.selling_list_item_waybill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellingListItemWaybillBinding bind(@NonNull View rootView) {
    // bind does no checks of its own. Every check happens in the constructor, so it either returns
    // a complete binding or throws.
    return new SellingListItemWaybillBinding(rootView);
  }
}
