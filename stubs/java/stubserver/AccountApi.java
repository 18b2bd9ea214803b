/*
 * Answers the app's account, log-in and registration calls from in-memory data, with no real
 * backend behind them. The constructor binds each method and path to a lambda or private method on
 * the StubServer, so nothing answers until the class is constructed. The handlers read and change
 * member JsonObjects and the token, blocked and favourite-seller sets kept in the shared Store.
 * E-mail log-in, password reset and refresh end in Store.issueTokens, and refresh first removes
 * the refresh token it was given, so each such token works once. Failures are thrown as Err with
 * an HTTP status, an error code and a message.
 */
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Err;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * Log-in, tokens and the member's own account: client and user log-in, token refresh, the
 * messaging (Firebase) token, profiles, account settings, blocked members, favourite sellers and
 * registration.
 */
class AccountApi {

    private final Store store;

    AccountApi(StubServer s, Store store) {
        this.store = store;
        s.on("POST", "/clients/login", r -> store.issueTokens(0));
        s.on("POST", "/users/login", this::login);
        s.on("POST|PUT", "/users/login/refresh", this::refresh);
        for (String provider : new String[]{"google", "apple", "facebook", "klarna"}) {
            s.on("POST", "/users/login/" + provider, this::socialUnavailable);
            s.on("POST", "/users/connect/" + provider, this::socialUnavailable);
        }
        s.on("POST", "/users/bankid/authenticate", r -> obj("reference", "bankid-" + r.userId()));
        s.on("GET", "/users/bankid/authenticate/{ref}", r -> obj("complete", true, "status", "NO_CLIENT"));
        s.on("POST", "/users/token/firebase", r -> obj("token", ChatFunctions.customToken(r.userId())));
        s.on("POST", "/users/me/expire-all-tokens", r -> {
            store.revokeAll(r.userId());
            return null;
        });
        s.on("POST", "/users/reset-password-validate", r -> {
            resetMember(r);
            return null;
        });
        s.on("POST", "/users/reset-password", this::resetPassword);

        s.on("GET", "/users/me", r -> store.userPrivate(r.userId()));
        s.on("GET", "/users/me/settings", r -> settings(r.userId()));
        s.on("GET", "/users/me/account", r -> accountDetails(r.userId()));
        s.on("GET", "/users/me/consent", r -> obj("hasAcceptedValdadexPayTerms", false));
        s.on("GET", "/users/me/payment-configuration", r -> obj("hasConfiguredBankAccount", false));
        // Referral: the member's own code (the alias in capitals) and the programme's terms.
        s.on("GET", "/users/me/referral-code", r -> obj("referralCode", str(store.user(r.userId()), "alias").toUpperCase(), "amount", 50));
        s.on("GET", "/users/me/referral-code-configuration", r -> obj("referrerAmount", 50, "receiverAmount", 50,
                "conditions", "Both get 50 kr off their next purchase when a new member buys with your code."));
        s.on("PUT", "/users/me/account/{setting}", this::putSetting);
        s.on("POST", "/users/me/account/deactivate-temporarily", r -> null);
        s.on("POST", "/users/me/account/deactivate-permanently", r -> {
            store.revokeAll(r.userId());
            return null;
        });
        s.on("POST|PUT|DELETE", "/users/me/account/presentation/hero", this::hero);
        s.on("POST", "/users/me/notifications/test", r -> {
            r.userId();
            return null;
        });
        s.on("POST", "/users/me/system-messages/{type}/hide", r -> null);
        s.on("GET", "/users/me/referral-code", r -> obj("code", "VDX" + r.userId()));
        s.on("GET", "/users/me/blueshift-credentials", r -> obj());

        s.on("GET", "/profile/{id}", r -> profile(r.intVar("id"), r.viewerId()));
        s.on("PUT", "/profile/startpage-theme", r -> null);
        s.on("GET", "/users/me/blocked-members", r -> blockedList(r.userId()));
        s.on("PUT", "/profile/block", r -> block(r.userId(), store.userByAlias(r.param("alias")), true));
        s.on("PUT", "/profile/{id}/block", r -> block(r.userId(), store.users.get(r.intVar("id")), true));
        s.on("DELETE", "/profile/{id}/block", r -> block(r.userId(), store.users.get(r.intVar("id")), false));

        s.on("GET", "/favourite-sellers", this::favourites);
        s.on("POST", "/favourite-sellers", r -> {
            int seller = r.intParam("seller", 0);
            store.user(seller);
            store.setOf(store.favouriteSellers, r.userId()).add(seller);
            return store.userPublic(seller, r.userId());
        });
        s.on("DELETE", "/favourite-sellers/{id}", r -> {
            store.setOf(store.favouriteSellers, r.userId()).remove(r.intVar("id"));
            return null;
        });

        s.on("GET", "/registration/config", r -> obj("supportedCountries", arr(obj("id", "SE"), obj("id", "DK"), obj("id", "FI")), "defaultCountryCode", "SE"));
        s.on("GET", "/registration/verify-email", r -> verified(emailFree(r.param("emailAddress")) ? null : taken("email")));
        s.on("POST", "/registration/verify-alias", r -> verified(store.userByAlias(r.param("alias")) == null ? null : taken("alias")));
        s.on("POST", "/registration/alias-suggestions", this::aliasSuggestions);
        s.on("POST", "/registration/private", this::register);
    }

