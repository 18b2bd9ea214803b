/*
 * Pair of callbacks for the toolbar being shown and being hidden.
 */
package app.toolbar;

public interface ToolbarCallbacks {
    void onShow();

    void onHide();
}
