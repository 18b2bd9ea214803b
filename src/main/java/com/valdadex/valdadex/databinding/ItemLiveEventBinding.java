/*
 * Connects the item_live_event layout to thirteen typed fields for its icons, text views, viewer
 * container and two buttons, with the root held as a ConstraintLayout. Both inflate overloads
 * create the layout detached and, only when attachToParent is true, add it to the parent before
 * calling bind. bind looks up every child by ID in one fixed order and stops at the first missing
 * one with a NullPointerException. Otherwise it passes all thirteen views, together with the root
 * cast to ConstraintLayout, to the private constructor.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.live.components.LiveReminderButton;

public final class ItemLiveEventBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts its rootView argument to that class; a root of
   * any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airTimeText;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView image;

  /**
   * Of the app's own types, this is the only one in the binding. The lookup under remind_button
   * must yield a LiveReminderButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LiveReminderButton remindButton;

  @NonNull
  public final ImageView saleIcon;

  @NonNull
  public final TextView saleText;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout viewersContainer;

  @NonNull
  public final TextView viewersText;

  @NonNull
  public final Button watchButton;

  /**
   * Reached only from bind, once all thirteen lookups have produced non-null views.
   */
  private ItemLiveEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView airTimeText,
      @NonNull ImageView dateIcon, @NonNull TextView dateText, @NonNull ImageView image,
      @NonNull LiveReminderButton remindButton, @NonNull ImageView saleIcon,
      @NonNull TextView saleText, @NonNull ImageView timeIcon, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull LinearLayout viewersContainer,
      @NonNull TextView viewersText, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.airTimeText = airTimeText;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.image = image;
    this.remindButton = remindButton;
    this.saleIcon = saleIcon;
    this.saleText = saleText;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.titleText = titleText;
    this.viewersContainer = viewersContainer;
    this.viewersText = viewersText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent is used only to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_live_event, parent, false);
    // Attaching is a separate step so that bind always receives the inflated root itself. With
    // attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEventBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it identifies the missing child.
    int id;
    // Falling out of this labeled block early is the only way to reach the exception. A full pass
    // ends at the return.
    missingId: {
      id = R.id.air_time_text;
      TextView airTimeText = ViewBindings.findChildViewById(rootView, id);
      if (airTimeText == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remind_button;
      LiveReminderButton remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.sale_icon;
      ImageView saleIcon = ViewBindings.findChildViewById(rootView, id);
      if (saleIcon == null) {
        break missingId;
      }

      id = R.id.sale_text;
      TextView saleText = ViewBindings.findChildViewById(rootView, id);
      if (saleText == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewers_container;
      LinearLayout viewersContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewersContainer == null) {
        break missingId;
      }

      id = R.id.viewers_text;
      TextView viewersText = ViewBindings.findChildViewById(rootView, id);
      if (viewersText == null) {
        break missingId;
      }

      id = R.id.watch_button;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // All locals are non-null here. The root cast is the last check and throws
      // ClassCastException for a non-ConstraintLayout root.
      return new ItemLiveEventBinding((ConstraintLayout) rootView, airTimeText, dateIcon, dateText,
          image, remindButton, saleIcon, saleText, timeIcon, timeText, titleText, viewersContainer,
          viewersText, watchButton);
    }
    // Lookups run from air_time_text to watch_button and stop at the first null. For example, if
    // image is missing, the message names R.id.image, and remind_button and the later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
