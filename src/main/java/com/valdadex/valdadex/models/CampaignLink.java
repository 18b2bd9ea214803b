/*
 * One stored text-and-target pair in a campaign's link list.
 */
package com.valdadex.valdadex.models;

import io.realm.RealmObject;

public class CampaignLink extends RealmObject {

	public String text;
	public String href;

	public CampaignLink() {

	}

}
