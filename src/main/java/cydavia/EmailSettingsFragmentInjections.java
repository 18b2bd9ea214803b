/*
 * Stores a MessageRepository in a CydaViaBottomSheet's permissionManager field, replacing any
 * earlier value.
 */
package cydavia;

import push.MessageRepository;

public abstract class EmailSettingsFragmentInjections {
    public static void injectViewModel(CydaViaBottomSheet settings, MessageRepository viewModel) {
        settings.permissionManager = viewModel;
    }
}
