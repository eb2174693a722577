/*
 * Holds a nullable text readable from outside, and a private callback name.
 */
package app.web.bridge

import gh.c_2

class WebTextContent {

    @c_2("text")
    var text: String? = null
        private set

    @c_2("callbackFunction")
    private var callbackFunction: String? = null
}
