/*
 * Routes a base activity's lifecycle callbacks into static and singleton helpers so that they
 * share one context, the current activity and an activity count. On create, TaskManager is
 * prepared first. Every helper then receives the activity as its context, device values are
 * computed, and AppManager is told of the creation. Resume and pause set and clear the current
 * activity and change the count in opposite order.
 */
package com.evdelix.toolkit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.dropdown.DropdownCenter;
import com.evdelix.toolkit.security.PermissionManager;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.ViewHelper;

/**
 * Entry point that forwards activity lifecycle events to the toolkit's managers
 **/
public class RoamToolkit {

	private RoamToolkit() {

	}


	/**
	 * Can be called on its own as well as from onActivityCreate. AppManager and PermissionManager
	 * get their context before package info is loaded and the density ratio is found.
	 */
	public static void setContext(Context context) {
		// init storage stuff
		AppManager.getInstance().setContext(context);
		StorageHelper.setupStorage(context);
		PermissionManager.getInstance().setContext(context);

		AppManager.getInstance().loadPackageInfo(context);
		ViewHelper.findDensityRatio(context);
	}

	/*
	    ActivityLifeCycle
	 */
	public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
		TaskManager.prepare();

		setContext(activity);

		// check the device values (not app dependent)
		DeviceDetails.computeValues(activity);
		AppManager.getInstance().activityCreated();
	}

	/**
	 * Mirrors onActivityResume, which sets the current activity before incrementing the count.
	 */
	public static void onActivityPause(Activity activity) {
		AppManager.getInstance().decActivityCount();
		AppManager.getInstance().setCurrentActivity(null);
	}

	public static void onActivityResume(Activity activity) {
		AppManager.getInstance().setCurrentActivity(activity);
		AppManager.getInstance().incActivityCount();
		// recalc on resume
		DeviceDetails.computeValues(activity);

		// Device values are recomputed on every resume, so the dropdown helper is pointed at this
		// activity only after they are fresh.
		DropdownCenter.getInstance().setCurrentActivity(activity);
	}

	public static void onActivityDestroy(Activity activity) {
		AppManager.getInstance().activityDestroyed();
	}

}
