/*
 * Wraps a single phone number string, tagged with the key phone.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class RegisterStatusRequest(
    @c_2("phone") val phone: String
)
