/*
 * Injection callback for PicksForYouFragment, invoked by ScopedViewModelFragmentBase.inject at
 * most once per instance.
 */
package recommendations;

public interface ActivityEntryPoint {
    void injectScreen(PicksForYouFragment fragment);
}
