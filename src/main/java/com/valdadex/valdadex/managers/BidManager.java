/*
 * Calls the auction endpoints for the current buyer and mirrors the results into Realm. The two
 * list loaders fetch one page of 50 ongoing or lost auctions and write each parsed listing inside
 * a transaction; on the first page they first clear the bid flag on the cached listings that
 * buildOngoingQuery or buildLostQuery selects, so stale entries drop out of that query. Bid
 * history is gathered page by page through recursion until Pagination says to stop.
 * placeBidForItem posts a bid, stores the returned bid, logs tracking events and maps the server's
 * code onto BiddingResponse.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.item.Bid;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.util.FacebookEventUtil;
import com.valdadex.valdadex.util.Pagination;
import com.valdadex.valdadex.util.RealmUtils;
import com.valdadex.valdadex.util.ValdadexFormatter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;

public class BidManager {
	private static final BidManager instance;
	static {
		instance = new BidManager();
	}
	
	private BidManager() {
	
	}
	
	public static synchronized BidManager getInstance() {
		return instance;
	}
	
	/**
	 * Page is zero-based, so page 2 sends skip 100 and take 50; the filter key is sent only under
	 * the condition filter == hidden, and the leading and outbid filters act only through
	 * buildOngoingQuery.
	 */
	public void getOngoingAuctions(final OngoingFilter filter, final int page, final ItemListing.ListCallback callback) {
		APIParams params = new APIParams()
				.with("skip", 50 * page)
				.with("take", 50)
				.withOpt(filter == OngoingFilter.hidden, "filter", OngoingFilter.hidden);
		
		ServiceManager.getInstance().GET("buy/auctions/active", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int statusCode, String errorCode, String message, final GsonObject response) {
				final ArrayList<ItemListing> listItems = new ArrayList<>();
				if (success) {
					final GsonArray data = ServiceManager.getDataArray(response);
					
					RealmExtKt.safeExecuteTransaction(realm -> {
						// The flag is cleared on every cached listing the local query would show
						// and then set again below for each listing the server returns, so a
						// listing the server no longer lists stops matching the query.
						if (page == 0) {
							for (ItemListing item : buildOngoingQuery(filter, realm).findAll()) {
								item.clearUserHasBid();
							}
						}
						for (int i = 0; i < data.size(); i++) {
							ItemListing item = ItemListing.fromJson(data.optJSONObject(i), false, "");
							if (item != null) {
								item.setUserHasBid(true, false);
								// A listing whose hide or unhide is still in progress keeps its
								// local hidden value; otherwise hidden follows the requested
								// filter.
								if (!item.getHiddenInProgress()) {
									item.setHidden(filter == OngoingFilter.hidden, false);
								}
								listItems.add(item);
							}
						}
						return null;
					});
				}
				// The callback also runs on failure, then with an empty list; hasMoreCheck decides
				// from page, success and response whether another page exists.
				if (callback != null) {
					callback.onResult(success, statusCode, message, ServiceManager.hasMoreCheck(page, success, response),
							listItems);
				}
			}
		});
	}
	
	public void getUserLostItems(final LostFilter filter, final int page, final ItemListing.ListCallback callback) {
		APIParams params = new APIParams()
				.with("skip", 50 * page)
				.with("take", 50)
				.with("filter", filter);
		
		ServiceManager.getInstance().GET("buy/auctions/lost", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int statusCode, String errorCode, String message, final GsonObject response) {
				final ArrayList<ItemListing> lostListings = new ArrayList<>();
				if (success) {
					final GsonArray data = ServiceManager.getDataArray(response);
					
					RealmExtKt.safeExecuteTransaction(realm -> {
						if (page == 0) {
							for (ItemListing item : buildLostQuery(filter, realm).findAll()) {
								item.clearUserHasBid();
							}
						}
						for (int i = 0; i < data.size(); i++) {
							ItemListing item = ItemListing.fromJson(data.optJSONObject(i), false, "");
							if (item != null) {
								if (!item.getHiddenInProgress()) {
									item.setHidden(filter == LostFilter.hidden, false);
								}
								item.setUserHasBid(true, false);
								lostListings.add(item);
							}
						}
						return null;
					});
				}
				
				if (callback != null) {
					callback.onResult(success, statusCode, message, ServiceManager.hasMoreCheck(page, success, response),
							lostListings);
				}
			}
		});
	}
	
	/**
	 * With a null listing no request is made, and the callback gets failure, status 0, a
	 * missing-item message and an empty list.
	 */
	public void getBidsForItemListing(final ItemListing itemListing, final Bid.ListCallback callback) {
		if (itemListing == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item),
						new ArrayList<>());
			}
			return;
		}
		
		getBidPageForItemListing(itemListing, new ArrayList<>(), new Pagination(), callback);
	}
	
	/**
	 * Each call requests the page that pagination points to and appends the parsed bids to the
	 * shared results list, then calls itself again until shouldLoadMore is false. The callback
	 * therefore fires once, with every page gathered, or with the pages gathered so far when a
	 * request fails.
	 */
	private void getBidPageForItemListing(final ItemListing itemListing,
	                                      final ArrayList<Bid> results, final Pagination pagination, final Bid.ListCallback callback) {
		ServiceManager.getInstance().GET("items/" + itemListing.getId() + "/bids", pagination.getNextPageParams(),
				new ValdadexCallback() {
					@Override
					public void onResult(boolean success, int statusCode, String errorCode, String message, GsonObject response) {
						// If the listing object has been deleted or its Realm closed in the
						// meantime, the result is dropped and the callback never runs.
						if (!itemListing.isValid()) {
							return;
						}
						if (success) {
							RealmExtKt.safeExecuteTransaction(realm -> {
								GsonArray data = ServiceManager.getDataArray(response);
								for (int i = 0; i < data.size(); i++) {
									Bid bid = Bid.fromJson(itemListing, data.optJSONObject(i), false);
									if (bid != null) {
										results.add(bid);
									}
								}
								return null;
							});
							pagination.update(response);
							if (pagination.shouldLoadMore()) {
								getBidPageForItemListing(itemListing, results, pagination, callback);
							} else if (callback != null) {
								callback.onResult(true, statusCode, message, results);
							}
						} else if (callback != null) {
							callback.onResult(false, statusCode, message, results);
						}
					}
				});
	}
	
	public void placeBidForItem(final ItemListing itemListing, final int bidAmount,
	                            final Bid.PlaceBidCallback callback) {
		if (itemListing == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item),
						null, null, null);
			}
			return;
		}
		
		String[] trackingIds = new String[] {"YOUR_GA_TRACKING_ID_1", "YOUR_GA_TRACKING_ID_2"};
		
		APIParams params = new APIParams().with("bid", bidAmount).with("googleAnalytics",
				new APIParams().with("clientId", AnalyticsManager.INSTANCE.getGAClientId()).with("trackingIds", trackingIds));
		
		// Both values are read before the request because the success handler updates the listing;
		// for a leading bid of 450 and a bidAmount of 500, bidDifference is 50.
		final boolean wasOutbid = itemListing.userHasBid() && !itemListing.userIsLeading();
		final int bidDifference = bidAmount - itemListing.getLeadingBidAmount();
		ServiceManager.getInstance().POST("items/" + itemListing.getId() + "/bids", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int statusCode, String errorCode, String errorMessage, GsonObject response) {
				// Stays NoLongerValid when the request fails, so callers then get that response
				// together with a null bid.
				BiddingResponse biddingResponse = BiddingResponse.NoLongerValid;
				Bid newBid = null;
				String messageBody = null;
				
				if (success) {
					GsonObject responseData = ServiceManager.getData(response);
					final Realm realm = RealmManager.uiRealm();
					realm.beginTransaction();
					newBid = ItemListing.parseBidInfo(realm, itemListing, responseData);
					itemListing.setUserHasBid(true, false);
					realm.commitTransaction();
					
					// The code is read from the top-level response, not from the data object.
					biddingResponse = BiddingResponse.parseCode(response.optString("code"));
					messageBody = response.optString("messageBody");
					if (newBid != null) {
						// When a bid was stored, the HigherBidderExists code logs a purchase event
						// with bidDifference, and every other code logs a bid event.
						if (biddingResponse == BiddingResponse.HigherBidderExists) {
							FacebookEventUtil.INSTANCE.logPurchase(bidDifference, itemListing);
						} else {
							FacebookEventUtil.INSTANCE.logBid(itemListing);
						}
					} else {
						RLog.star("Bid failed", biddingResponse, response);
					}
					if (wasOutbid) {
						//SUbtract the outbid notification
						BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.BUYER_OUTBID);
					}
				}
				
				if (callback != null) {
					callback.onResult(success, statusCode, errorMessage, messageBody, biddingResponse, newBid);
				}
			}
		});
	}
	
	//Ongoing Bids
	public enum OngoingFilter {
		all, leading, outbid, hidden
	}
	
	/**
	 * Ongoing means an endDate after now and userHasBid set. With a current user, leading keeps
	 * the listings whose leading bid is that user's and outbid keeps the rest; with no current
	 * user, both act like all. The last condition returns only hidden listings for the hidden
	 * filter and only unhidden ones for every other filter.
	 */
	public RealmQuery<ItemListing> buildOngoingQuery(OngoingFilter filter, Realm realm) {
		RealmQuery<ItemListing> query = realm.where(ItemListing.class)
				//Get all ongoing auctions
				.greaterThan("endDate", new Date())
				.equalTo("userHasBid", true);
		if (AccountManager.getInstance().getCurrentUser() != null) {
			switch (filter) {
				case outbid:
					query.notEqualTo("leadingBid.user.userId",
							AccountManager.getInstance().getCurrentUser().getId());
					break;
				case leading:
					query.equalTo("leadingBid.user.userId",
							AccountManager.getInstance().getCurrentUser().getId());
					break;
				case all:
				default:
					break;
			}
		}
		query.equalTo("hidden", filter == OngoingFilter.hidden);
		return query;
	}
	
	//Lost Items
	public enum LostFilter {
		notHidden, hidden
	}
	
	/**
	 * Ended listings the user bid on where another user holds the leading bid or the reserve field
	 * is true. With no current user, every ended listing with a bid matches.
	 */
	public RealmQuery<ItemListing> buildLostQuery(LostFilter filter, Realm realm) {
		RealmQuery<ItemListing> query = realm.where(ItemListing.class)
				.equalTo("userHasBid", true)
				.lessThan("endDate", new Date())
				.equalTo("hidden", filter == LostFilter.hidden);
		if (AccountManager.getInstance().getCurrentUser() != null) {
			//Where user does not have leading bid OR reserve not met
			query.beginGroup()
					.notEqualTo("leadingBid.user.userId",
							AccountManager.getInstance().getCurrentUser().getId())
					.or()
					.equalTo("reserve", true)
					.endGroup();
		}
		return query;
	}
	
	public enum BiddingResponse {
		Unknown,
		LeadingBidder,
		SuccessfullyChangedAutoBid,
		HigherBidderExists,
		BelowOwnLeadingBid,
		BelowMinimum,
		BelowReservePrice,
		AuctionHasNotStarted,
		BidderIsBlocked,
		UserIsSuspended,
		OnlySwedishBuyersAccepted,
		BiddingOrBuyingOwnItem,
		EqualOrHigherThanBuyItNow,
		AuctionHasEnded,
		OnlyNordicBuyersAccepted,
		
		//Local error codes
		NoLongerValid,
		
		ItemNoLongerAvailable,
		BidNotFound,
		ItemNotFound;
		
		/**
		 * valueOf needs the exact, case-sensitive constant name, so "leadingBidder" or any name
		 * not declared here is caught and mapped to Unknown, as is a code that StringHelper.isNull
		 * rejects.
		 */
		public static BiddingResponse parseCode(String code) {
			if (StringHelper.isNull(code)) {
				return Unknown;
			} else {
				try {
					return valueOf(code);
				} catch (Exception e) {
					return Unknown;
				}
			}
		}
		
		/**
		 * Only HigherBidderExists on a valid listing with a leading bid gets a built message
		 * naming that bidder's alias and formatted amount; every other case returns defaultMessage
		 * unchanged.
		 */
		public String buildMessage(String defaultMessage, ItemListing itemListing) {
			if (RealmUtils.isValid(itemListing)) {
				if (this == HigherBidderExists) {
					Bid leadingBid = itemListing.getLeadingBid();
					if (leadingBid != null) {
						return CoreManager.formatString(R.string.bidding_outbid_error, leadingBid.getUserAlias(),
								ValdadexFormatter.buildPriceString(leadingBid.getAmount()));
					}
				}
			}
			return defaultMessage;
		}
	}
}
