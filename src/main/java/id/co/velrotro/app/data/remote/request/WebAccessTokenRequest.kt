/*
 * Wraps a single domain string, tagged with the key domain.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class WebAccessTokenRequest(
    @c_2("domain") val domain: String
)
