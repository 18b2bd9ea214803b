/*
 * Implemented by the component that ViewBindingYoungFragment casts to when injecting a
 * YoungUserFragment.
 */
package app.screens.young;

public interface YoungFragmentInjector {
    void injectYoungFragment(final YoungUserFragment youngUserFragment);
}
