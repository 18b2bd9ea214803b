/*
 * Type that SupportBaseFragment casts its component to, injecting a VerificationBottomSheet.
 */
package app.auth;

public interface SupportFragmentInjector {
	void inject(VerificationBottomSheet fragment);
}
