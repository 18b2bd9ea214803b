/*
 * Wraps RemoteViews construction behind one shared instance; the private constructor keeps that
 * instance the only one.
 */
package app.widget;

import android.widget.RemoteViews;

final class RemoteViewsFactory {
    public static final RemoteViewsFactory instance = new RemoteViewsFactory();

    private RemoteViewsFactory() { }

    public final RemoteViews createRemoteViews(String packageName, int layoutResId, int id) {
        return new RemoteViews(packageName, layoutResId, id);
    }
}
