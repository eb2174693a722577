/*
 * Holds a web view allow-list entry from JSON and converts it to DeepLinkConfig.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import app.model.DeepLinkConfig

class ApiWebViewAllowList(
    @JsonKey("url_prefix") val urlPrefix: String,
    @JsonKey("functions") val functions: List<String>,
    @JsonKey("show_page_title") val showPageTitle: Boolean
) {
    /**
     * show_page_title is copied into DeepLinkConfig.enabled, while urlPrefix and functions pass
     * through unchanged.
     */
    fun toWebViewAllowList(): DeepLinkConfig {
        return DeepLinkConfig(
            urlPrefix = urlPrefix,
            functions = functions,
            enabled = showPageTitle
        )
    }
}
