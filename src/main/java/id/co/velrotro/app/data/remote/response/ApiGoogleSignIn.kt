/*
 * Holds the fields of a Google sign-in reply, including the id and refresh tokens and an expiry
 * kept as a string, and has no conversion method.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

data class ApiGoogleSignIn(
    @c_2("displayName")
    val displayName: String,
    @c_2("email")
    val email: String,
    @c_2("expiresIn")
    val expiresIn: String,
    @c_2("idToken")
    val idToken: String,
    @c_2("kind")
    val kind: String,
    @c_2("localId")
    val localId: String,
    @c_2("refreshToken")
    val refreshToken: String,
    @c_2("registered")
    val registered: Boolean
)
