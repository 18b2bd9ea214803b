/*
 * Declares the single call through which a dependency-injection component fills the injected
 * members of a MaintenanceActivity.
 */
package com.valdadex.valdadex.screens.version;

public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
