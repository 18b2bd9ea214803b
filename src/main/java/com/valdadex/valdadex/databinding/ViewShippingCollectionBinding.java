/*
 * Binds the shipping collection layout's divider, switch container and ShippingStepCounterView.
 * inflate adds the layout's views to a required parent and then calls bind on that parent. As a
 * result, getRoot returns the container passed in, not a view created here. bind checks the three
 * ids in order and throws a NullPointerException naming the first absent one.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.shipping.components.ShippingStepCounterView;

public final class ViewShippingCollectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout collectionDivider;

  @NonNull
  public final FrameLayout collectionSwitchContainer;

  @NonNull
  public final ShippingStepCounterView stepCounter;

  private ViewShippingCollectionBinding(@NonNull View rootView,
      @NonNull FrameLayout collectionDivider, @NonNull FrameLayout collectionSwitchContainer,
      @NonNull ShippingStepCounterView stepCounter) {
    this.rootView = rootView;
    this.collectionDivider = collectionDivider;
    this.collectionSwitchContainer = collectionSwitchContainer;
    this.stepCounter = stepCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views join parent directly; if parent already holds views with these ids, the
    // lookups in bind may find those instead of the new ones.
    inflater.inflate(R.layout.view_shipping_collection, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShippingCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here with id left at the missing view's id; for example, a layout
    // lacking step_counter but having the other two breaks with id equal to R.id.step_counter.
    missingId: {
      id = R.id.collection_divider;
      FrameLayout collectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (collectionDivider == null) {
        break missingId;
      }

      id = R.id.collection_switch_container;
      FrameLayout collectionSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionSwitchContainer == null) {
        break missingId;
      }

      id = R.id.step_counter;
      ShippingStepCounterView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      return new ViewShippingCollectionBinding(rootView, collectionDivider,
          collectionSwitchContainer, stepCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
