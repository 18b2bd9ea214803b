package photopicker;

import push.MessageRepository;

/**
 * Stores a MessageRepository in a PhotoPickerBottomSheet's permissionManager field.
 */
public abstract class PhotoListInjections {
    public static void injectViewModel(PhotoPickerBottomSheet sheet, MessageRepository manager) {
        sheet.permissionManager = manager;
    }
}
