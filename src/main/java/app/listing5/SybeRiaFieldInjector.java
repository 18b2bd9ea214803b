/*
 * Sets the permissionManager field of a SybeRiaBottomSheet by direct assignment. The field's type
 * is MessageRepository.
 */
package app.listing5;

import com.valdadex.valdadex.syi.syberia.SybeRiaBottomSheet;
import push.MessageRepository;

public abstract class SybeRiaFieldInjector {
  public static void injectPermissionManager(SybeRiaBottomSheet instance,
      MessageRepository object) {
    instance.permissionManager = object;
  }
}
