package app.fragments.injection;

/**
 * HiltPlainFragment.inject casts a generatedComponent() result to this and calls it.
 */
public interface ListFragmentInjector {
    void injectListFragment(AppSettingsFragment fragment);
}
