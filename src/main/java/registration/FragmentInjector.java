/*
 * Contract that BaseHiltFragment casts its generated component to, in order to inject a
 * RegistrationBottomSheet.
 */
package registration;

public interface FragmentInjector {
    void injectFragment(RegistrationBottomSheet fragment);
}
