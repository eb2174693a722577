/*
 * Image content holding a URL, whose toString prints Image(url=...).
 */
package app.template

data class ImageItem(val url: String) : LorreDexContent() {
    override fun toString(): String = "Image(url=$url)"
}
