/*
 * Static setter that stores a PermissionRequester in the LocationView field permissionManager,
 * replacing any earlier value.
 */
package com.valdadex.valdadex.components;

import push.PermissionRequester;

public abstract class LocationViewBindings {
  public static void setLocationViewCallback(LocationView instance,
      PermissionRequester binding2) {
    instance.permissionManager = binding2;
  }
}
