package biz.obretia.fenvelor.modules.pexels.model

import com.google.gson.annotations.SerializedName

/** One page of a Pexels video search. */
data class PexelVideoResponse(

    @field:SerializedName("page")
    var page: Int? = null,

    @field:SerializedName("per_page")
    var perPage: Int? = null,

    @field:SerializedName("total_results")
    var totalResults: Int? = null,

    @field:SerializedName("url")
    var url: String? = null,

    @field:SerializedName("next_page")
    var nextPage: String? = null,

    @field:SerializedName("videos")
    var videos: ArrayList<Videos> = arrayListOf()
)
