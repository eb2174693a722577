/*
 * Section names, each paired with the label held in symbol, such as Home_Trending for
 * HOME_TRENDING.
 */
package app.analytics2

import java.io.Serializable

enum class EventSection(val symbol: String) : Serializable {
    CHAT("Chat"),
    HOME_TRENDING("Home_Trending"),
    HOME_RANK("Home_Rank"),
    HOME_RECOMMEND("Home_Recommend"),
    TRENDING("Trending"),
    RANK("Rank"),
    RECOMMEND("Recommend"),
    LINK("Link"),
}
