package app.listing.state;

import com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment;

public interface SyiPublishedFeesFragmentInjector {
    /**
     * Injects dependencies into the published-fees fragment.
     */
    void injectFragment(SyiPublishedFeesFragment syiPublishedFeesFragment);
}
