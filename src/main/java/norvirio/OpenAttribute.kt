/*
 * Pairs a search id with an attribute value as a PersonalAttribute.
 */
package norvirio

data class OpenAttribute(
    val searchId: String,
    val attribute: String
) : PersonalAttribute
