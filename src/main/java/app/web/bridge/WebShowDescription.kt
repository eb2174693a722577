/*
 * Holds a header and a list of entries, plus a private callback name.
 */
package app.web.bridge

import gh.c_2

data class WebShowDescription(

    @c_2("callbackFunction")
    private val callbackFunction: String,

    @c_2("header")
    val header: String,

    @c_2("contents")
    val contents: List<WebDescriptionEntry>,
) {

    /**
     * Entry fields start null and cannot be assigned from outside this class.
     */
    class WebDescriptionEntry {
        @c_2("title")
        var title: String? = null
            private set

        @c_2("description")
        var description: String? = null
            private set
    }
}
