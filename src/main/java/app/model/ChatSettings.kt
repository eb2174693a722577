/*
 * Bundles chat settings; displayFields and items may be null, but chatNews is always required.
 */
package app.model

class ChatSettings(
    val revision: Int,
    val aesKey: String,
    val displayFields: Map<String, List<DisplayField>>?,
    val chatNews: AppConfigChatNews,
    val items: List<DeepLinkConfig>?
) {

}
