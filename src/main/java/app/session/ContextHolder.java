/*
 * Process-wide eager singleton that holds the application context taken from whatever context it
 * is handed.
 */
package app.session;

import android.content.Context;

public class ContextHolder {
    private static ContextHolder instance = new ContextHolder();
    private Context appContext;

    private ContextHolder() {

    }

    public static ContextHolder getInstance() {
        return instance;
    }

    /**
     * Null clears the stored context; otherwise only the application-level context is kept, never
     * the passed object itself.
     */
    public void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = null;
        }
    }
}
