/*
 * Binds simple_toolbar, whose views are inflated directly into a caller-supplied parent instead of
 * under a root of their own. inflate requires that parent, adds the toolbar's divider, action and
 * title views to it, and binds the parent, which getRoot then returns. bind throws on the first of
 * the three IDs it cannot find.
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

public final class SimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final TextView toolbarTitle;

  private SimpleToolbarBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView toolbarAction, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.toolbarAction = toolbarAction;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before inflation, because the views need a
    // parent to be added to.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so the toolbar views are added to
    // it immediately and no addView follows.
    inflater.inflate(R.layout.simple_toolbar, parent);
    // The parent is bound, not the inflate result, so lookups cover every child of parent,
    // including children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static SimpleToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as the root here.
      return new SimpleToolbarBinding(rootView, divider, toolbarAction, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
