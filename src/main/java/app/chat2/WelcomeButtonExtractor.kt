package app.chat2

import kotlin.jvm.internal.Lambda
import ads.Ad as WhiteButtonItem

class WelcomeButtonExtractor : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Returns null when the map has no "welcome_button" key.
        return (p1 as MutableMap<String, List<WhiteButtonItem>>)["welcome_button"]
    }
}
