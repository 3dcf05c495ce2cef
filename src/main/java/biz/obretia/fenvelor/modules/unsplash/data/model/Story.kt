package biz.obretia.fenvelor.modules.unsplash.data.model

data class Story(
    var title: String? = null,
    var description: String? = null
)
