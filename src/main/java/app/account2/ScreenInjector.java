/*
 * Single inject method; BaseHiltFragmentWithState casts its generated component to this type.
 */
package app.account2;

public interface ScreenInjector {
    void inject(DeactivateAccountBottomSheet deactivateAccountBottomSheet);
}
