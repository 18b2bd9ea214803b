/*
 * Static setters that write dependencies straight into fields of CompressedHomeFragment, one value
 * per call with no null check, so a later call overwrites the earlier value. The target fields
 * must be reachable from this package.
 */
package app.dashboard;

import android.content.SharedPreferences;

import auth.FirebaseAuthClient;

import push.Clock;
import push.DeepLinkHandler2;
import push.FeatureToggleService;
import push.NearbyLocationManager;

// Field injection entry points for CompressedHomeFragment
public abstract class FragmentFieldSetters {

    /**
     * Stores the FeatureToggleService in the fragment's serverClock field.
     */
    public static void setSessionStore(CompressedHomeFragment fragment, FeatureToggleService serverClock) {
        fragment.serverClock = serverClock;
    }

    public static void setLoginStore(CompressedHomeFragment fragment, DeepLinkHandler2 deepLinkManager) {
        fragment.deepLinkManager = deepLinkManager;
    }

    /**
     * Two setters take a SharedPreferences: this one fills appPreferences and setSecurePreferences
     * fills preferences, so passing an instance to the wrong one swaps them.
     */
    public static void setPreferences(CompressedHomeFragment fragment, SharedPreferences appPreferences) {
        fragment.appPreferences = appPreferences;
    }

    public static void setImageLoader(CompressedHomeFragment fragment, FirebaseAuthClient firebasePerf) {
        fragment.firebasePerf = firebasePerf;
    }

    public static void setCache(CompressedHomeFragment fragment, NearbyLocationManager locationManager) {
        fragment.locationManager = locationManager;
    }

    public static void setMessenger(CompressedHomeFragment fragment, Clock serverTimeProvider) {
        fragment.serverTimeProvider = serverTimeProvider;
    }

    public static void setSecurePreferences(CompressedHomeFragment fragment, SharedPreferences preferences) {
        fragment.preferences = preferences;
    }
}
