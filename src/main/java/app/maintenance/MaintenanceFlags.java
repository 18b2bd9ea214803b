/*
 * Maintenance switch whose isMaintenanceEnabled check always returns true.
 */
package app.maintenance;

public abstract class MaintenanceFlags {

    public static boolean isMaintenanceEnabled() {
        return true;
    }
}
