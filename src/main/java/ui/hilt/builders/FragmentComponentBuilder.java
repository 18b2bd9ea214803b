/*
 * Chained builder: setFragment takes the Fragment, and build yields an xi.c_2.
 */
package ui.hilt.builders;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
    xi.c_2 build();

    FragmentComponentBuilder setFragment(Fragment fragment);
}
