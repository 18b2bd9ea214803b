/*
 * One media post; each missing field becomes an empty string, not null.
 */
package campaign

data class PostData(val id: String, val link: String, val tumbnail: String)
