package unsplash

/** Camera settings of an Unsplash photo. */
data class Exif(
    var make: String? = null,
    var model: String? = null,
    var exposure_time: String? = null,
    var aperture: String? = null,
    var focal_length: String? = null,
    var iso: Int = 0
)
