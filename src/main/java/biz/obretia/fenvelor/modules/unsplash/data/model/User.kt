package biz.obretia.fenvelor.modules.unsplash.data.model

/** The photographer of an Unsplash photo. */
data class User(
    var id: String? = null,
    var username: String? = null,
    var name: String? = null,
    var portfolio_url: String? = null,
    var bio: String? = null,
    var location: String? = null,
    var total_likes: Int = 0,
    var total_photos: Int = 0,
    var total_collections: Int = 0
)
