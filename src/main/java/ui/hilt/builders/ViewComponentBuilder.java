/*
 * Chained builder: setView takes the View, and build yields an xi.d_2.
 */
package ui.hilt.builders;

import android.view.View;

public interface ViewComponentBuilder {
    xi.d_2 build();

    ViewComponentBuilder setView(View view);
}
