/*
 * Callback that InjectingActivity.inject calls once, through the activity's component, with the
 * activity.
 */
package app.account;

import androidx.annotation.NonNull;
import com.valdadex.valdadex.screens.ValdadexActivity;

public interface ActivityInjectListener {
  void onInject(@NonNull ValdadexActivity activity);
}
