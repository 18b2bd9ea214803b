/*
 * Callback that BaseHiltFragment.inject invokes once with itself as FailedLoginBottomSheet.
 */
package app.notice;

public interface NoticeCallback {
    void onResult(FailedLoginBottomSheet bottomSheet);
}
