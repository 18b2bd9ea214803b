/*
 * Each call casts the result of container.a(Ta.a_2.class) to Ta.a_2 and wraps it in a new Ta.b_2,
 * through the single INSTANCE.
 */
package app.components.factories;

public final class ProviderWrapperFactory implements r9.g_2 {

    public static final ProviderWrapperFactory INSTANCE = new ProviderWrapperFactory();

    private ProviderWrapperFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new Ta.b_2((Ta.a_2) container.a(Ta.a_2.class));
    }
}
