/*
 * Holds a list of phone number strings under the key phones.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ImportFriendsRequest(
    @field:c_2("phones")
    val phoneNumbers: List<String>
)