    /** Checks the e-mail and password against the members and opens a user session. */
    private Object login(Req r) {
        String email = r.param("email");
        String password = r.param("password");
        for (JsonObject u : store.users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(str(u, "email")) && password != null && password.equals(str(u, "password"))) {
                return store.issueTokens(num(u, "id"));
            }
        }
        throw new Err(401, "MemberAuth_IncorrectUserOrPassword", "Wrong e-mail or password");
    }

    private Object refresh(Req r) {
        Integer userId = store.refreshTokens.remove(r.param("refreshToken"));
        if (userId == null) throw new Err(401, "InvalidOrExpiredRefreshToken", "Log in again");
        return store.issueTokens(userId);
    }

    /** The member a reset key belongs to: the stand-in's keys are "reset-" and the member id. */
    private JsonObject resetMember(Req r) {
        String key = r.param("key");
        JsonObject u = null;
        if (key != null && key.startsWith("reset-")) {
            try {
                u = store.users.get(Integer.parseInt(key.substring(6)));
            } catch (NumberFormatException ignored) {
            }
        }
        if (u == null) throw new Err(400, "InvalidKey", "The link is no longer valid");
        return u;
    }

    /** Sets the member's new password and logs them in. */
    private Object resetPassword(Req r) {
        JsonObject u = resetMember(r);
        String password = r.param("password");
        if (password == null || password.isEmpty()) throw new Err(400, "InvalidPassword", "Choose a password");
        u.addProperty("password", password);
        return store.issueTokens(num(u, "id"));
    }

    private Object socialUnavailable(Req r) {
        throw new Err(400, "SocialLoginUnavailable", "This way of logging in is not available here. Log in with e-mail and password.");
    }

    private JsonObject profile(int id, int viewerId) {
        JsonObject v = store.userPublic(id, viewerId);
        if (v == null) throw new Err(404, "MemberNotFound", "No such member");
        return v;
    }

    private JsonObject settings(int userId) {
        JsonObject u = store.user(userId);
        return obj("customerId", String.valueOf(userId), "email", str(u, "email"), "unsubscribedPush", false,
                "notifications", obj("email", true, "push", true));
    }

    /** The settings page's account details (AccountDetailsData). */
    private JsonObject accountDetails(int userId) {
        JsonObject u = store.user(userId);
        JsonObject email = u.has("emailNotifications") ? u.getAsJsonObject("emailNotifications")
                : obj("messaging", "all", "itemBecomesUnsold", "all", "firstWinningBid", "all",
                "beforeWishlistedItemEnds", "all", "newsletter", "none", "offers", "all", "upiInfo", "none");
        JsonObject autoFeedback = u.has("autoFeedback") ? u.getAsJsonObject("autoFeedback") : obj("type", "never", "message", "");
        return obj("id", userId, "first", str(u, "firstName"), "last", str(u, "lastName"), "phone", str(u, "phoneNumber"),
                "email", str(u, "email"), "address", obj("street", str(u, "street"), "city", str(u, "city"), "zip", str(u, "zipCode"), "country", "SE"),
                "heroImage", store.url(str(u, "heroImage")), "text", str(u, "presentation"), "emailNotifications", email,
                "isMessagingSilent", StubServer.bool(u, "silentMessaging"),
                "autoFeedbackSettings", obj("type", str(autoFeedback, "criteria") != null ? str(autoFeedback, "criteria") : str(autoFeedback, "type"),
                        "message", str(autoFeedback, "message")),
                "autoPaymentRemindersSettings", obj("asSellerEnabled", false),
                "winnerEmailSettings", obj("available", true, "message", str(u, "winnerEmail")),
                "deactivationOptions", obj("isPermanentlyDeactivationAllowed", true),
                "autoShipmentSettings", obj("isEnabled", StubServer.bool(u, "autoShipment"), "isChangeAllowed", true),
                "magicalSyi", obj("isEnabled", StubServer.bool(u, "magicalSyi")));
    }

    /** PUT /users/me/account/{setting}: stores the posted value(s) on the member. */
    private Object putSetting(Req r) {
        JsonObject u = store.user(r.userId());
        switch (r.var("setting")) {
            case "presentation":
                u.addProperty("presentation", r.param("text"));
                break;
            case "winner-email":
                u.addProperty("winnerEmail", r.param("message"));
                break;
            case "combined-shipping":
                u.addProperty("combinedShipping", r.boolParam("isEnabled", false));
                u.addProperty("combinedShippingDays", r.intParam("days", 0));
                break;
            case "auto-feedback":
                u.add("autoFeedback", r.body.deepCopy());
                break;
            case "silent-messaging":
            case "auto-shipment":
            case "seller-magical-syi-enabled":
                String key = r.var("setting").equals("silent-messaging") ? "silentMessaging"
                        : r.var("setting").equals("auto-shipment") ? "autoShipment" : "magicalSyi";
                for (String k : r.body.keySet()) if (r.body.get(k).isJsonPrimitive()) u.addProperty(key, r.body.get(k).getAsBoolean());
                break;
            case "email-notifications":
                JsonObject prefs = u.has("emailNotifications") ? u.getAsJsonObject("emailNotifications") : new JsonObject();
                for (String k : r.body.keySet()) prefs.add(k, r.body.get(k));
                u.add("emailNotifications", prefs);
                break;
            case "details":
                JsonObject address = r.body.has("address") && r.body.get("address").isJsonObject() ? r.body.getAsJsonObject("address") : new JsonObject();
                String[][] fields = {{"first", "firstName"}, {"last", "lastName"}, {"phone", "phoneNumber"}, {"email", "email"}};
                for (String[] f : fields) if (r.param(f[0]) != null && !r.param(f[0]).isEmpty()) u.addProperty(f[1], r.param(f[0]));
                String[][] addr = {{"street", "street"}, {"city", "city"}, {"zip", "zipCode"}};
                for (String[] f : addr) if (str(address, f[0]) != null) u.addProperty(f[1], str(address, f[0]));
                break;
            case "alias":
                String alias = r.param("alias");
                if (alias != null) {
                    JsonObject other = store.userByAlias(alias);
                    if (other != null && other != u) throw new Err(400, "AliasTaken", "The alias is already taken");
                    u.addProperty("alias", alias);
                }
                JsonObject location = r.body.has("location") && r.body.get("location").isJsonObject() ? r.body.getAsJsonObject("location") : null;
                if (location != null && str(location, "city") != null) u.addProperty("city", str(location, "city"));
                break;
            case "localization":
                u.addProperty("currencyCode", r.param("currencyCode"));
                break;
            default:
                u.add(r.var("setting"), r.body.deepCopy());
        }
        return null;
    }

    /** The hero image: POST hands out an upload URL, PUT sets it, DELETE clears it. */
    private Object hero(Req r) {
        JsonObject u = store.user(r.userId());
        if ("POST".equals(r.method)) return obj("url", store.baseUrl + "images/u/hero-" + r.userId() + "-" + store.newId() + ".jpg");
        if ("PUT".equals(r.method)) u.addProperty("heroImage", r.param("image") != null ? r.param("image") : r.param("url"));
        else u.remove("heroImage");
        return null;
    }

    private JsonArray blockedList(int userId) {
        JsonArray out = new JsonArray();
        for (int id : store.setOf(store.blocked, userId)) {
            out.add(obj("id", id, "alias", str(store.users.get(id), "alias"), "date", Store.iso(System.currentTimeMillis())));
        }
        return out;
    }

    private Object block(int userId, JsonObject member, boolean add) {
        if (member == null) throw new Err(404, "MemberNotFound", "No member with that alias");
        int id = num(member, "id");
        if (id == userId) throw new Err(400, "CannotBlockSelf", "You cannot block yourself");
        if (add) store.setOf(store.blocked, userId).add(id);
        else store.setOf(store.blocked, userId).remove(id);
        return obj("id", id, "alias", str(member, "alias"), "date", Store.iso(System.currentTimeMillis()));
    }

    private Reply favourites(Req r) {
        int me = r.userId();
        List<JsonElement> out = new ArrayList<>();
        for (int id : store.setOf(store.favouriteSellers, me)) out.add(store.userPublic(id, me));
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }

    private boolean emailFree(String email) {
        for (JsonObject u : store.users.values()) if (email != null && email.equalsIgnoreCase(str(u, "email"))) return false;
        return true;
    }

    /** A registration check's answer: no errors, or the one given. */
    private static JsonObject verified(JsonObject error) {
        return obj("hasValidationErrors", error != null, "validationErrors", error == null ? arr() : arr(error));
    }

    private static JsonObject taken(String property) {
        return obj("errorCode", "AlreadyTaken", "propertyName", property, "message", "The " + property + " is already taken");
    }

    /** Free aliases from the typed alias, else from the first name. */
    private Object aliasSuggestions(Req r) {
        String base = r.param("alias") != null && !r.param("alias").trim().isEmpty() ? r.param("alias") : r.param("first");
        JsonArray out = new JsonArray();
        if (base == null || base.trim().isEmpty()) return obj("suggestions", out);
        base = base.trim().toLowerCase().replaceAll("[^a-z0-9_-]", "");
        for (int n = 1; out.size() < 3 && n < 100; n++) if (store.userByAlias(base + n) == null) out.add(base + n);
        return obj("suggestions", out);
    }

    /**
     * Creates a private member from the registration form (no password: the welcome mail's link,
     * kept on the member as "welcomeLink", lets them choose one through the reset-password key).
     */
    private Object register(Req r) {
        String email = r.param("email");
        String alias = r.param("alias");
        JsonObject error = email == null || !emailFree(email) ? taken("email")
                : alias == null || alias.isEmpty() || store.userByAlias(alias) != null ? taken("alias") : null;
        if (error != null) throw new Err(400, "ValidationFailed", str(error, "message"), verified(error));
        JsonObject address = r.body.has("address") && r.body.get("address").isJsonObject() ? r.body.getAsJsonObject("address") : new JsonObject();
        // Without a date of birth (Sweden's form) the server takes it from the personal number.
        String ssn = r.param("ssn") == null ? "" : r.param("ssn").replaceAll("[^0-9]", "");
        String birthDate = r.param("birthDate") != null && !r.param("birthDate").isEmpty() ? r.param("birthDate")
                : ssn.length() == 12 ? ssn.substring(0, 4) + "-" + ssn.substring(4, 6) + "-" + ssn.substring(6, 8) : null;
        int id = store.newId();
        JsonObject u = obj("id", id, "alias", alias, "email", email, "firstName", r.param("first"), "lastName", r.param("last"),
                "phoneNumber", r.param("phone"), "ssn", r.param("ssn"), "birthDate", birthDate, "street", str(address, "street"),
                "zipCode", str(address, "zip"), "city", str(address, "city"), "memberSince", System.currentTimeMillis(),
                "welcomeLink", "https://www.marketplace.example/login/changepassword?key=reset-" + id + "&source=welcome");
        store.users.put(id, u);
        return obj("user", obj("id", id, "alias", alias, "email", email, "first", r.param("first"), "last", r.param("last")));
    }
}
