package app.template

import unnamed.AbstractSerialCodec

data class TextItem(val text: String) : AbstractSerialCodec() {
    /**
     * Prints as Text(...) instead of the generated TextItem(...) form.
     */
    override fun toString(): String = "Text(text=$text)"
}
