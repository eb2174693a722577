package app.callable

import app.mapper.RemoteConfigRepository
import app.support.GsonHolder
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat
import java.util.concurrent.Callable

/**
 * Reads the LorreDex formats that RemoteConfigRepository saved last (an empty map before the first
 * fetch). [kind] tells the call site.
 */
internal class FetchCallable(private val kind: Int, private val owner: RemoteConfigRepository) :
    Callable<Map<String, ApiLorreDexFormat>> {
    override fun call(): Map<String, ApiLorreDexFormat> =
        GsonHolder.getGson().fromJson(
            owner.localData.lorreDexFormatData,
            object : TypeToken<Map<String, ApiLorreDexFormat>>() {}.type,
        ) ?: emptyMap()
}
