package biz.obretia.fenvelor.modules.unsplash.data.model

data class PhotoLinks(
    var self: String? = null,
    var html: String? = null,
    var download: String? = null,
    var download_location: String? = null
)
