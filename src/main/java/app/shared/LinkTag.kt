package app.shared

/** A hashtag tapped in a post's text: the id and the name that the hashtag screen opens with. */
data class LinkTag(val id: String, val name: String)
