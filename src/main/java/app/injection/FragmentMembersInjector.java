/*
 * Static setter that stores a SystemMessageSink in a PurchasedFragment's badgeRepository field.
 */
package app.injection;

import app.data.SystemMessageSink;

public abstract class FragmentMembersInjector {
    public static void injectFragmentField(PurchasedFragment instance, SystemMessageSink sink) {
        instance.badgeRepository = sink;
    }
}
