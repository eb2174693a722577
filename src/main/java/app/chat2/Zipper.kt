package app.chat2

import app.template.TemplateItem
import io.reactivex.functions.BiFunction

/** Pairs a LorreDex format's proto attribute names with its display templates. */
object Zipper : BiFunction<Any, Any, Pair<List<String>, List<TemplateItem>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(attributes: Any, templates: Any) = Pair(attributes as List<String>, templates as List<TemplateItem>)
}
