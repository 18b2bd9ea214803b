/*
 * Static setter that stores the permission requester into
 * SavedSearchOnboardingBottomSheet.permissionManager.
 */
package app.savedsearch.onboarding;

import push.PermissionRequester;

public abstract class FieldInjector {
	public static void injectDependency(SavedSearchOnboardingBottomSheet instance, PermissionRequester permissionManager) {
		instance.permissionManager = permissionManager;
	}
}
