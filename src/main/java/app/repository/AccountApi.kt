package app.repository

import io.reactivex.Completable
import io.reactivex.Single

/** The account calls of the remote config server. */
interface AccountApi {
    fun loadAccount(paramType: Int, apiType: String, apiVersion: String): Single<Any>
    fun observeAccount(): Completable
    fun signIn(apiType: String, apiVersion: String): Single<Any>
    fun signUp(apiType: String, apiVersion: String): Single<Any>
}
