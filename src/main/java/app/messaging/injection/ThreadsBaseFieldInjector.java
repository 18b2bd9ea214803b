/*
 * Static setters that each write one dependency into the matching field of a ThreadsBaseFragment.
 * Injection code calls them for account data, feature toggles, preferences, the Realm and the
 * threads controller. Each call overwrites whatever the field held, and none of them checks for
 * null.
 */
package app.messaging.injection;

import app.data.AccountRepository;
import app.messaging.MessageScreenActions;
import push.FeatureToggleService;
import com.valdadex.valdadex.screens.messaging.threads.ThreadsBaseFragment;

import android.content.SharedPreferences;
import io.realm.kotlin.Realm;

public abstract class ThreadsBaseFieldInjector {
	public static void injectAccountRepository(ThreadsBaseFragment instance, AccountRepository accountRepository) {
		instance.accountRepository = accountRepository;
	}

	/**
	 * Writes to the field named configuration, which holds a FeatureToggleService.
	 */
	public static void injectConfiguration(ThreadsBaseFragment instance, FeatureToggleService configuration) {
		instance.configuration = configuration;
	}

	public static void injectPreferences(ThreadsBaseFragment instance, SharedPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectRealm(ThreadsBaseFragment instance, Realm realm) {
		instance.realm = realm;
	}

	public static void injectThreadsController(ThreadsBaseFragment instance, MessageScreenActions threadsController) {
		instance.threadsController = threadsController;
	}
}
