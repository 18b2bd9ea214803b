/*
 * Interface that BaseHiltFragment.inject casts the generated component to, in order to inject the
 * fragment.
 */
package referral2;

public interface FragmentInjector {
    void injectFragment(InjectedFragment fragment);
}
