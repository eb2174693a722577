/*
 * Link content with a URL and optional display text, printed as Link(...).
 */
package app.template

data class LinkItem(
    val url: String,
    val displayText: String?
) : LorreDexContent() {
    override fun toString(): String = "Link(url=$url, displayText=$displayText)"
}
