/*
 * Shows a bottom sheet for choosing an image or taking a photo, and for removing the image when
 * opened for editing. newInstance stores the editing flag in the arguments, and setupListeners
 * reads it to show or hide the remove controls. Each button forwards its PickerEvent to the parent
 * fragment's ProfileViewModel and then dismisses the sheet. The sheet must be hosted by a parent
 * fragment, because that view model is looked up through requireParentFragment.
 */
package app.imagepicker

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import accountsettings.ProfileViewModel
import app.extensions.setDebouncedClickAction
import app.resources2.StringResourceIds
import ui.bottomsheet.BaseSheetFragment
import ui.bottomsheet.BottomSheetViewModel

class ImagePickerSheet : BaseSheetFragment<ImagePickerSheetBinding>() {

   /**
    * This is false when arguments are missing, so a sheet built without newInstance acts as the
    * non-editing variant.
    */
   private val editing : Boolean
       get() = arguments?.getBoolean("arg_is_editing", false) ?: false

    companion object Factory {
        fun newInstance(isEditing: Boolean = false): ImagePickerSheet {
            val sheet = ImagePickerSheet()
            val bundle = Bundle()
            bundle.putBoolean("arg_is_editing", isEditing)
            sheet.arguments= bundle
            return sheet
        }
    }

    override fun setupContent() {
        setBinding(ImagePickerSheetBinding.inflate(inflater))
    }

    override fun setupListeners() {

        val is_editing = arguments?.getBoolean("arg_is_editing",false) ?: false

        val binding = getBinding() as ImagePickerSheetBinding
        setCloseButtonEnabled(true)
        setTitle(getString(StringResourceIds.ADD_PICTURE))

        val removeImage = binding.removeImageButton
        removeImage.isVisible = is_editing
        val divider = binding.removeImageDivider
        divider.isVisible = is_editing
        val choose_image = binding.chooseImageButton
        choose_image.setDebouncedClickAction {
            handleEvent(ChooseImageEvent)
        }

        val take_photo = binding.takePhotoButton
        take_photo.setDebouncedClickAction {
            handleEvent(TakePhotoEvent)
        }

        removeImage.setDebouncedClickAction {
            handleEvent(RemoveImageEvent)
        }
    }

    override fun getController(): BottomSheetViewModel =
        viewModel

    /**
     * Only the editing sheet opts into keyboard adjustment.
     */
    override fun shouldAdjustForKeyboard(): Boolean = editing

    private val viewModel : BottomSheetViewModel by viewModels()

    private val parentViewModel : ProfileViewModel by viewModels (
        ownerProducer = {requireParentFragment()}
    )

   /**
    * The event reaches the parent view model before dismiss is called.
    */
   private fun handleEvent(event : PickerEvent){
       parentViewModel.onHeroEvent(event)
       this.dismiss()
   }

}
