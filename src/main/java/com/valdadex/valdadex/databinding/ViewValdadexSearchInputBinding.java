/*
 * Gives typed access to a search input made of an icon and an EditText. inflate adds the layout's
 * views under the caller's parent and binds the parent as root. bind requires both searchViewIcon
 * and searchViewText and throws for the first one missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewValdadexSearchInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchViewIcon;

  @NonNull
  public final EditText searchViewText;

  private ViewValdadexSearchInputBinding(@NonNull View rootView, @NonNull ImageView searchViewIcon,
      @NonNull EditText searchViewText) {
    this.rootView = rootView;
    this.searchViewIcon = searchViewIcon;
    this.searchViewText = searchViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValdadexSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflating, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_valdadex_search_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewValdadexSearchInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The icon is checked first, so a missing icon is the one reported even when the text field is
    // missing too. These ids are camelCase, so the error message shows them in that form.
    missingId: {
      id = R.id.searchViewIcon;
      ImageView searchViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchViewIcon == null) {
        break missingId;
      }

      id = R.id.searchViewText;
      EditText searchViewText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewText == null) {
        break missingId;
      }

      // The root stays a plain View, so any parent that holds both views is accepted without a
      // cast.
      return new ViewValdadexSearchInputBinding(rootView, searchViewIcon, searchViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
