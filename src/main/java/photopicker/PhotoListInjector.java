/*
 * Entry point that BaseHiltPhotoListFragment casts its component to, used to inject a
 * PhotoPickerBottomSheet.
 */
package photopicker;

public interface PhotoListInjector {
    void injectPhotoList(PhotoPickerBottomSheet pickerBottomSheet);
}
