/*
 * Wraps a single email address string, tagged with the key email.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class VerifyEmailRequest(
    @c_2("email") val email: String
)
