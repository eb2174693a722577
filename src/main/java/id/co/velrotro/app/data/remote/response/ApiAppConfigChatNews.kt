/*
 * Holds two URL strings and passes them positionally into AppConfigChatNews.
 */
package id.co.velrotro.app.data.remote.response

import app.model.AppConfigChatNews
import json.JsonKey

class ApiAppConfigChatNews(
    @JsonKey("web_site_url") val webSiteUrl: String,
    @JsonKey("web_view_url") val webViewUrl: String,
) {
    /**
     * The arguments are positional, so webSiteUrl and webViewUrl must stay in the order of the
     * constructor's parameters.
     */
    fun toAppConfigChatNews() = AppConfigChatNews(
        webSiteUrl, webViewUrl
    )
}
