/*
 * Entry point that BaseHiltPhotoFragment casts its component to, used to inject an
 * AlbumPickerBottomSheet.
 */
package photopicker;

public interface PhotoFragmentInjector {
    void injectPhotoFragment(AlbumPickerBottomSheet bottomSheet);
}
