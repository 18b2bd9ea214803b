/*
 * Injection callback for RecommendationsFragment, invoked by ScopedFragmentBase.inject at most
 * once per instance.
 */
package recommendations;

import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment;

public interface FragmentEntryPoint {
    void injectFragment(RecommendationsFragment fragment);
}
