/*
 * Static helper that stores the given ListenerRegistry in the fragment's watcher field.
 */
package app.sell.listingedit;

import app.core.ListenerRegistry;

public abstract class FieldAssigner {
    public static final void assign(ForSaleEditFragment _this, ListenerRegistry listRegistry) {
        _this.watcher = listRegistry;
    }
}
