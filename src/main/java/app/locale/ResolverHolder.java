/*
 * Builds one LocaleResolver at class initialization and returns that same instance on every call.
 */
package app.locale;

public abstract class ResolverHolder {

    private static final LocaleResolver resolver = BlockedMemberAdapter.create();

    public static final LocaleResolver getResolver() {
        return resolver;
    }

}
