/*
 * Callback handed a SyiActivity through attachActivity, with no return value.
 */
package app.listing2;

import com.valdadex.valdadex.syi.SyiActivity;

public interface SyiActivityCallback {
    void attachActivity(SyiActivity syiActivity);
}
