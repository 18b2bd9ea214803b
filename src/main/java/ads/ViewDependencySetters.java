/*
 * Static setters, one per dependency, that each assign a value directly to a FunFactAdView field
 * so that an injector can fill the view from outside.
 */
package ads;

import developeroptions.DebugFlagRepository;

import kotlinx.coroutines.CoroutineScope;

import push.DeepLinkHandler2;
import push.UserSessionStore;

public abstract class ViewDependencySetters {
    public static void setDelegate(FunFactAdView funFactAdView, DeepLinkHandler2 deepLinkHandler) {
        funFactAdView.deepLinkManager = deepLinkHandler;
    }

    /**
     * Stores the DebugFlagRepository in the developerOptions field.
     */
    public static void setEventSink(FunFactAdView funFactAdView, DebugFlagRepository developerOptions) {
        funFactAdView.developerOptions = developerOptions;
    }

    public static void setCoroutineScope(FunFactAdView funFactAdView, CoroutineScope mainScope) {
        funFactAdView.mainScope = mainScope;
    }

    /**
     * Stores the UserSessionStore in the valdadexAnalytics field.
     */
    public static void setRepository(FunFactAdView funFactAdView, UserSessionStore analytics) {
        funFactAdView.valdadexAnalytics = analytics;
    }
}
