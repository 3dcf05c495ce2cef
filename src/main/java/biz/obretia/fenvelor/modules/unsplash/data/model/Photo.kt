/*
 * Holds one photo's metadata, size, counts and nested urls, links, user, location and exif as a
 * mutable value object with no behaviour of its own.
 */
package biz.obretia.fenvelor.modules.unsplash.data.model

import unsplash.CurrentUserCollection
import unsplash.Exif
import unsplash.Location

/**
 * Every property has a default, so Photo() builds with nulls, zeros, false and empty lists; since
 * all properties are var and feed equals and hashCode, changing one alters its hash.
 */
data class Photo(
    var id: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var color: String? = null,
    var downloads: Int = 0,
    var likes: Int = 0,
    var liked_by_user: Boolean = false,
    var description: String? = null,
    var exif: Exif? = null,
    var location: Location? = null,
    var current_user_collections: List<CurrentUserCollection>? = emptyList(),
    var urls: PhotoUrls? = null,
    var categories: List<Category?>? = null,
    var links: PhotoLinks? = null,
    var user: User? = null,
    var story: Story? = null,
    var tags: List<Any?>? = emptyList()
)
