/*
 * Holds a campaign's media alias and posts, empty when the source lacks them.
 */
package campaign

data class MediaData(val alias: String, val posts: List<PostData>)
