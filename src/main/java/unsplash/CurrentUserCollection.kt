package unsplash

/** A collection of the signed-in Unsplash user that holds the photo. */
data class CurrentUserCollection(
    var id: Int = 0,
    var title: String? = null,
    var published_at: String? = null,
    var updated_at: String? = null
)
