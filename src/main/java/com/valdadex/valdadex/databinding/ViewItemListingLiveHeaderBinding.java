/*
 * Gives typed access to the thirteen child views of the live listing header, among them text
 * views, several buttons, a LiveReminderButton and a title container. inflate requires a parent,
 * attaches the layout to it and binds against that parent, which then serves as the root. bind
 * resolves each id in field order and either returns a binding with every field set or throws
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.live.components.LiveReminderButton;

import java.util.Objects;

public final class ViewItemListingLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView calenderIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final View liveIcon;

  @NonNull
  public final LiveReminderButton remindMeButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView stream;

  @NonNull
  public final TextView streamDate;

  @NonNull
  public final TextView streamTimeElapsed;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Button watchNowButton;

  @NonNull
  public final Button watchRecordingButton;

  private ViewItemListingLiveHeaderBinding(@NonNull View rootView,
      @NonNull ImageView calenderIcon, @NonNull View divider, @NonNull TextView eventTitle,
      @NonNull View liveIcon, @NonNull LiveReminderButton remindMeButton,
      @NonNull Button shareButton, @NonNull TextView stream, @NonNull TextView streamDate,
      @NonNull TextView streamTimeElapsed, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull Button watchNowButton,
      @NonNull Button watchRecordingButton) {
    this.rootView = rootView;
    this.calenderIcon = calenderIcon;
    this.divider = divider;
    this.eventTitle = eventTitle;
    this.liveIcon = liveIcon;
    this.remindMeButton = remindMeButton;
    this.shareButton = shareButton;
    this.stream = stream;
    this.streamDate = streamDate;
    this.streamTimeElapsed = streamTimeElapsed;
    this.title = title;
    this.titleContainer = titleContainer;
    this.watchNowButton = watchNowButton;
    this.watchRecordingButton = watchRecordingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemListingLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately with the message parent when no parent is given, since inflation below has
    // to attach to it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated layout to parent because parent is non-null.
    inflater.inflate(R.layout.view_item_listing_live_header, parent);
    // Binds against parent so lookups cover all of its descendants; a view that parent already
    // contained with a matching id could be picked instead of the inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewItemListingLiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps sets id first, then breaks out on a null result; the order here
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.calender_icon;
      ImageView calenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.live_icon;
      View liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.remind_me_button;
      // The result type is inferred from the variable, so a view with this id that is not a
      // LiveReminderButton throws ClassCastException here rather than reaching the null check.
      LiveReminderButton remindMeButton = ViewBindings.findChildViewById(rootView, id);
      if (remindMeButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stream;
      TextView stream = ViewBindings.findChildViewById(rootView, id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.stream_date;
      TextView streamDate = ViewBindings.findChildViewById(rootView, id);
      if (streamDate == null) {
        break missingId;
      }

      id = R.id.stream_time_elapsed;
      TextView streamTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (streamTimeElapsed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.watch_now_button;
      Button watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      id = R.id.watch_recording_button;
      Button watchRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (watchRecordingButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewItemListingLiveHeaderBinding(rootView, calenderIcon, divider, eventTitle,
          liveIcon, remindMeButton, shareButton, stream, streamDate, streamTimeElapsed, title,
          titleContainer, watchNowButton, watchRecordingButton);
    }
    // Example: if calenderIcon, divider and eventTitle are found but liveIcon is not, id holds
    // R.id.live_icon and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
