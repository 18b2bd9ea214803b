/*
 * Binds the screen_calendar_picker layout, a LinearLayout root containing a CalendarView, a
 * NumberPicker, a TabLayout and a ViewSwitcher. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves each child by ID and throws a NullPointerException naming the
 * first one not found. The content field is not a separate child but the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import app.resources2.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewSwitcher switcher;

  private CalendarPickerBinding(@NonNull final LinearLayout rootView,
      @NonNull final CalendarView calendar, @NonNull final LinearLayout content,
      @NonNull final NumberPicker picker, @NonNull final TabLayout tabs,
      @NonNull final ViewSwitcher switcher) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.content = content;
    this.picker = picker;
    this.tabs = tabs;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated detached (false) even when attaching, so the addView call below is
    // the only attachment. attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.screen_calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerBinding bind(@NonNull final View rootView) {
    int id;
    // id records the ID of the lookup in progress, so a break leaves it at the missing child; for
    // example, it is picker when the NumberPicker is absent.
    missingId: {
      // content is the root cast to LinearLayout, so content and rootView refer to the same
      // object. This cast runs before any lookup, so a root of another type fails with
      // ClassCastException before any missing ID can be reported.
      final LinearLayout content = (LinearLayout) rootView;
      id = R.ResourceIds.calendar;
      final CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.ResourceIds.picker;
      final NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.ResourceIds.tabs;
      final TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.ResourceIds.switcher;
      final ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // This cast repeats the one made for content, which has already succeeded, so it cannot fail
      // here.
      return new CalendarPickerBinding((LinearLayout) rootView, calendar, content, picker, tabs,
          switcher);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
