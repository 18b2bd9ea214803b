/*
 * HiltFragment.inject() calls this once, passing itself cast to AttributeSearchDialog.
 */
package app.fragment;

public interface ComponentInjector {
    void injectFragment(AttributeSearchDialog attributeSearchDialog);
}
