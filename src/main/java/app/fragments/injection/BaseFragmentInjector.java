package app.fragments.injection;

/**
 * BaseBindingHiltFragment.inject casts its own z() to this, then calls it.
 */
public interface BaseFragmentInjector {
    void injectFragment(AccountManager fragment);
}
