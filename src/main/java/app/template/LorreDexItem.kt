package app.template

/**
 * The content field is a TextItem, an ImageItem or a LinkItem.
 */
data class LorreDexItem(
    val id: String,
    val title: String?,
    val content: LorreDexContent
)
