/*
 * Names the platform activity lifecycle callbacks for this package's dispatchers and trackers.
 */
package app.lifecycle;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
