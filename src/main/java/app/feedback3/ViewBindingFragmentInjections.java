/*
 * Static setter that writes a supplied Clock into LeaveFeedbackFragment's serverTimeProvider
 * field, null included.
 */
package app.feedback3;

import push.Clock;

public abstract class ViewBindingFragmentInjections {
    public static void injectField(LeaveFeedbackFragment fragment, Clock serverTimeProvider) {
        fragment.serverTimeProvider = serverTimeProvider;
    }
}
