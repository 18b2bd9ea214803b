/*
 * Static setters that write the message counter, Realm and preferences straight into
 * ThreadsFragment fields, with no null checks.
 */
package app.messaging.injection;

import app.messaging.MessageStates;

import android.content.SharedPreferences;

import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment;
import io.realm.kotlin.Realm;

public abstract class ThreadsFragmentFieldInjector {
	public static void injectMessageCounter(ThreadsFragment instance, MessageStates messageCounter) {
		instance.messageCounter = messageCounter;
	}

	public static void injectRealm(ThreadsFragment instance, Realm realm) {
		instance.realm = realm;
	}

	/**
	 * Writes to the field named sharedPreferences, not to one named preferences.
	 */
	public static void injectPreferences(ThreadsFragment instance, SharedPreferences preferences) {
		instance.sharedPreferences = preferences;
	}
}
