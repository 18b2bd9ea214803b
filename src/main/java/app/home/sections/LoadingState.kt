package app.home.sections

/** How far a start page section has loaded; a LOADED section with no items is left out. */
enum class LoadingState {
    UNINITIALIZED, LOADED
}
