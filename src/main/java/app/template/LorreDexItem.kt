package app.template

import unnamed.AbstractSerialCodec

/**
 * The content field takes any AbstractSerialCodec subclass, such as TextItem, ImageItem or
 * LinkItem.
 */
data class LorreDexItem(
    val id: String,
    val title: String?,
    val content: AbstractSerialCodec
)
