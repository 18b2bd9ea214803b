/*
 * Chained builder: setActivity takes the Activity and returns the builder, and build yields an
 * xi.a_2.
 */
package ui.hilt.builders;

import android.app.Activity;

public interface ActivityComponentBuilder {
    xi.a_2 build();

    ActivityComponentBuilder setActivity(Activity activity);
}
