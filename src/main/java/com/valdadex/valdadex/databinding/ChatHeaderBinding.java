/*
 * Binds the chat header's action view, info container, info view and warning banner to typed final
 * fields. inflate adds the chat_header layout into a caller-supplied parent and then binds that
 * parent, so the parent itself becomes the binding's root. bind looks up each id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.banners.NoticeBanner;
import com.valdadex.valdadex.screens.messaging.header.HeaderActionView;
import com.valdadex.valdadex.screens.messaging.header.HeaderInformationView;

import java.util.Objects;

public final class ChatHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HeaderActionView actionView;

  @NonNull
  public final LinearLayout headerInfoContainer;

  @NonNull
  public final HeaderInformationView infoView;

  @NonNull
  public final NoticeBanner warningView;

  private ChatHeaderBinding(@NonNull View rootView, @NonNull HeaderActionView actionView,
      @NonNull LinearLayout headerInfoContainer, @NonNull HeaderInformationView infoView,
      @NonNull NoticeBanner warningView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.headerInfoContainer = headerInfoContainer;
    this.infoView = infoView;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the bind call below searches
    // parent rather than the inflated result.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because every lookup runs against parent.
    inflater.inflate(R.layout.chat_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that came back
    // null. For example, if action_view is found but header_info_container is not, the message
    // names header_info_container and info_view is never looked up.
    missingId: {
      id = R.id.action_view;
      HeaderActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.header_info_container;
      LinearLayout headerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoContainer == null) {
        break missingId;
      }

      id = R.id.info_view;
      HeaderInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.warning_view;
      NoticeBanner warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      return new ChatHeaderBinding(rootView, actionView, headerInfoContainer, infoView,
          warningView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
