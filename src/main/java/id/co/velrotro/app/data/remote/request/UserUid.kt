/*
 * Wraps one uid string and implements Serializable, so instances can go through Java
 * serialization.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

import java.io.Serializable

class UserUid(
    @c_2("uid") val uid: String
) : Serializable
