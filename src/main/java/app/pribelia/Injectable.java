/*
 * Member-injection hook: InjectableFragment.inject casts its generated component to this type and
 * calls it once.
 */
package app.pribelia;

public interface Injectable {

    void inject(BuyingFragment fragment);
}
