/*
 * Holds one campaign's string fields, links, two flags and an optional MediaData, with value
 * equality and copy generated from these fields.
 */
package campaign

data class CampaignData(
  val campaignId: String,
  val title: String,
  val headline: String,
  val subheadline: String,
  val description: String,
  val type: String,
  val small: String,
  val medium: String,
  val large: String,
  val heroImage: String,
  val logo: String,
  val links: List<String>,
  val ticker: String,
  val isSearchable: Boolean,
  val adUnitId: String,
  val isVerified: Boolean,
  val instagram: MediaData?
)
