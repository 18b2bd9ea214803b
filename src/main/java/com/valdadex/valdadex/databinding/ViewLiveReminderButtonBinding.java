/*
 * Gives typed access to the add and remove buttons of the live reminder button layout. inflate
 * attaches the layout to a required parent and binds that parent as the root; bind fails naming
 * the first of the two ids it cannot find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewLiveReminderButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonRemindAdd;

  @NonNull
  public final Button buttonRemindRemove;

  private ViewLiveReminderButtonBinding(@NonNull View rootView,
      @NonNull Button buttonRemindAdd, @NonNull Button buttonRemindRemove) {
    this.rootView = rootView;
    this.buttonRemindAdd = buttonRemindAdd;
    this.buttonRemindRemove = buttonRemindRemove;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveReminderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because inflation attaches to it; null fails here with the message
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_reminder_button, parent);
    // Binding the parent means lookups search all its descendants, so an existing view there with
    // a matching id could be returned.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveReminderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add button is checked first, so it is the id reported when both are absent.
      id = R.id.button_remind_add;
      Button buttonRemindAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindAdd == null) {
        break missingId;
      }

      id = R.id.button_remind_remove;
      Button buttonRemindRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindRemove == null) {
        break missingId;
      }

      return new ViewLiveReminderButtonBinding(rootView, buttonRemindAdd, buttonRemindRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
