/*
 * Static setters that assign an EmailLoginBottomSheet's accountEvents flow and accountManager
 * fields directly.
 */
package app.validation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import com.valdadex.valdadex.managers.AccountManager;

public abstract class ViewModelInjectors {
  public static void setFlow(EmailLoginBottomSheet bottomSheet, MutableSharedFlow inst) {
  bottomSheet.accountEvents = inst;
  }

  public static void setSavedState(EmailLoginBottomSheet bottomSheet, AccountManager inst) {
  bottomSheet.accountManager = inst;
  }
}
