package app.datepicker;

/**
 * Injects dependencies into a {@link DateWheelPickerBottomSheet}.
 */
public interface ConfirmListener {
    /**
     * Injects the members of the given bottom sheet.
     * @param sheet Bottom sheet to inject.
     */
    void onConfirm(DateWheelPickerBottomSheet sheet);
}
