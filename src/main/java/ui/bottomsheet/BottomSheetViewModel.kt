package ui.bottomsheet

/** The presenter of a sheet that only shows its content: no state of its own; cancel closes it. */
class BottomSheetViewModel : ScreenPresenter<EmptyBottomSheetState>(EmptyBottomSheetState())
