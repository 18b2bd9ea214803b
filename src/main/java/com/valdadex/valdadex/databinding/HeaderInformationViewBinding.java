/*
 * Binds the header_information_view layout, whose views are inflated straight into a parent the
 * caller supplies, and exposes its address, name and number text views. The parent itself serves
 * as the binding root. bind throws a NullPointerException naming the first of the three ids it
 * cannot find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class HeaderInformationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  private HeaderInformationViewBinding(@NonNull View rootView, @NonNull TextView addressText,
      @NonNull TextView nameText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
    // before any inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the layout's views to parent and returns
    // parent. That is why bind searches parent rather than a separate root.
    inflater.inflate(R.layout.header_information_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderInformationViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run in the order address_text, name_text, number_text. The first null breaks here,
    // leaving id on that view for the thrown message.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new HeaderInformationViewBinding(rootView, addressText, nameText, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
