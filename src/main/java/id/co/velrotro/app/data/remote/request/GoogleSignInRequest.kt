/*
 * Every constructor argument has a default, so GoogleSignInRequest() builds with no arguments;
 * returnSecureToken defaults to true.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class GoogleSignInRequest(
    @field:c_2("email")
    val email: String = "",
    @field:c_2("password")
    val password: String = "",
    @field:c_2("returnSecureToken")
    val returnSecureToken: Boolean = true
)
