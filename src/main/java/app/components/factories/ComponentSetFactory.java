/*
 * Stateless factory, reached through its single INSTANCE, that builds a new Sa.c_2.a_2 from
 * Sa.a_2.class and container.g(Ra.a_2.class).
 */
package app.components.factories;

public final class ComponentSetFactory implements r9.g_2 {

    public static final ComponentSetFactory INSTANCE = new ComponentSetFactory();

    private ComponentSetFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new Sa.c_2.a_2(Sa.a_2.class, container.g(Ra.a_2.class));
    }
}
