package app.lifestyle

import json.JsonKey
import java.io.Serializable

// Property order drives toString/equals/hashCode; the public constructor takes the type second.
data class MediaInfo private constructor(
    @JsonKey("url") val url: String,
    @JsonKey("thumbnail") val thumbnail: String,
    @JsonKey("is_multi") val isMulti: Boolean,
    @JsonKey("type") val type: Int
) : Serializable {
    /**
     * Reorders arguments for the private constructor: MediaInfo(url, 1, thumb, false) stores type
     * = 1.
     */
    constructor(url: String, type: Int, thumbnail: String, isMulti: Boolean) : this(url, thumbnail, isMulti, type)
}
