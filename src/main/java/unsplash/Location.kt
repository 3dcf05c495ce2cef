package unsplash

/** Where an Unsplash photo was taken. */
data class Location(
    var title: String? = null,
    var name: String? = null,
    var city: String? = null,
    var country: String? = null
)
