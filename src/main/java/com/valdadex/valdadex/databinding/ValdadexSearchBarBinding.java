/*
 * Wraps the clear icon and the text field of the valdadex_search_bar layout in typed fields after
 * the layout has been merged into the caller's ViewGroup. inflate adds the views and passes that
 * parent to bind, which needs both ids present below it.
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

/**
 * Binds valdadex_search_bar into a parent supplied by the caller. getRoot returns that parent.
 */
public final class ValdadexSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText searchField;

  private ValdadexSearchBarBinding(@NonNull View rootView, @NonNull ImageView clearIcon,
      @NonNull EditText searchField) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValdadexSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, since the layout's views have
    // nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.valdadex_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ValdadexSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // clear_icon is checked first, so when both views are absent the exception names clear_icon. A
    // search_field view that is not an EditText fails with ClassCastException instead.
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      return new ValdadexSearchBarBinding(rootView, clearIcon, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
