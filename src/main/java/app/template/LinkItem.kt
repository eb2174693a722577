package app.template

import unnamed.AbstractSerialCodec

data class LinkItem(
    val url: String,
    val displayText: String?
) : AbstractSerialCodec() {
    /**
     * Replaces the generated toString; a null displayText prints as the text null.
     */
    override fun toString(): String = "Link(url=$url, displayText=$displayText)"
}
