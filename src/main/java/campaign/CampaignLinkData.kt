/*
 * Holds one campaign link: its display text and the URL opened when it is tapped.
 */
package campaign

data class CampaignLinkData(val text: String, val url: String)
