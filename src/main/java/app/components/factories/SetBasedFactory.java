/*
 * Each call asks the container, through container.e, for the Set registered under Sa.c_2.a_2 and
 * builds one new Sa.c_2 from that raw Set.
 */
package app.components.factories;

import java.util.Set;

public final class SetBasedFactory implements r9.g_2 {

    public static final SetBasedFactory INSTANCE = new SetBasedFactory();

    private SetBasedFactory() {}

    @Override
    public final Object a(r9.d_2 container) {
        Set set = container.e(Sa.c_2.a_2.class);
        return new Sa.c_2(set);
    }
}
