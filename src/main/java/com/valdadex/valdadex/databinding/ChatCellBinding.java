/*
 * Inflates the chat_cell layout into a parent the caller supplies, which becomes the root, and
 * resolves nine child views beneath it. Among them are a ConstraintLayout container, a ProgressBar
 * and a FailedMessageView from the messaging screen package. The single inflate overload needs a
 * parent and always attaches, so the class offers no detached inflation. bind can also be used on
 * its own with any view that already contains these ids, and it throws at the first absent id
 * rather than returning a partial binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.messaging.FailedMessageView;

import java.util.Objects;

public final class ChatCellBinding implements ViewBinding {
  /**
   * A plain View, because it is either the container passed to inflate or the view passed to bind,
   * whose class this binding does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final FailedMessageView failedMessageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView zoomIcon;

  private ChatCellBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull TextView dateText, @NonNull ImageView eventIcon,
      @NonNull FailedMessageView failedMessageView, @NonNull ImageView image,
      @NonNull ProgressBar imageLoading, @NonNull TextView messageText,
      @NonNull TextView statusText, @NonNull ImageView zoomIcon) {
    this.rootView = rootView;
    this.container = container;
    this.dateText = dateText;
    this.eventIcon = eventIcon;
    this.failedMessageView = failedMessageView;
    this.image = image;
    this.imageLoading = imageLoading;
    this.messageText = messageText;
    this.statusText = statusText;
    this.zoomIcon = zoomIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.chat_cell, parent);
    // bind is called on parent, not on the inflated view, because after attaching, the children
    // now live under parent.
    return bind(parent);
  }

  @NonNull
  public static ChatCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.failed_message_view;
      // The lookup is cast to FailedMessageView at this assignment, so a different view class
      // under failed_message_view throws a ClassCastException here.
      FailedMessageView failedMessageView = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ProgressBar imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.zoom_icon;
      ImageView zoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. rootView is passed without a cast
      // because the root field is a plain View.
      return new ChatCellBinding(rootView, container, dateText, eventIcon, failedMessageView, image,
          imageLoading, messageText, statusText, zoomIcon);
    }
    // For example, if message_text is the first absent id, the lookups for status_text and
    // zoom_icon never run, and the message ends with the resource name of R.id.message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
