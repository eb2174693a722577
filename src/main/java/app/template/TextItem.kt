/*
 * Plain text content, whose toString prints Text(text=...) rather than TextItem.
 */
package app.template

data class TextItem(val text: String) : LorreDexContent() {
    override fun toString(): String = "Text(text=$text)"
}
