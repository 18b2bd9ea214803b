/*
 * Builds a new Ra.a_2 around the Ta.i_2 from container.a; ComponentSetFactory asks its container
 * for Ra.a_2 through container.g.
 */
package app.components.factories;

import Ta.i_2;

public final class TransportWrapperFactory implements r9.g_2 {

    public static final TransportWrapperFactory INSTANCE = new TransportWrapperFactory();

    private TransportWrapperFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new Ra.a_2((i_2) container.a(i_2.class));
    }
}
