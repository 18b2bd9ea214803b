/*
 * Declares injectBottomSheet, which ConnectBottomSheetBase.inject calls with itself cast to
 * LoginFragment.
 */
package app.login2;

public interface ConnectInjector {
    void injectBottomSheet(LoginFragment loginFragment);
}
