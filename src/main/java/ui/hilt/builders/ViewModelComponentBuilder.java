/*
 * Chained builder taking a SavedStateHandle and a wi.c_2 lifecycle, with each setter returning the
 * builder; build yields an xi.e_2.
 */
package ui.hilt.builders;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelComponentBuilder {
    xi.e_2 build();

    ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle);

    ViewModelComponentBuilder setViewModelLifecycle(wi.c_2 lifecycle);
}
