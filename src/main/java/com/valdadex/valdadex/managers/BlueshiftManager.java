/*
 * Keeps the Blueshift SDK's user profile and the marketing-push setting in step with the app, and
 * routes taps on Blueshift pushes to screens. setUserInfo copies the user's id, email and names
 * into the SDK and identifies the user with locale, language and an unsubscribed flag taken from
 * the stored push state, which only fetchBlueshiftPushToggle or setBlueshiftPushState change.
 * removeBlueshiftUserInfo blanks those same fields. parseBlueshiftPush reads the message from a
 * push bundle and opens a deep link or an item or category screen.
 */
package com.valdadex.valdadex.managers;

import android.content.Context;
import android.os.Bundle;

import com.blueshift.Blueshift;
import com.blueshift.model.UserInfo;
import com.blueshift.rich_push.CarouselElement;
import com.blueshift.rich_push.Message;
import com.google.gson.Gson;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.valdadex.valdadex.deeplinking.DeepLinkIntent;
import com.valdadex.valdadex.models.BlueshiftPushState;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.screens.settings.language.LanguageHelper;

import java.util.HashMap;

import javax.annotation.Nonnull;

public class BlueshiftManager {
	private static final BlueshiftManager blueshiftManagerInstance;
	private static final String PUSH_STATE_KEY = "blueshift-push-state";
	
	private final Gson gson = new Gson();
	
	static {
		blueshiftManagerInstance = new BlueshiftManager();
	}
	
	public static BlueshiftManager getInstance() {
		return blueshiftManagerInstance;
	}
	
	public void setUserInfo(@Nonnull final User user) {
		// The stored value is true when marketing pushes are enabled, so this flag is its
		// negation; before anything has been stored, the default of false reports the user as
		// unsubscribed.
		final boolean unsubscribedPush = !getBlueshiftPushState();
		
		final Context context = AppManager.getInstance().getContext();
		Blueshift blueshift = Blueshift.getInstance(context);
		// Nothing is sent when the SDK has no configuration.
		if (blueshift.getConfiguration() != null) {
			final String customerId = String.valueOf(user.getId());
			final UserInfo userInfo = UserInfo.getInstance(context);
			userInfo.setRetailerCustomerId(customerId);
			userInfo.setEmail(user.getEmail());
			userInfo.setFirstname(user.getFirstName());
			userInfo.setLastname(user.getLastName());
			userInfo.save(AppManager.getInstance().getContext());
			
			
			LanguageHelper.Languages language = LanguageHelper.getLanguage(context);
			HashMap<String, Object> customFields = new HashMap<>();
			customFields.put("customer_id", customerId);
			customFields.put("unsubscribed_push", unsubscribedPush);
			// locale gets the chosen language's code and language gets its LCID.
			customFields.put("locale", language.getCode());
			customFields.put("language", language.getLcid());
			
			Blueshift.getInstance(context).identifyUserByEmail(user.getEmail(), customFields, false);
		}
	}
	
	public void removeBlueshiftUserInfo() {
		final UserInfo userInfo = UserInfo.getInstance(AppManager.getInstance().getContext());
		
		userInfo.setRetailerCustomerId(null);
		userInfo.setEmail(null);
		userInfo.setFirstname(null);
		userInfo.setLastname(null);
		userInfo.save(AppManager.getInstance().getContext());
		
		HashMap<String, Object> customFields = new HashMap<>();
		// customer_id is sent as null so the identify call clears it, and the device identity is
		// cleared afterwards.
		customFields.put("customer_id", null);
		Blueshift.getInstance(AppManager.getInstance().getContext()).identifyUserByEmail(null, customFields, false);
		Blueshift.getInstance(AppManager.getInstance().getContext()).identifyUserByDeviceId(null, null,false);
	}
	
