/*
 * Implements AccountApi on top of a cached format fetch. loadAccount, signIn and signUp all call
 * fetchWithCache with an "apiType/apiVersion" path and always request caching; they differ only in
 * the mapper applied to the result. fetchWithCache runs FetchCallable on this repository, then
 * flatMaps into LorreDexFormatFetcher on the io scheduler.
 */
package app.mapper

import app.call.IgnoreFilteredLogger
import app.callable.FetchCallable
import app.preference.AppPreferences
import app.repository.AccountApi
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class RemoteConfigRepository(val api: Api, val localData: AppPreferences) : AccountApi {
    override fun loadAccount(paramType: Int, apiType: String, apiVersion: String): Single<Any> {
        val publisher = fetchWithCache(path = "$apiType/$apiVersion", canCache = true)
        val mapper = PublicKeyByIndexMapper(paramType)
        return publisher.map(mapper)
    }

    /**
     * The response is handed to ResponseHeaderSaver and its value is discarded. doOnError only
     * logs, so a failure still reaches the subscriber.
     */
    override fun observeAccount(): Completable {
        return api.fetchLorreDexFormats()
            .doOnSuccess(ResponseHeaderSaver(this))
            .doOnError(IgnoreFilteredLogger)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    override fun signIn(apiType: String, apiVersion: String): Single<Any> {
        val publisher = fetchWithCache(path = "$apiType/$apiVersion", canCache = true)
        val syncMapper = ProtoAttributesMapper
        return publisher.map(syncMapper)
    }

    override fun signUp(apiType: String, apiVersion: String): Single<Any> {
        val publisher = fetchWithCache(path = "$apiType/$apiVersion", canCache = true)
        val syncMapper = LorreDexTemplateMapper
        return publisher.map(syncMapper)
    }

    fun fetchWithCache(path: String, canCache: Boolean): Single<ApiLorreDexFormat> {
        return Single.fromCallable(FetchCallable(3, this))
            .flatMap(LorreDexFormatFetcher(this, path, canCache))
            .subscribeOn(Schedulers.io())
    }
}
