package push;

import f7.a_2;
import f7.i_2;

public final class PolicyFactory {
    public static final PolicyFactory INSTANCE = new PolicyFactory();

    private PolicyFactory() {
    }

    /**
     * Each call returns a new handler whose override of c has an empty body.
     */
    public final i_2 createPolicyHandler() {
        return new PolicyHandler();
    }

    public static final class PolicyHandler extends i_2 {
        PolicyHandler() {
        }

        @Override
        protected void c(a_2 authProviderCredentials, a_2 authProviderCredentials2) {
        }
    }
}
