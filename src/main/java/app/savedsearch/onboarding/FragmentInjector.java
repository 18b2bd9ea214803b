/*
 * Declares one method that injects dependencies into SavedSearchOnboardingBottomSheet.
 */
package app.savedsearch.onboarding;

public interface FragmentInjector {
	void inject(SavedSearchOnboardingBottomSheet bottomSheet);
}
