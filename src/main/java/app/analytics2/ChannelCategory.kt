/*
 * Channel categories, each carrying a symbols string; IOffice's is iOffice and Unknown's is
 * unknown.
 */
package app.analytics2

enum class ChannelCategory(val symbols: String) {
    Chats("Chats"),
    Sid9("Sid9"),
    Lifestyle("Lifestyle"),
    ChatNews("ChatNews"),
    IOffice("iOffice"),
    Unknown("unknown");
}
