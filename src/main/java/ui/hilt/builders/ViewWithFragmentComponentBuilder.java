/*
 * Chained builder: setView takes the View, and build yields an xi.f_2.
 */
package ui.hilt.builders;

import android.view.View;

public interface ViewWithFragmentComponentBuilder {
    xi.f_2 build();

    ViewWithFragmentComponentBuilder setView(View view);
}
