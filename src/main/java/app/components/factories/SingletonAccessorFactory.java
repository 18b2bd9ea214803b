/*
 * Ignores the container and returns whatever the static Ta.a_2.a() gives, through the single
 * shared INSTANCE.
 */
package app.components.factories;

public final class SingletonAccessorFactory implements r9.g_2 {

    public static final SingletonAccessorFactory INSTANCE = new SingletonAccessorFactory();

    private SingletonAccessorFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return Ta.a_2.a();
    }
}
