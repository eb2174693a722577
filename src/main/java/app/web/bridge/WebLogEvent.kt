/*
 * Pairs an event name and property map with a private, non-null callback name.
 */
package app.web.bridge

import gh.c_2

data class WebLogEvent(

    @c_2("callbackFunction")
    private val callbackFunction: String,

    @c_2("eventName")
    val eventName: String,

    @c_2("properties")
    val properties: Map<String, Any>,
)
