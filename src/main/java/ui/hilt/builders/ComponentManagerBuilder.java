/*
 * Chained builder: setComponentManager takes an h_2 and returns the builder, and build yields an
 * xi.b_2.
 */
package ui.hilt.builders;

import Ci.h_2;

public interface ComponentManagerBuilder {
    ComponentManagerBuilder setComponentManager(h_2 holder);

    xi.b_2 build();
}
