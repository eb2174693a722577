package app.mapper

import app.support.GsonHolder
import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response

// The steps of RemoteConfigRepository's LorreDex format fetch.

/** Keeps the fetched formats and the server's date of them in the preferences. */
internal class ResponseHeaderSaver(private val owner: RemoteConfigRepository) :
    Consumer<Response<Map<String, ApiLorreDexFormat>>> {
    override fun accept(response: Response<Map<String, ApiLorreDexFormat>>) {
        val formats = response.body() ?: return
        owner.localData.lorreDexFormatData = GsonHolder.getGson().toJson(formats)
        response.headers().getDate("Date")?.let { owner.localData.lorreDexFormatDate = it.toInstant().toString() }
    }
}

/**
 * The format of [path]: from the saved formats when [canCache] allows and it is there, else fetched
 * (and saved) again; a path the server does not know fails with NoSuchElementException.
 */
internal class LorreDexFormatFetcher(
    private val owner: RemoteConfigRepository,
    private val path: String,
    private val canCache: Boolean,
) : Function<Map<String, ApiLorreDexFormat>, SingleSource<ApiLorreDexFormat>> {
    override fun apply(saved: Map<String, ApiLorreDexFormat>): SingleSource<ApiLorreDexFormat> {
        val cached = if (canCache) saved[path] else null
        if (cached != null) return Single.just(cached)
        return owner.api.fetchLorreDexFormats()
            .doOnSuccess(ResponseHeaderSaver(owner))
            .map { it.body()?.get(path) ?: throw NoSuchElementException("no LorreDex format $path") }
    }
}

/** The public key that a format keeps for [index] (a certificate's year). */
internal class PublicKeyByIndexMapper(private val index: Int) : (ApiLorreDexFormat) -> String {
    override fun invoke(format: ApiLorreDexFormat): String =
        format.publicKeys[index.toString()] ?: throw NoSuchElementException("no public key for $index")
}
