/*
 * Static helpers that set the account manager, Realm and analytics fields of a ValdadexFragment by
 * plain assignment, with no null check, so a later call replaces the earlier value.
 */
package app.account;

import app.storage.Realm;
import push.AccountManager;
import push.UserSessionStore;

public abstract class FragmentFieldSetters {
  public static void setAccountManager(ValdadexFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void setRealmKotlin(ValdadexFragment instance, Realm realmKotlin) {
    instance.realmKotlin = realmKotlin;
  }

  public static void setValdadexAnalytics(ValdadexFragment instance, UserSessionStore valdadexAnalytics) {
    instance.valdadexAnalytics = valdadexAnalytics;
  }
}
