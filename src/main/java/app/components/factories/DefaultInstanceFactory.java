/*
 * Ignores the container and returns a fresh Ta.j_2 on every call, through the sole shared
 * INSTANCE.
 */
package app.components.factories;

import Ta.j_2;

public final class DefaultInstanceFactory implements r9.g_2 {

    public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

    private DefaultInstanceFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new j_2();
    }
}
