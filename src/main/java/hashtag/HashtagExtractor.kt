package hashtag

private val HASHTAG = Regex("#([\\p{L}\\p{N}_]+)")

/**
 * The entries of [hashtagMap] (tag id to tag name) whose name is written as a #tag in this text,
 * in the map's order. A null map gives an empty one.
 */
fun String.extractHashTags(hashtagMap: Map<String, String>?): Map<String, String> {
    if (hashtagMap == null) return emptyMap()
    val names = HASHTAG.findAll(this).map { it.groupValues[1] }.toSet()
    return hashtagMap.filterValues { it.removePrefix("#") in names }
}

object HashtagExtractor {
    fun extract(content: String, hashtagMap: Map<String, String>?): Map<String, String> =
        content.extractHashTags(hashtagMap)
}
