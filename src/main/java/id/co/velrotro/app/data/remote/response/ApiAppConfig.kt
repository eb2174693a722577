/*
 * Receives app-wide settings from JSON and converts them into a ChatSettings model, passing each
 * nested part to its own mapper.
 */
package id.co.velrotro.app.data.remote.response

import app.model.ChatSettings
import json.JsonKey

class ApiAppConfig(
    @JsonKey("status") val status: Int,
    @JsonKey("aes_key") val aesKey: String,
    @JsonKey("sid9_format") val sid9Format: Map<String, List<ApiSid9KeyInfo>>,
    @JsonKey("chat_news") val chatNews: ApiAppConfigChatNews,
    @JsonKey("webview_allow_list") val webViewAllowList: List<ApiWebViewAllowList>
) {
    /**
     * The status integer becomes revision, and each nested list in sid9Format and webViewAllowList
     * is converted element by element.
     */
    fun toAppConfig(): ChatSettings {
        return ChatSettings(
            revision = status,
            aesKey = aesKey,
            displayFields = sid9Format.mapValues {
                // Keeps every map key and converts each ApiSid9KeyInfo in that key's list, so an
                // empty list stays empty.
                it.value.map { it2 -> it2.toSid9KeyInfo() }
            },
            chatNews = chatNews.toAppConfigChatNews(),
            items = webViewAllowList.map {
                it.toWebViewAllowList()
            }
        )
    }
}
