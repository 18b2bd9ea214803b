/*
 * Downloads the charity list and replaces the stored Charity rows with it. fetchCharities runs one
 * GET; on success it parses every entry inside a single Realm transaction and then deletes rows
 * whose lastUpdated is older than the fetch. The optional callback hears the outcome whether the
 * request succeeds or fails.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.models.charity.Charity;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

import io.realm.Realm;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CharityManager {
	
	@Inject
	public CharityManager() {}
	
	public void fetchCharities(final Charity.Callback charityListCallback) {
		ServiceManager.getInstance().GET("sell/charities", null, new ValdadexCallback() {
			@Override
			public void onResult(final boolean success, int statusCode, String errorCode, String message, final GsonObject response) {
				if (success) {
					final GsonArray data = ServiceManager.getDataArray(response);
					RealmExtKt.safeExecuteTransaction(realm -> {
						// The cutoff is taken before any entry is parsed, so a row is kept only if
						// its lastUpdated is at least this time; when the request fails, no row is
						// deleted.
						long currentTimestamp = System.currentTimeMillis();
						for (int i = 0; i < data.size(); i++) {
							Charity.fromJson(data.optJSONObject(i), realm);
						}
						
						//Clear any that were not added
						realm.where(Charity.class).lessThan("lastUpdated", currentTimestamp)
								.findAll()
								.deleteAllFromRealm();
						return null;
					});
				}
				if (charityListCallback != null) {
					charityListCallback.onResult(success, statusCode, errorCode, message);
				}
			}
		});
	}
}
