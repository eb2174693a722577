package app.chatlist

import com.google.gson.Gson

/** The [json] metadata of a chat-list message read as [type]. */
fun <T> parseJson(type: Class<T>, json: String): T = Gson().fromJson(json, type)

/** A group row's last message led by its sender, "sender: text"; the user's own has no sender. */
fun prependWithSender(sender: String?, text: CharSequence): CharSequence =
    if (sender == null) text else "$sender: $text"

/** The text with the HTML entities the server escapes (&amp; &lt; &gt; &quot; &#39;) turned back. */
fun String.unescapeHtml(): String = replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
    .replace("&#39;", "'").replace("&#x27;", "'").replace("&amp;", "&")
