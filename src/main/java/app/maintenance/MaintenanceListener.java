/*
 * Callback that receives the MaintenanceActivity once maintenance is shown.
 */
package app.maintenance;

import com.valdadex.valdadex.screens.version.MaintenanceActivity;

public interface MaintenanceListener {
    void onMaintenanceShown(MaintenanceActivity activity);
}
