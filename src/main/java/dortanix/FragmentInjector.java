/*
 * Receives one PermissionRequiredBottomSheet per call; HiltBaseFragment.inject calls it with the
 * fragment being attached.
 */
package dortanix;

public interface FragmentInjector {
    void injectFragment(PermissionRequiredBottomSheet fragment);
}
