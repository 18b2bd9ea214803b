/*
 * Each call builds a new Ta.d_2 from whatever container.g yields for Ta.j_2; the private
 * constructor leaves INSTANCE as the only instance.
 */
package app.components.factories;

import Ta.j_2;

public final class ContainerDependencyFactory implements r9.g_2 {

    public static final ContainerDependencyFactory INSTANCE = new ContainerDependencyFactory();

    private ContainerDependencyFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        return new Ta.d_2(container.g(j_2.class));
    }
}
