/*
 * Presenter starting from an empty string state; onDispose does nothing.
 */
package ui.bottomsheet;

public final class TextStatePresenter extends ScreenPresenter {
    public TextStatePresenter() {
        super("");
    }

    @Override
    public void onDispose() {

    }
}
