/*
 * Holds one flag: whether a stranger is in the whitelist.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

data class ApiCheckStrangerInWhitelistResponse(
    @c_2("in_whitelist")
    val inWhitelist: Boolean,
)
