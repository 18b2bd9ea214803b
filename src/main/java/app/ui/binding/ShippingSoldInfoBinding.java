/*
 * Binds the shipping_sold_info layout, a LinearLayout root holding a ComposeView, a price control,
 * a button, a progress bar and a sold-info view. Both inflate overloads end in bind, which looks
 * the five views up in a fixed order and throws a NullPointerException naming the first id
 * missing; a binding is built only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.syi.shipping.components.PriceControlView;
import com.valdadex.valdadex.syi.shipping.components.SoldInfoView;

public final class ShippingSoldInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PriceControlView priceControl;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SoldInfoView soldInfo;

  private ShippingSoldInfoBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull PriceControlView priceControl, @NonNull Button button,
      @NonNull ProgressBar progressBar, @NonNull SoldInfoView soldInfo) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.priceControl = priceControl;
    this.button = button;
    this.progressBar = progressBar;
    this.soldInfo = soldInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingSoldInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is inflated without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingSoldInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies only layout parameters; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(CommonResourceIds.shipping_sold_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingSoldInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.compose_view;
      // This class only locates the ComposeView and sets no content on it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.price_control;
      // Custom view types are enforced by the cast on assignment, so a different class under
      // price_control throws ClassCastException.
      PriceControlView priceControl = ViewBindings.findChildViewById(rootView, id);
      if (priceControl == null) {
        break missingId;
      }

      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If only sold_info is absent, the first four lookups succeed and the message names
      // sold_info.
      id = ResourceIds.sold_info;
      SoldInfoView soldInfo = ViewBindings.findChildViewById(rootView, id);
      if (soldInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ShippingSoldInfoBinding((LinearLayout) rootView, composeView, priceControl,
          button, progressBar, soldInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
