package app.account;

import androidx.annotation.NonNull;

/**
 * The activity component implements this; InjectingActivity.inject casts its component to it.
 */
public interface ActivityInjectListener {
  void onInject(@NonNull ValdadexActivity activity);
}
