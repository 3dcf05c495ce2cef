package biz.obretia.fenvelor.modules.unsplash.data.model

data class Category(
    var id: Int = 0,
    var title: String? = null,
    var photo_count: Int = 0
)
