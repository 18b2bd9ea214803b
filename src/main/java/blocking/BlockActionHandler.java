/*
 * Declares the call that injects dependencies into a BlockReportBottomSheet fragment.
 */
package blocking;

public interface BlockActionHandler {

    void inject(BlockReportBottomSheet fragment);
}
