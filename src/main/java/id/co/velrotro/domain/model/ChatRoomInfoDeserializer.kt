/*
 * Gson deserializer that turns one JSON object into a CreateChannelRequest2, whatever target type
 * Gson asks for. It reads "name", "avatar", the "userIds" integer array, "channelId" and the
 * nested "channelType.value" string, then passes them in that order to the constructor. A missing
 * key, or a value that cannot be read as the requested string or int, makes deserialize throw
 * instead of returning a partial object.
 */
package id.co.velrotro.domain.model

import app.model.ChannelType
import app.model.CreateChannelRequest2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChatRoomInfoDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val jsonObject = json.asJsonObject
        val hostId = jsonObject.get("name").asString
        val shareUri = jsonObject.get("avatar").asString
        val userIds = jsonObject.getAsJsonArray("userIds").map { it.asInt }
        val channelId = jsonObject.get("channelId").asInt
        // The channel type arrives as an object, and only its "value" string is used to choose the
        // type.
        val channelTypeValue = jsonObject.getAsJsonObject("channelType").get("value").asString
        // Matching is exact string equality, so a value equal to neither known type becomes
        // UnknownChannelType rather than an error.
        val channelType = when(channelTypeValue){
            ChannelType.DistinctChannelType.value -> ChannelType.DistinctChannelType
            ChannelType.GroupType.value -> ChannelType.GroupType
            else -> ChannelType.UnknownChannelType
        }
        return CreateChannelRequest2(hostId, shareUri, userIds, channelId, channelType)
    }
}
