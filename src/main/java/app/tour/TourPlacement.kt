package app.tour

/** The side of the anchor a tour tooltip opens on. */
enum class TourPlacement { TOP, BOTTOM }
