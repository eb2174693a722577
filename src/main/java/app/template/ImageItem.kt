package app.template

import unnamed.AbstractSerialCodec

data class ImageItem(val url: String) : AbstractSerialCodec() {
    /**
     * Replaces the generated toString, so output reads Image(...) rather than ImageItem(...).
     */
    override fun toString(): String = "Image(url=$url)"
}
