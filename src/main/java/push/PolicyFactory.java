package push;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public final class PolicyFactory {
    public static final PolicyFactory INSTANCE = new PolicyFactory();

    private PolicyFactory() {
    }

    /**
     * Each call returns a new handler whose override of onCurrentAccessTokenChanged has an empty body.
     */
    public final AccessTokenTracker createPolicyHandler() {
        return new PolicyHandler();
    }

    public static final class PolicyHandler extends AccessTokenTracker {
        PolicyHandler() {
        }

        @Override
        protected void onCurrentAccessTokenChanged(AccessToken authProviderCredentials, AccessToken authProviderCredentials2) {
        }
    }
}
