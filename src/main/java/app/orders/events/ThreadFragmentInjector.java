/*
 * Entry point that injects dependencies into a ChatOverflowBottomSheet.
 */
package app.orders.events;

public interface ThreadFragmentInjector {
    void inject(ChatOverflowBottomSheet chatOverflowBottomSheet);
}
