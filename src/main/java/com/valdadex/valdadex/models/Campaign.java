/*
 * Holds a campaign record stored in Realm, filled or refreshed from a JSON object and passed
 * between screens as only its id in a Bundle. fromJson finds the stored campaign by id or creates
 * it. It then overwrites fields from the JSON, keeping stored values for absent keys, and rebuilds
 * the link list. asBundle writes the id, and fromBundle reads it back and looks the record up
 * again in the UI realm. The has* checks report which image strings are non-empty.
 */
package com.valdadex.valdadex.models;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.data.RealmManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

public class Campaign extends RealmObject {
	private String campaignId;
	private String title;
	private String headline;
	private String subheadline;
	private String description;
	private String type;
	private String small;
	private String medium;
	private String large;
	private String logo;
	private String heroImage;
	/**
	 * Links owned by this campaign; fromJson deletes them from the Realm and adds fresh ones on
	 * every call.
	 */
	private RealmList<CampaignLink> links = new RealmList<>();
	private String ticker;
	private boolean isSearchable;
	private boolean isVerified;
	private String adUnitId;

	public interface Callback {

		void onResult(boolean success, int code, String message, Campaign campaign);

	}

	public Campaign() {

	}

	public String getCampaignId() {
		return campaignId;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadline() {
		return headline;
	}

	public String getSubheadline() {
		return subheadline;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSmall() {
		return small;
	}

	public String getMedium() {
		return medium;
	}

	public String getLarge() {
		return large;
	}

	public String getHeroImage() {
		return heroImage;
	}

	public void setHeroImage(String heroImage) {
		this.heroImage = heroImage;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) { this.logo = logo; }

	/**
	 * Width over height for the small image: 96 / 36 ≈ 2.667.
	 */
	public static Double getSmallAspect() {
		return (double) 96 / (double) 36;
	}

	/**
	 * Width over height for the medium image: 320 / 44 ≈ 7.273.
	 */
	public static Double getMediumAspect() {
		return (double) 320 / (double) 44;
	}

	public static Double getLargeAspect() {
		return 8.951048951048952;
	}

	public RealmList<CampaignLink> getLinks() {
		return links;
	}

	public String getTicker() {
		return ticker;
	}

	public boolean isSearchable() {
		return isSearchable;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * True when at least one of the three sizes is set; TextUtils.isEmpty counts null as empty, so
	 * an unset field does not count.
	 */
	public boolean hasImages() {
		return (!TextUtils.isEmpty(small) || !TextUtils.isEmpty(medium) || !TextUtils.isEmpty(large));
	}

	public boolean hasHeroImage() {
		return !TextUtils.isEmpty(heroImage);
	}

	public boolean hasLogo() {
		return !TextUtils.isEmpty(logo);
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public boolean isVerified() {
		return isVerified;
	}

	public void setVerified(boolean verified) {
		isVerified = verified;
	}

	/**
	 * Must run inside a Realm write transaction, since it may create objects and deletes the old
	 * links. Returns null only for null input; a repeated id reuses the same stored campaign
	 * instead of adding a second one.
	 */
	public static Campaign fromJson(Realm realm, GsonObject json) {
		if (json == null) return null;

		String id = json.optString("id");
		Campaign campaign = realm.where(Campaign.class).equalTo("campaignId", id).findFirst();
		if (campaign == null) {
			campaign = realm.createObject(Campaign.class);
			campaign.campaignId = id;
		}

		// Each optString falls back to the stored value, so a key missing from the JSON leaves
		// that field unchanged.
		campaign.description = json.optString("description", campaign.description);
		campaign.title = json.optString("title", campaign.title);
		campaign.headline = json.optString("headline", campaign.headline);
		campaign.subheadline = json.optString("subheadline", campaign.subheadline);
		campaign.type = json.optString("type", campaign.type);
		// Unlike the fields around it, a missing adUnitID does not keep the stored value but
		// resets to this fixed default.
		campaign.adUnitId = json.optString("adUnitID", "/00000000/App_disp_ads");

		if (json.has("image")) {
			GsonObject image = json.optJSONObject("image");
			if (image != null) {
				campaign.small = image.optString("small", campaign.small);
				campaign.medium = image.optString("medium", campaign.medium);
				campaign.large = image.optString("large", campaign.large);
			}
		}
		campaign.heroImage = json.optString("hero", campaign.heroImage);
		campaign.logo = json.optString("logo", campaign.logo);

		//Links
		campaign.links.deleteAllFromRealm();
		if (json.has("links")) {
			GsonArray linksJson = json.optJSONArray("links");
			for (int i = 0; i < linksJson.size(); i++) {
				// Entries that are not JSON objects are skipped, so the stored list can be shorter
				// than the array.
				if (linksJson.optJSONObject(i) != null) {
					GsonObject linkJson = linksJson.optJSONObject(i);
					CampaignLink link = realm.createObject(CampaignLink.class);
					link.text = linkJson.optString("text");
					link.href = linkJson.optString("href");
					campaign.links.add(link);
				}
			}
		}
		//end links

		campaign.ticker = json.optString("ticker", campaign.ticker);
		campaign.isSearchable = json.optBoolean("searchable", campaign.isSearchable);
		campaign.isVerified = json.optBoolean("isVerified", campaign.isVerified);
		return campaign;
	}

	public static Campaign fromBundle(Bundle intent) {
		Campaign c = null;
		// Returns null when the bundle is null, lacks campaign_id, or no stored campaign has that
		// id.
		if (intent != null && intent.containsKey("campaign_id")) {
			String campaignId = intent.getString("campaign_id");
			c = RealmManager.uiRealm().where(Campaign.class).equalTo("campaignId", campaignId)
				.findFirst();
		}
		return c;
	}

	/**
	 * Only the id is written, under the key fromBundle reads; the same bundle is returned for
	 * chaining.
	 */
	public Bundle asBundle(Bundle bundle) {
		bundle.putString("campaign_id", campaignId);
		return bundle;
	}

	@Override
	public String toString() {
		return "Campaign: campaignId: " + campaignId;
	}
}
