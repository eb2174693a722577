/*
 * Fixed set of channel types; each singleton carries the string Gson writes under the JSON key
 * value.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class ChannelType(
    @SerializedName("value") val value: String,
) : Serializable {
    object DistinctChannelType : ChannelType("DISTINCT")
    object GroupType : ChannelType("GROUP")
    object UnknownChannelType : ChannelType("Unknown")
}
