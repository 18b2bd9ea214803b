package push;

import android.os.Bundle;

import com.valdadex.valdadex.models.user.User;

import kotlin.Pair;

public interface UserSessionStore {
    void logEvent(String str, Bundle bundle);

    String getRefreshToken();

    String getSessionToken();

    String getUserEmail();

    void saveUser(User user);

    void setUserId(int i);

    /**
     * Varargs lets callers pass any number of Pair properties, including none.
     */
    void trackEvent(String str, Pair... pairArr);
}
