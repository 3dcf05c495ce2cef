package biz.obretia.fenvelor.modules.unsplash.data.model

/** The sizes Unsplash serves a photo in; regular is the one the categories download. */
data class PhotoUrls(
    var raw: String? = null,
    var full: String? = null,
    var regular: String? = null,
    var small: String? = null,
    var thumb: String? = null
)
