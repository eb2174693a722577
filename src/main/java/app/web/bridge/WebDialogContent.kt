/*
 * Holds a dialog's url, text, title and callback name, each nullable and starting as null.
 */
package app.web.bridge

import gh.c_2

class WebDialogContent {

    @c_2("url")
    var url: String? = null
        private set

    @c_2("text")
    var text: String? = null
        private set

    @c_2("title")
    private var title: String? = null

    @c_2("callbackFunction")
    private var callbackFunction: String? = null
}
