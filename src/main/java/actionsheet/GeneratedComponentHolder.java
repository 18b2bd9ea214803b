/*
 * Declares injectFragment, which ComponentFragment.injectOnce calls with itself cast to
 * ActionSheetFragment.
 */
package actionsheet;

public interface GeneratedComponentHolder {
    void injectFragment(ActionSheetFragment fragment);
}
