/*
 * Process-wide singleton that tracks the current activity, the application context,
 * living-activity and visible-activity counts, and app version data. incActivityCount and
 * decActivityCount are called in pairs as activities show and hide. A drop to zero starts a
 * delayed background check, and an increment before that check runs cancels it, so short gaps
 * report no background or foreground change. The delegate hears appDidEnterForeground and
 * appDidEnterBackground from these transitions. Version data is loaded once into static fields and
 * compared part by part.
 */
package com.evdelix.toolkit.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.tasks.TaskManager;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class AppManager {

	public enum VersionOrder {
		Earlier,
		Equal,
		Later,
		Unknown,
	}

	public static int BUILD = -1;
	public static String VERSION;

	private static final AppManager instance = new AppManager();
	private WeakReference<Activity> activityWeakReference;
	private int activityStackCount = 0;
	private int livingActivitys = 0;
	private boolean hasForegrounded = false;
	private boolean isCheckingBackground = false;
	/**
	 * -1 means unset; any other value replaces backgroundTimeout for the next background check
	 * only.
	 */
	private long temporaryBackgroundTimeout = -1;
	private long backgroundTimeout = 3000;
	/**
	 * Runs after the timeout posted by decActivityCount. It acts only if no increment cleared
	 * isCheckingBackground in the meantime; it then resets the foreground flag and notifies the
	 * delegate.
	 */
	private final Runnable backgroundRunnable = new Runnable() {
		@Override
		public void run() {
			if (isCheckingBackground) {
				RLog.d("App backgrounded when count was " + activityStackCount);
				hasForegrounded = false;
				isCheckingBackground = false;
				if(appDelegate != null){
					appDelegate.appDidEnterBackground();
				}
			}
		}
	};
	private Context context;
	private AppDelegate appDelegate;

	// MARK: - creation

	private AppManager() {
		super();
	}

	public static synchronized AppManager getInstance() {
		return instance;
	}

	public void setBackgroundTimeout(long timeoutMilliseconds) {
		this.backgroundTimeout = timeoutMilliseconds;
	}

	public void setTemporaryBackgroundTimeout(long temporaryBackgroundTimeout) {
		this.temporaryBackgroundTimeout = temporaryBackgroundTimeout;
	}

	// MARK: - current views and context


	public void setCurrentActivity(Activity activity) {
		// A null activity clears the reference but keeps the previously stored application
		// context.
		if (activity == null) {
			activityWeakReference = null;
		}
		else {
			activityWeakReference = new WeakReference<Activity>(activity);
		}
		if (activity != null) {
			context = activity.getApplicationContext();
		}
	}

	public Activity getCurrentActivity() {
		if (activityWeakReference == null) {
			return null;
		}
		return activityWeakReference.get();
	}

	public boolean isCurrentActivityOfClass(Class<? extends Activity> activityClass) {
		Activity activity = getCurrentActivity();
		if (activity == null) {
			return false;
		}
		return activity.getClass() == activityClass;
	}

	public boolean isCurrentActivity(Activity activity) {
		return (activity == getCurrentActivity());
	}

	/**
	 * Returns the activity itself rather than the application context, so the result is null once
	 * the activity is collected or cleared.
	 */
	public Context getDirtyContext() {
		return getCurrentActivity();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	// MARK: - activity helpers

	public void activityCreated() {
		livingActivitys++;
	}

	public void activityDestroyed() {
		// Clamps at zero so an unmatched destroy call cannot push the count negative.
		if(--livingActivitys < 0) {
			livingActivitys = 0;
		}
	}

	public boolean someActivityExists() {
		return (livingActivitys > 0);
	}

	public boolean anotherActivityExists() {
		return (livingActivitys > 1);
	}

	public boolean didEnterForeground() {
		return didEnterForeground(true);
	}

	/**
	 * Reports whether a foreground transition happened since the flag was last cleared; the
	 * default overload clears it, so each transition is reported once.
	 */
	public boolean didEnterForeground(boolean clear) {
		boolean enter = hasForegrounded;
		if (clear) {
			hasForegrounded = false;
		}
		return enter;
	}

	public void incActivityCount() {
		TaskManager.cancel(backgroundRunnable);
		// A real foreground event needs both a zero count and no pending background check. If the
		// check was still pending, the app never counted as backgrounded, so only the check flag
		// is reset.
		if (activityStackCount == 0 && !isCheckingBackground) {
			isCheckingBackground = false;
			RLog.d("App foregrounded");
			hasForegrounded = true;
			if(appDelegate != null){
				appDelegate.appDidEnterForeground();
			}
		}
		else {
			isCheckingBackground = false;
		}
		activityStackCount++;
	}

	public void decActivityCount() {
		if (--activityStackCount < 0) {
			activityStackCount = 0;
		}
		// If it's zero then do something
		if (activityStackCount == 0) {
			// Start checking to see if it times out
			isCheckingBackground = true;
			long timeout = backgroundTimeout;
			// Example: with backgroundTimeout 3000 and a temporary value of 500, this check waits
			// 500 ms, and later checks wait 3000 again.
			if (temporaryBackgroundTimeout != -1) {
				timeout = temporaryBackgroundTimeout;
				temporaryBackgroundTimeout = -1;
			}
			TaskManager.postDelayed(timeout, backgroundRunnable);
		}
	}

	public boolean isAppForegounded() {
		return (activityStackCount != 0);
	}

	// MARK: - killing the app (so it restarts)

	public void killAndRestart(Class<?> activityName) {
		// Schedules the activity launch through AlarmManager 200 ms ahead, then exits the process
		// so that launch starts a fresh one.
		Intent mStartActivity = new Intent(context, activityName);
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);
		System.exit(0);
	}

	// MARK: - version helpers

	/**
	 * Loads version information and cache it statically
	 */
	public void loadPackageInfo(Context context) {
		// Loads only while either static field is unset; on failure both fields keep their values
		// and the error is logged.
		if (VERSION == null || BUILD == -1) {
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				VERSION = pInfo.versionName;
				BUILD = pInfo.versionCode;
			}
			catch (Exception e) {
				RLog.e("Error loading package info: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the version information in format Major.Minor.Build e.g. 0.4.1255
	 */
	public String getVersionString() {
		// With VERSION "1.2" and BUILD 40 this gives "1.2.40"; before loadPackageInfo succeeds it
		// gives "null.-1".
		String version = String.format("%s.%d", VERSION, BUILD);
		return version;
	}

	public VersionOrder compareVersion(String semanticVersion) {
		return compareVersions(getVersionString(), semanticVersion);
	}

	/**
	 * Compare ver1 and ver2
	 *
	 * @return EARLIER - if ver1 happens before ver2, EQUAL - if ver1 and ver2 are the same, LATER if ver1
	 * happens after ver2, or UNKNOWN if the version numbers are not filled in.
	 */
	public VersionOrder compareVersions(String ver1, String ver2) {
		if (StringHelper.isNull(ver1) || StringHelper.isNull(ver2)) {
			return VersionOrder.Unknown;
		}
		// First compare all the versions
		if (ver1.equals(ver2)) {
			return VersionOrder.Equal;
		}

		// Versions differ, compare them individually
		String[] part1 = ver1.split("\\.");
		String[] part2 = ver2.split("\\.");
		// Only the shared leading parts are compared; each is converted with SC.astInt, and the
		// first unequal pair decides the result.
		int minRange = Math.min(part1.length, part2.length);
		for (int i = 0; i < minRange; ++i) {
			int box1 = SC.astInt(part1[i]);
			int box2 = SC.astInt(part2[i]);
			if (box1 < box2) {
				return VersionOrder.Earlier;
			}
			else if (box1 > box2) {
				return VersionOrder.Later;
			}
		}

		// Check for cases like 1.0.0 vs 1.0
		if (part1.length > part2.length) {
			return VersionOrder.Later;
		}
		else if (part1.length < part2.length) {
			return VersionOrder.Earlier;
		}

		// All parts are numerically equal
		return VersionOrder.Equal;
	}

	// MARK: - app delegate

	public void setAppDelegate(AppDelegate delegate){
		this.appDelegate = delegate;
	}

	public AppDelegate getAppDelegate(){
		return appDelegate;
	}
}
