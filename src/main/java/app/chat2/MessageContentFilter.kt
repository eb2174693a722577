/*
 * Content kinds with int codes; ExploreTagPostsMapper sends Media's code, 2.
 */
package app.chat2

enum class MessageContentFilter(val symbols: Int) {
    All(0),

    Text(1),

    Media(2),
}
