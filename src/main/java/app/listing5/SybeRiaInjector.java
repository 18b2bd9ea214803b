/*
 * Contract the generated component implements to fill a SybeRiaBottomSheet's fields.
 */
package app.listing5;

import com.valdadex.valdadex.syi.syberia.SybeRiaBottomSheet;

public interface SybeRiaInjector {
  void injectSybeRia(SybeRiaBottomSheet component);
}
