package syberia.edit

/** Where the instant-edit sheet is in loading its photos: the draft first, then the next or previous page, until finished. */
enum class LoadingState {
    None,
    Draft,
    Next,
    Previous,
    Finish,
}
