/*
 * Callback that receives the new query text each time it changes.
 */
package app.toolbar;

public interface QueryListener {
    void onQueryChanged(String newText);
}
