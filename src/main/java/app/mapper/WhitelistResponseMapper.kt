/*
 * Reduces a stranger-whitelist check response to its inWhitelist flag, so callers receive only the
 * boolean.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiCheckStrangerInWhitelistResponse

object WhitelistResponseMapper : (ApiCheckStrangerInWhitelistResponse) -> Boolean {
    override fun invoke(response: ApiCheckStrangerInWhitelistResponse): Boolean =
        response.inWhitelist
}
