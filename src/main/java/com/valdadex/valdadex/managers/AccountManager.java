/*
 * Keeps the app's signed-in session. It stores an access token and a refresh token in persistent
 * storage, logs a user in by email or by a Google, Apple or Facebook token, and treats the Realm
 * User row whose isMe flag is set as the signed-in user. Each login posts to the backend, then
 * onLoginResult stores both tokens, fetchProfile writes the server profile into Realm and marks it
 * as me, and generateFirestoreAuth trades the session for a custom token and signs in to the
 * secondary Firebase app. refreshSession always does a client login first, and does a user refresh
 * only when a refresh token is stored. logout clears stored keys and per-user state, then calls
 * refreshSession again.
 */
package com.valdadex.valdadex.managers;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.firestore.MessageCounter;
import com.valdadex.valdadex.firestore.ParticipationController;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.SimpleSuccessCallback;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.screens.start.StartModuleKt;
import com.valdadex.valdadex.util.RealmUtils;
import com.valdadex.valdadex.util.theme.ThemeHelper;

import io.realm.Realm;
import io.realm.exceptions.RealmError;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Singleton whose only instance is built when the class loads, so every caller shares the same two
 * token properties and the same participation controller.
 */
public class AccountManager {
	public static String SHOW_RATE_ACTIVITY = "show_rate_activity";
	public static String DISMISSED_RATE_ACTIVITY = "dismissed_rate_activity";
	public static String DISMISSED_SELL_BANNER = "dismissed_sell_banner";
	public static String DISMISSED_BETA_BANNER = "dismissed_beta_banner";
	/**
	 * Set to true only in fetchProfile, when the user has ratings as a seller, and cleared only by
	 * logout through the key list.
	 */
	private static String HAS_SOLD_ITEM = "has_sold_item";
	/**
	 * Built eagerly, so the constructor runs the first time the class is touched. The Firebase app
	 * named "secondary" must already be initialised by then, or FirebaseApp.getInstance throws
	 * IllegalStateException.
	 */
	private static final AccountManager instance = new AccountManager();

	/**
	 * The separate Firebase app whose FirebaseAuth is signed in by generateFirestoreAuth and
	 * signed out by logout, leaving the default app's auth state untouched.
	 */
	private final FirebaseApp secondary;

	private AccountManager() {
		secondary = FirebaseApp.getInstance("secondary");
	}

	public static synchronized AccountManager getInstance() {
		return instance;
	}

	public final MutableLiveData<Boolean> systemMessageListener = new MutableLiveData<>();

	/**
	 * Persisted under "user_access". It is written by the client login, the user refresh and every
	 * successful login, and fetchProfile refuses to run while it is empty.
	 */
	private final StorageHelper.StringProperty accessToken = new StorageHelper.StringProperty("user_access");
    /**
     * Persisted under "user_refresh". Whether it is empty decides which path refreshSession takes.
     */
    private final StorageHelper.StringProperty refreshToken = new StorageHelper.StringProperty("user_refresh");
    /**
     * Asked for the user's participation state after each successful Firebase token response in
     * generateFirestoreAuth.
     */
    private ParticipationController participationController = new ParticipationController();

    public String getAccessToken() {
		return accessToken.get();
	}

	/**
	 * Returns a detached copy made by copyFromRealm, so the result stays usable after the realm is
	 * closed. It is null when no user is flagged, or when Realm throws a RealmError, which is
	 * logged as out of memory.
	 */
	public User getCurrentUserCopy(Realm realm) {
		User user;
		try {
			User currentUser = getCurrentUser(realm);
			user = currentUser != null ? realm.copyFromRealm(currentUser) : null;
		} catch (RealmError re) {
			FirebaseCrashlytics.getInstance().log("Out of memory fetching user: " + re);
			user = null;
		}
		return user;
	}

	public User getCurrentUser() {
		return getCurrentUser(RealmManager.uiRealm());
	}

	/**
	 * A null realm falls back to the UI realm. The user is the first row with isMe set, and null
	 * means nobody is logged in, which is what both isLoggedIn overloads test. A RealmError is
	 * logged and also answered with null.
	 */
	public User getCurrentUser(Realm realm) {
		if (realm == null) {
			realm = RealmManager.uiRealm();
		}

		try {
			return realm.where(User.class).equalTo("isMe", true).findFirst();
		} catch (RealmError e) {
			FirebaseCrashlytics.getInstance().log("AccountManager.getCurrentUser(): Could not find isMe as key");
			return null;
		}
	}

