package recommendations;

/**
 * Reached through a cast in ScopedFragmentBase.inject, called at most once per fragment.
 */
public interface FragmentEntryPoint {
    void injectFragment(RecommendationsFragment fragment);
}
