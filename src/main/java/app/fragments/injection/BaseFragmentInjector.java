package app.fragments.injection;

/**
 * BaseBindingHiltFragment.inject casts its own generatedComponent() to this, then calls it.
 */
public interface BaseFragmentInjector {
    void injectFragment(AccountManager fragment);
}
