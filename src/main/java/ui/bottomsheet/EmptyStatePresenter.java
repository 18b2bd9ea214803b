/*
 * Presenter starting from an EmptyBottomSheetState built with null; disposing clears its
 * disposable bag.
 */
package ui.bottomsheet;

public final class EmptyStatePresenter extends ScreenPresenter {
    public EmptyStatePresenter() {
        super(new EmptyBottomSheetState(null));
    }

    @Override
    public void onDispose() {
        this.getMainStore().clear();
    }
}
