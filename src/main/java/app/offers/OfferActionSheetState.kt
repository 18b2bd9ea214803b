/*
 * Holds the text and loading flag for an offer action sheet as an immutable data class. Each value
 * is private and read only through its getter, and every text but the title is optional and null
 * by default.
 */
package app.offers

data class OfferActionSheetState (
  private val title: String = "",
  private val topText: String? = null,
  private val topTextBold: String? = null,
  private val middleText: String? = null,
  private val middleSubtitleText: String? = null,
  private val bottomText: String? = null,
  private val loading: Boolean = false
) {
    fun getBottomText(): String? {
        return bottomText
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun getMiddleSubtitleText(): String? {
        return middleSubtitleText
    }

    fun getMiddleText(): String? {
        return middleText
    }

    fun getTitle(): String{
        return title
    }

    fun getTopText(): String? {
        return topText
    }

    fun getTopTextBold(): String? {
        return topTextBold
    }
}
