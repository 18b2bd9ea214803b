/*
 * Static setter that stores a UserSessionStore in the analytics field of a VipAdView.
 */
package ads;

import push.UserSessionStore;

public abstract class RepositorySetters {
    public static void setRepository(VipAdView vipAdView, UserSessionStore analytics) {
        vipAdView.analytics = analytics;
    }
}
