/*
 * Each method sets one field of a FragmentComponent by direct assignment. The account, message and
 * session dependencies are set independently, so calling order does not matter, and the fields
 * must be accessible from this package.
 */
package notifications.optin;

import push.AccountManager;
import push.MessageRepository;
import push.UserSessionStore;

public abstract class FragmentFieldInjector {
  public static void injectAccountManager(FragmentComponent instance, AccountManager object) {
    instance.accountManager = object;
  }

  public static void injectMessageRepository(FragmentComponent instance, MessageRepository object) {
    instance.messageRepository = object;
  }

  public static void injectUserSessionStore(FragmentComponent instance,
      UserSessionStore object) {
    instance.userSessionStore = object;
  }
}
