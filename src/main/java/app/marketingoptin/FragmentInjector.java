/*
 * Single inject method; BaseHiltViewFragment casts its generated component to this type.
 */
package app.marketingoptin;

public interface FragmentInjector {
    void inject(OptInDialogFragment fragment);
}