	public void fetchBlueshiftPushToggle(final ValdadexCallback valdadexCallback) {
		ServiceManager.getInstance().GET("users/me/settings/", null, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, final int statusCode, String errorCode, final String message, GsonObject response) {
				if (success) {
					// The whole response is parsed again with Gson into BlueshiftPushState to read
					// the marketing flag; on failure the stored value stays as it was.
					boolean marketingEnabled = gson.fromJson(response.toString(), BlueshiftPushState.class).getData().isMarketingNotificationsEnabled();
					setBlueshiftPushState(marketingEnabled);
				}
				// Runs on both success and failure, so valdadexCallback must not be null.
				valdadexCallback.onResult(success, statusCode, errorCode, message, response);
			}
		});
	}
	
	public boolean getBlueshiftPushState() {
		return StorageHelper.getBool(PUSH_STATE_KEY, false);
	}
	
	public void setBlueshiftPushState(boolean state) {
		StorageHelper.setBool(PUSH_STATE_KEY, state);
	}
	
	public void parseBlueshiftPush(final Context context, Bundle bundle) {
		// Promotion pushes try, in order, a deep_link_url in the data map, the product id, and
		// then a product_category; carousels use only the first element and try deep_link_url,
		// product_id, and then the element's own deep link URL. Other categories do nothing.
		Message blueshiftMessage = (Message) bundle.getSerializable("message");
		
		if (blueshiftMessage != null && blueshiftMessage.getCategory() != null) {
			switch (blueshiftMessage.getCategory()) {
				case Promotion:
					if (blueshiftMessage.getData() != null && blueshiftMessage.getData().toString().contains("deep_link_url")) {
						String deepLinkUrl = blueshiftMessage.getData().get("deep_link_url").toString();
						DeepLinkManager.handleURL(context, deepLinkUrl, null);
						// Only deep-link openings are reported as notification clicks; the item
						// and category paths do not call trackNotificationClick.
						Blueshift.getInstance(context).trackNotificationClick(deepLinkUrl);
					} else if (blueshiftMessage.getProductId() != null) {
						// Integer.valueOf throws NumberFormatException on a non-numeric id; the id
						// is stored in the incoming bundle, which is then passed to the
						// home-activity launcher.
						bundle.putInt("item_id", Integer.valueOf(blueshiftMessage.getProductId()));
						DeepLinkManager.launchHomeActivityWithDeepLink(DeepLinkIntent.Task.OpenItem, bundle, true, context);
					} else if (blueshiftMessage.getData() != null && blueshiftMessage.getData().toString().contains("product_category")) {
						bundle.putInt("category_id", Integer.valueOf(blueshiftMessage.getData().get("product_category").toString()));
						DeepLinkManager.launchHomeActivityWithDeepLink(DeepLinkIntent.Task.Category, bundle, true, context);
					}
					break;
				case Carousel:
				case AnimatedCarousel:
					if (blueshiftMessage.getCarouselElements() != null) {
						CarouselElement carouselElement = blueshiftMessage.getCarouselElements()[0];
						if (carouselElement.getData() != null && carouselElement.getData().toString().contains("deep_link_url")) {
							String deepLinkUrl = carouselElement.getData().get("deep_link_url").toString();
							DeepLinkManager.handleURL(context, deepLinkUrl, null);
							Blueshift.getInstance(context).trackNotificationClick(deepLinkUrl);
						} else if (carouselElement.getData() != null && carouselElement.getData().toString().contains("product_id")) {
							bundle.putInt("item_id", Integer.valueOf(carouselElement.getData().get("product_id").toString()));
							DeepLinkManager.launchHomeActivityWithDeepLink(DeepLinkIntent.Task.OpenItem, bundle, true, context);
						} else if (carouselElement.getDeepLinkUrl() != null) {
							String deepLinkUrl = carouselElement.getDeepLinkUrl();
							DeepLinkManager.handleURL(context, deepLinkUrl, null);
							Blueshift.getInstance(context).trackNotificationClick(deepLinkUrl);
						}
					}
					break;
			}
		}
	}
}
