/*
 * Gives typed access to the views of the tooltip_view layout. Its root is a RelativeLayout, which
 * the binding exposes both through getRoot and as the tooltip field. Unlike the bindings that
 * merge into a parent, inflate builds a standalone hierarchy and attaches it to a parent only on
 * request, then bind resolves the six child views by id. bind throws NullPointerException if a
 * required child is missing, and ClassCastException if the root is not a RelativeLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class TooltipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeContainer;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RelativeLayout tooltip;

  @NonNull
  public final AppCompatImageView tooltipIcon;

  @NonNull
  public final ValdadexTextView tooltipText;

  @NonNull
  public final ValdadexTextView tooltipTitle;

  private TooltipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeContainer, @NonNull View closeDivider,
      @NonNull AppCompatImageView closeIcon, @NonNull RelativeLayout tooltip,
      @NonNull AppCompatImageView tooltipIcon, @NonNull ValdadexTextView tooltipText,
      @NonNull ValdadexTextView tooltipTitle) {
    this.rootView = rootView;
    this.closeContainer = closeContainer;
    this.closeDivider = closeDivider;
    this.closeIcon = closeIcon;
    this.tooltip = tooltip;
    this.tooltipIcon = tooltipIcon;
    this.tooltipText = tooltipText;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; attaching is left to the addView below. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException after inflation.
    View root = inflater.inflate(R.layout.tooltip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_container;
      LinearLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.close_divider;
      View closeDivider = ViewBindings.findChildViewById(rootView, id);
      if (closeDivider == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The tooltip field is the root itself, taken by cast rather than looked up, since
      // findChildViewById never returns rootView. The cast sits between lookups, so a root that is
      // not a RelativeLayout but has the three close views fails here with ClassCastException
      // before tooltip_icon is checked.
      RelativeLayout tooltip = (RelativeLayout) rootView;

      id = R.id.tooltip_icon;
      AppCompatImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      ValdadexTextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      id = R.id.tooltip_title;
      ValdadexTextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // rootView and tooltip end up as the same object, so getRoot() and the tooltip field return
      // the same view.
      return new TooltipViewBinding((RelativeLayout) rootView, closeContainer, closeDivider,
          closeIcon, tooltip, tooltipIcon, tooltipText, tooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
