/*
 * Wraps toAccessToken as a function object so it can be passed wherever a mapper is expected.
 */
package app.mapper

import app.model.AccessToken
import id.co.velrotro.app.data.remote.response.ApiAccessToken

object AccessTokenMapper : Function1<ApiAccessToken, AccessToken> {
    override fun invoke(it: ApiAccessToken): AccessToken =
        it.toAccessToken()
}
