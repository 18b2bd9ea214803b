/*
 * Declares injectChooser, which ChooserSheetBase.inject calls with itself cast to
 * SellingTemplatesFragment.
 */
package selling;

public interface ChooserSheetInjector {
    void injectChooser(SellingTemplatesFragment sellingTemplatesFragment);
}