	public boolean isLoggedIn(Realm realm) {
		return getCurrentUser(realm) != null;
	}

	public boolean isLoggedIn() {
		return (getCurrentUser() != null);
	}

	/**
	 * Relies on the object's own flag. A null, deleted or otherwise invalid Realm object gives
	 * false, not an exception.
	 */
	public boolean isMe(User user) {
		if (!RealmUtils.isValid(user)) return false;
		return user.isMe();
	}

	/**
	 * Compares ids with the row flagged in the given realm, which must not be null here, unlike
	 * getCurrentUser. It gives false when either user is missing.
	 */
	public boolean isMe(User user, Realm realm) {
		User curUser = realm.where(User.class).equalTo("isMe", true).findFirst();
		if (curUser != null && user != null) {
			return user.getId() == curUser.getId();
		} else {
			return false;
		}
	}

	/**
	 * Same as refreshSession(true, null): the profile is fetched on a user refresh, and nobody is
	 * told the result.
	 */
	public void refreshSession() {
		refreshSession(true, null);
	}

	public void refreshSession(final Callback callback) {
		refreshSession(true, callback);
	}

	/**
	 * The callback is answered exactly once on each path, but sometimes by a nested step.
	 * generateFirestoreAuth answers it after a user refresh, and logout answers it after a 401.
	 */
	public void refreshSession(final boolean fetchProfile, final Callback callback) {
		// Read once, up front. The same value is captured for the later refresh request even
		// though the client login in between overwrites the access token.
		final String token = refreshToken.get();
		RLog.d("Refreshing with token");
		// The same client credentials go to clients/login on both paths.
		APIParams params = new APIParams().with("id", "NativeAppAndroid")
				.with("secret", "YOUR_CLIENT_SECRET")
				.with("version", "1.0");
		// No refresh token means nobody is signed in. Only a client access token is obtained and
		// stored, and the callback always gets a null user.
		if (StringHelper.isNull(token)) {
			RLog.d("Using client login");
			ServiceManager.getInstance().POSTnoAuth("clients/login", params, new ValdadexCallback() {
				@Override
				public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
					if (success) {
						GsonObject data = ServiceManager.getData(response);
						// optString defaults to null, so a response without the field commits a
						// null access token.
						accessToken.commit(data.optString("accessToken", null));
					}

					if (callback != null) {
						callback.onResult(success, httpCode, message, null);
					}
				}
			});
		} else {
			RLog.d("Using user refresh");
			RLog.i("Doing client login before refresh, or else we might error out");
			// The client login must succeed before the user refresh is attempted. If it fails, the
			// refresh token is left untouched and never sent.
			ServiceManager.getInstance().POSTnoAuth("clients/login", params, new ValdadexCallback() {
				@Override
				public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
					if (success) {
						GsonObject data = ServiceManager.getData(response);
						accessToken.commit(data.optString("accessToken", null));

						RLog.i("Now doing refresh");
						// On success both tokens are replaced. The new refresh token overwrites
						// the one captured at the start.
						ServiceManager.getInstance().POSTnoAuth("users/login/refresh",
								APIParams.make("refreshToken", token), new ValdadexCallback() {
									@Override
									public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
										if (success) {
											GsonObject data = ServiceManager.getData(response);
											accessToken.commit(data.optString("accessToken", null));
											refreshToken.commit(data.optString("refreshToken", null));
											// With fetchProfile true, the callback waits for the
											// profile and then for Firebase sign-in. If the
											// profile fetch fails, the callback gets false and
											// Firebase sign-in is skipped.
											if (fetchProfile) {
												RLog.d("LOGIN", "Fetching profile");
												fetchProfile((success1, httpCode1, msg, user) -> {
													RLog.d("LOGIN","Fetch profile succeeded ", success1);
													if (success1) {
														generateFirestoreAuth(callback);
													} else if (callback != null) {
														callback.onResult(false, httpCode1, msg, user);
													}
												});
											} else {
												generateFirestoreAuth(callback);
											}

											// Fetch all saved searches
											SearchManager.getInstance().fetchSavedSearches(null);
										} else if (httpCode == 401) {
											// A 401 means the refresh token was rejected. logout
											// clears both tokens and calls
											// refreshSession(callback) itself, so this callback is
											// answered by that second, client-only login, with its
											// success flag and a null user.
											RLog.e("ERROR 401 when refreshing token with refresh token");
											Exception exception = new Exception("AccountManager ERROR 401 when refreshing token with refresh token. Response message: " + message + " Timestamp: " + System.currentTimeMillis());
											FirebaseCrashlytics.getInstance().recordException(exception);
											logout(callback);
										} else {
											// For any other failure the stored tokens are kept.
											// The report carries the user id, or -1 with no user,
											// and the callback gets false with whatever user is
											// still flagged.
											User currentUser = AccountManager.getInstance().getCurrentUser();
											String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "-1";
											Exception exception = new Exception("AccountManager Client login refresh failed. UserId: " + userId + " ServerCode: " + serverCode + " HttpCode: " + httpCode);
											FirebaseCrashlytics.getInstance().recordException(exception);

											if (callback != null) {
												callback.onResult(false, httpCode, message, AccountManager.this.getCurrentUser());
											}
										}
									}
								});
					} else {
						// The client login failed, so no refresh was tried. The failure goes to
						// Crashlytics and analytics, and the callback gets a null user.
						User currentUser = AccountManager.getInstance().getCurrentUser();
						String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "-1";
						Exception exception = new Exception("AccountManager Client login failed. UserId: " + userId + " ServerCode: " + serverCode + " HttpCode: " + httpCode);
						FirebaseCrashlytics.getInstance().recordException(exception);
						AnalyticsManager.INSTANCE.tagRefreshLoginFailed(httpCode, serverCode, message);

						RLog.e("Client login for refresh failed ):");
						if (callback != null) {
							callback.onResult(false, httpCode, message, null);
						}
					}
				}
			});
		}
	}

	public boolean hasAccessToken() {
		return (!StringHelper.isNull(accessToken.get()));
	}

	/**
	 * A missing email is checked before a missing password. Either one answers with httpCode 0 and
	 * a local message, and no request is sent.
	 */
	public void loginWithEmail(final String email, final String password, final Callback callback) {
		if (StringHelper.isNull(email)) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.error_no_email), null);
			}
			return;
		} else if (StringHelper.isNull(password)) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.error_no_password), null);
			}
			return;
		}

		// Runs before the request is sent, so it happens even when the login then fails.
		User.removeAllMes();

		APIParams params = new APIParams().with("email", email).with("password", password)
				.with("deviceUUID", DeviceDetails
				.getDeviceInfo(AppManager.getInstance().getContext()).deviceId);
		ServiceManager.getInstance().POST("users/login", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				onLoginResult(success, httpCode, serverCode, message, response, callback);
			}
		});
	}

	/**
	 * Shared by all four login methods. On success the tokens are stored, the profile is fetched
	 * and the login is tagged only if the profile arrived. Firebase sign-in runs either way, so
	 * the callback reports the Firebase result. The saved-search fetch below starts on success and
	 * on failure alike.
	 */
	private void onLoginResult(boolean success, int httpCode, String serverCode, String message, GsonObject response, final Callback callback) {
		if (success) {
			final GsonObject data = ServiceManager.getData(response);
			accessToken.commit(data.optString("accessToken", null));
			refreshToken.commit(data.optString("refreshToken", null));

			fetchProfile((success1, httpCode1, msg, user) -> {
				if (success1) {
					AnalyticsManager.INSTANCE.tagLogin();
				}
				generateFirestoreAuth(callback);
			});
		} else if (callback != null) {
			callback.onResult(false, httpCode, message, getCurrentUser());
		}

		// Fetch all saved searches
		SearchManager.getInstance().fetchSavedSearches(new SavedSearch.ListCallback() {
			@Override
			public void onResult(boolean success, int code, String message, List<SavedSearch> results) {
				RLog.star(success, code, message);
			}
		});
	}

	/**
	 * Only a null token is rejected locally. An empty string is still posted.
	 */
	public void loginWithGoogle(String token, final Callback callback) {
		if (token == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		User.removeAllMes();

		APIParams params = new APIParams().with("googleToken", token)
				.with("deviceUUID", DeviceDetails
				.getDeviceInfo(AppManager.getInstance().getContext()).deviceId);
		ServiceManager.getInstance().POST("users/login/google", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				onLoginResult(success, httpCode, serverCode, message, response, callback);
			}
		});
	}

	/**
	 * Only appleToken is checked. A null appleUserId is still sent.
	 */
	public void loginWithApple(String appleToken, String appleUserId, final Callback callback) {
		if (appleToken == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		User.removeAllMes();

		APIParams params = new APIParams().with("appleToken", appleToken).with("appleUserId", appleUserId)
				.with("deviceUUID", DeviceDetails
				.getDeviceInfo(AppManager.getInstance().getContext()).deviceId);
		ServiceManager.getInstance().POST("users/login/apple", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				onLoginResult(success, httpCode, serverCode, message, response, callback);
			}
		});
	}

	/**
	 * Both the token string and the user id are taken from the Facebook AccessToken. A null token
	 * is rejected without a request.
	 */
	public void loginWithFacebook(AccessToken token, final Callback callback) {
		if (token == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		User.removeAllMes();

		APIParams params = new APIParams().with("facebookToken", token.getToken()).with("facebookUserId", token.getUserId())
				.with("deviceUUID", DeviceDetails
				.getDeviceInfo(AppManager.getInstance().getContext()).deviceId);
		ServiceManager.getInstance().POST("users/login/facebook", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				onLoginResult(success, httpCode, serverCode, message, response, callback);
			}
		});
	}

	/**
	 * Links a provider to the account already signed in. No tokens are stored and no profile is
	 * fetched, and the callback's user is always null, on error and on success.
	 */
	public void connectGoogle(String token, String userId, final Callback callback) {
		if (token == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		APIParams params = new APIParams().with("googleToken", token).with("googleUserId", userId);
		ServiceManager.getInstance().POST("users/connect/google", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				if (callback != null) {
					callback.onResult(success, httpCode, message, null);
				}
			}
		});
	}

	/**
	 * Same flow as connectGoogle, with Apple field names and endpoint.
	 */
	public void connectApple(String token, String userId, final Callback callback) {
		if (token == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		APIParams params = new APIParams().with("appleToken", token).with("appleUserId", userId);
		ServiceManager.getInstance().POST("users/connect/apple", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				if (callback != null) {
					callback.onResult(success, httpCode, message, null);
				}
			}
		});
	}

	/**
	 * Same flow as connectGoogle, with the id taken from the Facebook AccessToken.
	 */
	public void connectFacebook(AccessToken token, final Callback callback) {
		if (token == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_login_error), null);
			}
			return;
		}

		APIParams params = new APIParams().with("facebookToken", token.getToken()).with("facebookUserId", token.getUserId());
		ServiceManager.getInstance().POST("users/connect/facebook", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				if (callback != null) {
					callback.onResult(success, httpCode, message, null);
				}
			}
		});
	}

	/**
	 * Starts the retry chain at attempt 1 with no earlier failure message.
	 */
	public void generateFirestoreAuth(final Callback callback) {
		generateFirestoreAuth(1, null, callback);
	}

	/**
	 * Only a failed signInWithCustomToken is retried. Server errors and an empty token end the
	 * chain at once. If sign-in fails on calls 1, 2 and 3, call 4 meets attemptCount > 3 and
	 * answers false with httpCode 0 and the last failure message.
	 */
	private void generateFirestoreAuth(final int attemptCount, final String failureMessage, final Callback callback) {
		if (attemptCount > 3) {
			User currentUser = AccountManager.getInstance().getCurrentUser();
			String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "-1";
			Exception exception = new Exception("FirebaseAuth Failed too many times to login to messaging... failing gracefully. FailureMessage: " + failureMessage + "UserId: " + userId);
			FirebaseCrashlytics.getInstance().recordException(exception);
			RLog.e("Failed too many times to login to messaging... failing gracefully");
			if (callback != null) {
				callback.onResult(false, 0, failureMessage, getCurrentUser());
			}
			return;
		}

		APIParams params = new APIParams().with("project", "YOUR_FIREBASE_PROJECT_ID");
		RLog.d("LOGIN", "Fetching firebase token, attempt #", attemptCount, "last error:", failureMessage);
		ServiceManager.getInstance().POSTnoAuth("users/token/firebase", params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				RLog.d("LOGIN", "Fetch firebase token succeeded", success);
				if (success) {
					RLog.d("LOGIN", "getData");
					GsonObject data = ServiceManager.getData(response);

					RLog.d("LOGIN", "Have Data");
					// An empty token counts as a parse failure. It is reported and answered with
					// false, not retried.
					String token = data.optString("token");
					if (!token.isEmpty()) {
						RLog.d("Generated JWT");
						// Signs in through the secondary app's FirebaseAuth, not the default
						// instance.
						FirebaseAuth auth = FirebaseAuth.getInstance(secondary);

						auth.signInWithCustomToken(token).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
							@Override
							public void onComplete(Task<AuthResult> task) {
								// Extracted before the branch. On success it is normally null, and
								// it is passed to the callback unchanged.
								String msg = task.getException() == null ? null : task.getException().getMessage();

								if (task.isSuccessful()) {
									if (callback != null) {
										callback.onResult(true, 0, msg, getCurrentUser());
									}
								} else {
									Exception exception = new Exception("FirebaseAuth signInWithCustomToken failed: " + msg);
									FirebaseCrashlytics.getInstance().recordException(exception);
									generateFirestoreAuth(attemptCount + 1, msg, callback);
								}
							}
						});
					} else {
						User currentUser = AccountManager.getInstance().getCurrentUser();
						String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "-1";
						Exception exception = new Exception("FirebaseAuth Error generating JWT. Could not parse token. Message: " + message + " UserId: " + userId + " ServerCode: " + serverCode + " HttpCode: " + httpCode);
						FirebaseCrashlytics.getInstance().recordException(exception);

						RLog.e("Error generating JWT. Could not parse token.", httpCode, serverCode, message);
						if (callback != null) {
							callback.onResult(false, httpCode, message, getCurrentUser());
						}
					}
					// Runs after any successful server response, even when the token was empty. It
					// does not wait for the asynchronous custom-token sign-in above to finish.
					User currentUser = getCurrentUser();
					if (currentUser != null) {
						participationController.fetchParticipationState(currentUser, null);
					}

				} else {
					User currentUser = AccountManager.getInstance().getCurrentUser();
					String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "-1";
					Exception exception = new Exception("FirebaseAuth Error generating JWT. Message: " + message + " UserId: " + userId + " ServerCode: " + serverCode + " HttpCode: " + httpCode);
					FirebaseCrashlytics.getInstance().recordException(exception);

					RLog.e("Error generating JWT", httpCode, serverCode, message);
					if (callback != null) {
						callback.onResult(false, httpCode, message, getCurrentUser());
					}
				}
			}
		});
	}

	/**
	 * Sends no parameters. On failure the reference is an empty string, so the callback never
	 * receives a null reference.
	 */
	public void startBankID(final BankIDCallback callback) {
		ServiceManager.getInstance().POST("users/bankid/authenticate", null, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				String reference = success ?
						ServiceManager.getData(response).optString("reference") : "";
				if (callback != null) {
					callback.onResult(success, httpCode, message, reference);
				}
			}
		});
	}

	/**
	 * A null or empty reference is answered locally with complete set to true and a null status.
	 */
	public void checkBankID(final String reference, final BankIDCheckCallback callback) {
		if (TextUtils.isEmpty(reference)) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.make_listing_verification_bankid_try_again), null, true);
			}
			return;
		}
		ServiceManager.getInstance().GET("users/bankid/authenticate/" + reference, null, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				RLog.star(success, httpCode, serverCode, message, response);

				// Read whether or not the request succeeded. Missing fields give complete false
				// and status UNKNOWN.
				GsonObject data = ServiceManager.getData(response);
				boolean complete = data.optBoolean("complete", false);
                BankIDStatus status = BankIDStatus.from(data.optString("status", "UNKNOWN"));

				if (callback != null) {
					callback.onResult(success, httpCode, message, status, complete);
				}
			}
		});
	}

	/**
	 * The item id is formatted with %s, so a null id puts the text "null" into the path. The
	 * callback only learns success or failure, with a null payload.
	 */
	public void whitelistForAuction(Integer itemId, String token, SimpleSuccessCallback<Void> simpleSuccessCallback) {
		APIParams params = new APIParams()
				.with("token", token);

		ServiceManager.getInstance().POST(String.format("items/%s/whitelist-restricted", itemId), params, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				if (success) {
					if (simpleSuccessCallback != null)
						simpleSuccessCallback.onResult(true, null);
				} else {
					if (simpleSuccessCallback != null)
						simpleSuccessCallback.onResult(false, null);
				}
			}
		});
	}

	/**
	 * Needs a stored access token. Without one the callback gets an error and no request is sent.
	 */
	public void fetchProfile(final Callback callback) {
		if (StringHelper.isNull(accessToken.get())) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.error_no_user), null);
			}
			return;
		}

		ServiceManager.getInstance().GET("users/me", null, new ValdadexCallback() {
			@Override
			public void onResult(final boolean success, final int httpCode, String serverCode, final String message, GsonObject response) {
				if (success) {
					GsonObject data = ServiceManager.getData(response);
					// The parsed user is marked as me inside the same transaction that writes it.
					// The getCurrentUser call below then reads it back from the UI realm.
					RealmExtKt.safeExecuteTransaction((realm -> {
						User me = User.fromJson(realm, data, false);
						if (me != null) {
							me.setAsMe(true, realm);
						}
						return null;
					}));

					// The flagged user goes to analytics and notifications. It may be null if
					// parsing produced no user.
					User currentUser = getCurrentUser();
					AnalyticsManager.INSTANCE.setCurrentUser(currentUser);
					NotificationController.setCurrentUser(currentUser);

					if (currentUser != null && currentUser.hasAnyRatingsAsSeller()) {
						StorageHelper.setBool(HAS_SOLD_ITEM, true);
					}
					SellingManager.getInstance().fetchZalviLin(null);

					// The callback gets the managed object from the UI realm, not a copy made with
					// getCurrentUserCopy.
					if (callback != null) {
						callback.onResult(true, httpCode, message, currentUser);
					}
				} else {
					if (callback != null) {
						callback.onResult(false, httpCode, message, getCurrentUser());
					}
				}
			}
		});
	}

	/**
	 * Order matters. Stored keys and per-user state are cleared and the secondary Firebase auth is
	 * signed out first. Only then does refreshSession run, so with the token keys cleared it takes
	 * the client-only path.
	 */
	public void logout(Callback callback) {
		RLog.d("Logout called!");

		AnalyticsManager.INSTANCE.tagLogout();

		// These include the two storage keys behind the token properties, "user_access" and
		// "user_refresh", and HAS_SOLD_ITEM.
		List<String> keys = Arrays.asList(
				"user_access",
				"user_refresh",
				"grid_view",
				"itemsViewed",
				HAS_SOLD_ITEM,
				"campaigns_enabled",
				"stopItemListing",
				"sort_type",
				"sort_ascending",
				"closingItemListing");
		// The Facebook SDK is logged out only when it still holds a token.
		if (AccessToken.getCurrentAccessToken() != null) {
			LoginManager.getInstance().logOut();
		}
		StorageHelper.clearKeys(keys);
		StartModuleKt.clearData(StartModuleKt.getDataStore(AppManager.getInstance().getContext()));
		AnalyticsManager.INSTANCE.setCurrentUser(null);
		NotificationController.setCurrentUser(null);
		BadgeManager.resetBadgeCounters();
		MessagingManager.getInstance().resetCount();
		SellingManager.getInstance().resetZalviLin();
		ThemeHelper.newInstance().resetToDefaultTheme();
		BlueshiftManager.getInstance().removeBlueshiftUserInfo();
		FirebaseAuth.getInstance(secondary).signOut();
		MessageCounter.getInstance().resetCount();
		AccountManager.getInstance().refreshSession(callback);
		// Passes the id of the user still flagged as me, or 0 when none is flagged.
		DbMaintenanceManager.realmCleanUp(true,
				AccountManager.getInstance().getCurrentUser() != null ? AccountManager.getInstance().getCurrentUser().getId() : 0, null);
	}

	/**
	 * The body has one field, named by the tag and valued by the option. MESSAGING with UNREAD
	 * sends "messaging" with the value "unread". The callback is used without a null check, so
	 * callers must pass one.
	 */
	public void setEmailTagOption(EmailNotificationTagOption type, EmailNotificationTag tag, final Callback callback) {
		APIParams params = new APIParams().with(tag.getValue(), type.getValue());
		ServiceManager.getInstance().PUT("users/me/account/email-notifications", params, new ValdadexCallback() {
			@Override
			public void onResult(final boolean success, int httpCode, String serverCode, final String message, GsonObject response) {
				callback.onResult(success, httpCode, message, null);
			}
		});
	}

	/**
	 * On success the profile is parsed into the UI realm. On failure the callback gets back the
	 * User that was passed in, so it receives a user whenever one was given.
	 */
	public void fetchUserProfile(final User user, final User.Callback callback) {
		if (user == null) {
			if (callback != null) {
				callback.onResult(false, 0, CoreManager.getString(R.string.user_no_profile), null);
			}
			return;
		}

		ServiceManager.getInstance().GET("profile/" + user.getId(), null, new ValdadexCallback() {
			@Override
			public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject response) {
				User returnUser = user;
				if (success) {
					GsonObject data = ServiceManager.getData(response);
					returnUser = User.fromJson(RealmManager.uiRealm(), data, true);
				}

				if (callback != null) {
					callback.onResult(success, httpCode, message, returnUser);
				}
			}
		});
	}

	/**
	 * The threshold is the birth date with 18 added to its year, compared against the
	 * server-synced date. A birth date of Y-06-10 gives (Y+18)-06-10. That day and every day after
	 * return true, and the day before returns false.
	 */
	public boolean isAboveEighteenYears() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date eighteenYearsBirthDate = null;
		Date nowDate = null;
		// nowDate is parsed second, so any failure to read the birth date or parse leaves it null
		// and the method returns false.
		try {
			String birthDate = AccountManager.getInstance().getCurrentUser().getBirthDate();
			String[] birthDateSplit = birthDate.split("-");
			// SimpleDateFormat is lenient by default, so a 29 February threshold in a non-leap
			// year rolls over to 1 March.
			int eighteenYears = Integer.valueOf(birthDateSplit[0]) + 18;
			String eighteenYearsDateString = eighteenYears + "-" + birthDateSplit[1] + "-" + birthDateSplit[2];
			eighteenYearsBirthDate = dateFormat.parse(eighteenYearsDateString);
			// Formatting and parsing again cuts the server-synced time to midnight, so the 18th
			// birthday itself already returns true.
			nowDate = dateFormat.parse(dateFormat.format(ServiceManager.getInstance().getSyncedDate()));
		} catch (Exception e) {
			// Covers a missing user, a null birth date or a date without three dash-separated
			// parts. Each leaves nowDate null, so the method returns false.
			RLog.e("Exception on handleSellingClick, when trying to ", e);
		}
		if (nowDate != null) {
			boolean isAboveEighteenYears = !nowDate.before(eighteenYearsBirthDate);
			return isAboveEighteenYears;
		}
		return false;
	}

	/**
	 * httpCode is 0 when a request failed its local checks or the Firebase retries ran out. The
	 * user may be null on any result.
	 */
	public interface Callback {
		void onResult(boolean success, int httpCode, String message, User user);
	}

	/**
	 * The status is null only when the reference was empty. Otherwise it is always a BankIDStatus
	 * value.
	 */
	public interface BankIDCheckCallback {
		void onResult(boolean success, int httpCode, String message, BankIDStatus status, boolean complete);
	}

	/**
	 * The reference is an empty string when the start request failed.
	 */
	public interface BankIDCallback {
		void onResult(boolean success, int httpCode, String message, String reference);
	}

	/**
	 * Each call builds a fresh client for the given context, with the default sign-in options plus
	 * an ID token for the configured server client id and the email scope.
	 */
	public GoogleSignInClient getGoogleSignInClient(Context context) {
		GoogleSignInOptions googleSignInOptions =
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
						.requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
						.requestEmail()
						.build();
		return GoogleSignIn.getClient(context, googleSignInOptions);
	}

	/**
	 * The lowercase value is sent as the field's value, never the constant's name.
	 */
	public enum EmailNotificationTagOption {
		ALL("all"), UNREAD("unread"), NONE("none");

		private String value;

		EmailNotificationTagOption(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The value becomes the field name in the email-notification request.
	 */
	public enum EmailNotificationTag {
		MESSAGING("messaging");

		private String value;

		EmailNotificationTag(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

    /**
     * Constant names must match the server's status text exactly, because valueOf is
     * case-sensitive.
     */
    public enum BankIDStatus {
        OUTSTANDING_TRANSACTION,
        NO_CLIENT,
        STARTED,
        USER_SIGN,
        COMPLETE,
        UNKNOWN;

        /**
         * valueOf throws IllegalArgumentException for unknown text and NullPointerException for
         * null. Both are caught here and mapped to UNKNOWN.
         */
        static BankIDStatus from(String string) {
            try {
                return BankIDStatus.valueOf(string);
            } catch (Exception e) {
                return UNKNOWN;
            }
        }
    }
}
