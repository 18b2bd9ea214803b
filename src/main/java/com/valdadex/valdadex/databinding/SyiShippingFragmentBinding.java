/*
 * Binds the shipping settings screen: inflate builds the tree from the syi_shipping_fragment
 * layout and passes its root to bind. bind resolves thirteen child views by id, in declaration
 * order, and keeps them with the root in final public fields. The ids cover an add-shipping button
 * and divider, a charity info group, a country selector made of a click catcher, an icon and a
 * text, two switches and a shipping-method list. A missing id aborts bind with its resource name,
 * so no partially filled binding is ever returned.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;

public final class SyiShippingFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as ConstraintLayout, narrower than the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addShippingButton;

  @NonNull
  public final View addShippingButtonDivider;

  @NonNull
  public final ConstraintLayout charityInfo;

  @NonNull
  public final ImageView charityInfoIcon;

  @NonNull
  public final TextView charityMessage;

  @NonNull
  public final TextView charityTitle;

  /**
   * Declared as a plain View, so any view class under this id binds; only its presence is checked.
   */
  @NonNull
  public final View countrySelectorClickCatcher;

  @NonNull
  public final ImageView countrySelectorIcon;

  @NonNull
  public final TextView countrySelectorText;

  /**
   * Both switches are declared as the Material SwitchMaterial type, so the layout must use that
   * class or a subclass for these ids.
   */
  @NonNull
  public final SwitchMaterial pickupSwitch;

  @NonNull
  public final TextView shippingMethodsTitle;

  /**
   * Declared as a plain RecyclerView, so any RecyclerView subclass in the layout binds here.
   */
  @NonNull
  public final RecyclerView shippingSelectionRecyclerView;

  @NonNull
  public final SwitchMaterial shippingSwitch;

  private SyiShippingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addShippingButton, @NonNull View addShippingButtonDivider,
      @NonNull ConstraintLayout charityInfo, @NonNull ImageView charityInfoIcon,
      @NonNull TextView charityMessage, @NonNull TextView charityTitle,
      @NonNull View countrySelectorClickCatcher, @NonNull ImageView countrySelectorIcon,
      @NonNull TextView countrySelectorText, @NonNull SwitchMaterial pickupSwitch,
      @NonNull TextView shippingMethodsTitle, @NonNull RecyclerView shippingSelectionRecyclerView,
      @NonNull SwitchMaterial shippingSwitch) {
    this.rootView = rootView;
    this.addShippingButton = addShippingButton;
    this.addShippingButtonDivider = addShippingButtonDivider;
    this.charityInfo = charityInfo;
    this.charityInfoIcon = charityInfoIcon;
    this.charityMessage = charityMessage;
    this.charityTitle = charityTitle;
    this.countrySelectorClickCatcher = countrySelectorClickCatcher;
    this.countrySelectorIcon = countrySelectorIcon;
    this.countrySelectorText = countrySelectorText;
    this.pickupSwitch = pickupSwitch;
    this.shippingMethodsTitle = shippingMethodsTitle;
    this.shippingSelectionRecyclerView = shippingSelectionRecyclerView;
    this.shippingSwitch = shippingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching; the result's root is
   * detached and has no parent to derive layout params from.
   */
  @NonNull
  public static SyiShippingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiShippingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off because the inflater would otherwise return the parent instead of
    // the layout's root, and bind needs the root. addView below performs the attach instead, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.syi_shipping_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiShippingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if only shipping_switch
    // is absent, all twelve earlier lookups succeed and the error names shipping_switch.
    missingId: {
      id = R.id.add_shipping_button;
      FrameLayout addShippingButton = ViewBindings.findChildViewById(rootView, id);
      if (addShippingButton == null) {
        break missingId;
      }

      id = R.id.add_shipping_button_divider;
      View addShippingButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (addShippingButtonDivider == null) {
        break missingId;
      }

      id = R.id.charity_info;
      ConstraintLayout charityInfo = ViewBindings.findChildViewById(rootView, id);
      if (charityInfo == null) {
        break missingId;
      }

      id = R.id.charity_info_icon;
      ImageView charityInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (charityInfoIcon == null) {
        break missingId;
      }

      id = R.id.charity_message;
      TextView charityMessage = ViewBindings.findChildViewById(rootView, id);
      if (charityMessage == null) {
        break missingId;
      }

      id = R.id.charity_title;
      TextView charityTitle = ViewBindings.findChildViewById(rootView, id);
      if (charityTitle == null) {
        break missingId;
      }

      id = R.id.country_selector_click_catcher;
      View countrySelectorClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorClickCatcher == null) {
        break missingId;
      }

      id = R.id.country_selector_icon;
      ImageView countrySelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorIcon == null) {
        break missingId;
      }

      id = R.id.country_selector_text;
      TextView countrySelectorText = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorText == null) {
        break missingId;
      }

      id = R.id.pickup_switch;
      SwitchMaterial pickupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickupSwitch == null) {
        break missingId;
      }

      id = R.id.shipping_methods_title;
      TextView shippingMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodsTitle == null) {
        break missingId;
      }

      id = R.id.shipping_selection_recycler_view;
      RecyclerView shippingSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shippingSelectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.shipping_switch;
      SwitchMaterial shippingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shippingSwitch == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than in a lookup.
      return new SyiShippingFragmentBinding((ConstraintLayout) rootView, addShippingButton,
          addShippingButtonDivider, charityInfo, charityInfoIcon, charityMessage, charityTitle,
          countrySelectorClickCatcher, countrySelectorIcon, countrySelectorText, pickupSwitch,
          shippingMethodsTitle, shippingSelectionRecyclerView, shippingSwitch);
    }
    // getResourceName gives the package:type/entry form of the failing id; it throws
    // Resources.NotFoundException if that id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
