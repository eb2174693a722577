/*
 * Holds channel names as strings and friend ids as integers from the server's topics reply.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiMqttTopics(
    @c_2("channels")
    val channels: List<String>,

    @c_2("friends")
    val friends: List<Int>
)
