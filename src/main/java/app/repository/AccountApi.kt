package app.repository

import io.reactivex.Completable
import io.reactivex.Single

/** The account calls of the remote config server. */
interface AccountApi {
    fun loadAccount(paramType: Int, apiType: String, apiVersion: String): Single<Any>
    fun observeAccount(): Completable
    fun signIn(apiType: String, apiVersion: String): Single<Any>
    fun signUp(apiType: String, apiVersion: String): Single<Any>

    /** The public key of the LorreDex format at [apiType]/[apiVersion] for [year], as the LorreDex screen fetches it. */
    fun fetch(year: Int, apiType: String, apiVersion: String): Single<String> = loadAccount(year, apiType, apiVersion).map { it as String }
}
