/*
 * Gives typed access to a pricing form under a LinearLayout root: three PriceInputView fields, a
 * text input, a text value view, a causes view, three ComposeView slots and a plain divider view.
 * Callers pass an inflated root to bind, which runs ten id lookups in a fixed order and builds the
 * object only when all succeed. Otherwise it throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.syi.pricing.PriceInputView;
import com.valdadex.valdadex.syi.pricing.TextInputView;
import com.valdadex.valdadex.syi.pricing.TextValueView;
import com.valdadex.valdadex.syi.pricing.causes.CausesView;

public final class PricingFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CausesView causes;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ComposeView composeMiddle;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as plain View, so any view type carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PriceInputView priceInput;

  /**
   * priceInput, secondPriceInput and thirdPriceInput share one type and are told apart only by
   * their ids.
   */
  @NonNull
  public final PriceInputView secondPriceInput;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final PriceInputView thirdPriceInput;

  @NonNull
  public final TextValueView textValue;

  /**
   * Parameter order differs from field order; bind must pass arguments in this order, and mixing
   * up the three PriceInputView or three ComposeView arguments would still compile.
   */
  private PricingFormBinding(@NonNull LinearLayout rootView, @NonNull PriceInputView priceInput,
      @NonNull CausesView causes, @NonNull ComposeView composeBottom,
      @NonNull View divider, @NonNull ComposeView composeMiddle,
      @NonNull PriceInputView secondPriceInput, @NonNull TextInputView textInput,
      @NonNull PriceInputView thirdPriceInput, @NonNull TextValueView textValue,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.priceInput = priceInput;
    this.causes = causes;
    this.composeBottom = composeBottom;
    this.divider = divider;
    this.composeMiddle = composeMiddle;
    this.secondPriceInput = secondPriceInput;
    this.textInput = textInput;
    this.thirdPriceInput = thirdPriceInput;
    this.textValue = textValue;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingFormBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups stop at the first miss, so if causes and textValue are both absent, only causes is
    // reported.
    missingId: {
      id = R.id.priceInput;
      PriceInputView priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.causes;
      CausesView causes = ViewBindings.findChildViewById(rootView, id);
      if (causes == null) {
        break missingId;
      }

      id = R.id.composeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.composeMiddle;
      ComposeView composeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (composeMiddle == null) {
        break missingId;
      }

      id = R.id.secondPriceInput;
      PriceInputView secondPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (secondPriceInput == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.thirdPriceInput;
      PriceInputView thirdPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdPriceInput == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextValueView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The id name differs from the field name: the composeView field is filled from
      // R.id.pricingComposeView.
      id = R.id.pricingComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all ten children were found.
      return new PricingFormBinding((LinearLayout) rootView, priceInput, causes, composeBottom,
          divider, composeMiddle, secondPriceInput, textInput, thirdPriceInput, textValue,
          composeView);
    }
    // id still holds the failing lookup's id, and getResourceName expands it to its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
