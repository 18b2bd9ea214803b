/*
 * Binds the user-alias layout, a label and an alias text view, after inflating it directly into a
 * caller's parent. The parent itself becomes the root returned by getRoot. bind either returns
 * both views or throws, naming the first ID missing.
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

import java.util.Objects;

public final class ItemUserBuyingSellingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView textUserAlias;

  private ItemUserBuyingSellingBinding(@NonNull View rootView, @NonNull TextView labelUser,
      @NonNull TextView textUserAlias) {
    this.rootView = rootView;
    this.labelUser = labelUser;
    this.textUserAlias = textUserAlias;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBuyingSellingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it, which is why bind
    // then runs on parent itself.
    inflater.inflate(R.layout.item_user_buying_selling, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemUserBuyingSellingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If label_user is missing, text_user_alias is never looked up and the exception names
      // label_user.
      id = R.id.label_user;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = R.id.text_user_alias;
      TextView textUserAlias = ViewBindings.findChildViewById(rootView, id);
      if (textUserAlias == null) {
        break missingId;
      }

      return new ItemUserBuyingSellingBinding(rootView, labelUser, textUserAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
