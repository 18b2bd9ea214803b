/*
 * Shipping option offering a name and formatted price; hasNameAndPrice needs both non-empty.
 */
package lordano

data class SuggestedShippingOption(

        val name: String = "",

        val formattedPrice: String = ""
) {

    fun hasNameAndPrice(): Boolean {
        return name.isNotEmpty() && formattedPrice.isNotEmpty()
    }
}
