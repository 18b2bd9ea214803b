/*
 * Single inject method; BaseHiltFragmentWithBinding casts its generated component to this type.
 */
package app.account2;

public interface PreferencesInjector {
    void inject(BlockMemberSheet sheet);
}
