/*
 * Holds the web site and web view URLs for chat news, each annotated with a snake_case key.
 */
package app.model

import gh.c_2

data class AppConfigChatNews(
    @c_2("web_site_url")
    val webSiteUrl: String,
    @c_2("web_view_url")
    val webViewUrl: String
)
