/*
 * Turns changes in the stored users flagged isMe into one-shot login and logout events. The single
 * instance takes the Realm from RealmManager.uiRealm(), starts an asynchronous query for those
 * users and registers itself as the query's change listener. onChange compares the new count with
 * the remembered loggedIn flag and publishes an AuthEvent through a SingleLiveEvent, which
 * observers read via getAuthEventLiveData.
 */
package com.valdadex.valdadex.managers;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

public class AuthEventObserver implements OrderedRealmCollectionChangeListener<RealmResults<User>> {
	
	private static final String TAG = "AuthEventObserver";
	private RealmResults<User> users;
	private SingleLiveEvent<AuthEvent> authEventLiveData = new SingleLiveEvent<AuthEvent>();
	private Realm realm;
	private boolean loggedIn;
	private static AuthEventObserver instance;
	
	/**
	 * The instance is built on the first call and then kept in the static field; because its
	 * constructor starts the query, that first call also starts the listening.
	 */
	public static AuthEventObserver getInstance() {
		if(instance == null) {
			instance = new AuthEventObserver();
		}
		return instance;
	}
	
	private AuthEventObserver() {
		if(realm == null) {
			realm = RealmManager.uiRealm();
			users = realm.where(User.class)
					.equalTo("isMe", true)
					.findAllAsync();
			users.addChangeListener(this);
		}
	}
	
	public LiveData<AuthEvent> getAuthEventLiveData() {
		return authEventLiveData;
	}
	
	@Override
	public void onChange(RealmResults<User> users, OrderedCollectionChangeSet changeSet) {
		// The first delivery only records whether a matching user exists, so the state already
		// present at startup never produces an event.
		if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
			loggedIn = users.size() > 0;
		} else {
			AuthEvent event = null;
			// Only transitions emit: with loggedIn true and the count dropping to 0 a LOGGED_OUT
			// is sent, and with loggedIn false and the count rising to 1 a LOGGED_IN is sent; a
			// change that keeps the count on the same side sends nothing.
			if (loggedIn && users.size() < 1) {
				event = AuthEvent.LOGGED_OUT;
				loggedIn = false;
			} else if (!loggedIn && users.size() > 0) {
				event = AuthEvent.LOGGED_IN;
				loggedIn = true;
			}
			
			if (event != null) {
				Log.i(TAG, "Auth event emitted " + event);
				authEventLiveData.setValue(event);
			}
		}
	}
	
	public enum AuthEvent {
		LOGGED_IN, LOGGED_OUT
	}
}
