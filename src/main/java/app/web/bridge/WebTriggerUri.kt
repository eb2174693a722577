/*
 * Pairs a uri and target with a private callback name; all are non-null.
 */
package app.web.bridge

import gh.c_2

data class WebTriggerUri(

    @c_2("callbackFunction")
    private val callbackFunction: String,

    @c_2("uri")
    val uri: String,

    @c_2("target")
    val target: String,
)
