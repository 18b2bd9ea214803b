/*
 * Each call wraps the Ta.i_2 that container.a returns, cast to that type, in a new Ua.a_2, through
 * the one shared INSTANCE.
 */
package app.components.factories;

import Ta.i_2;

public final class ConfigWrapperFactory implements r9.g_2 {

    public static final ConfigWrapperFactory INSTANCE = new ConfigWrapperFactory();

    private ConfigWrapperFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new Ua.a_2((i_2) container.a(i_2.class));
    }
}
