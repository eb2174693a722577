package androidx.compose.ui.platform

import timber.log.Timber

/**
 * Shrunk helper bag of the app (not Compose). Here only the log calls of the root checks: each
 * call of [d] marks one root sign found (its message is built by the caller but not passed on),
 * and [c] logs a failed or positive check with its message.
 */
object e0_2 {

    @JvmStatic
    fun d() {
        Timber.d("root sign detected")
    }

    @JvmStatic
    fun c(message: String) {
        Timber.e(message)
    }

    /** [post] (a feed row) with the colour its secondary text is drawn in, from the screen's theme. */
    @JvmStatic
    fun f(post: Any?, color: Int): app.view.ViewLifeStylePost =
        (post as app.view.ViewLifeStylePost).also { it.secondaryTextColor = color }

    /**
     * [comment] with its "@{user_id,N}" placeholders drawn as "@nickname" of its mentioned users in
     * [color]; a tap on one hands that mention to [callback]. Placeholders of users it does not
     * mention stay as they are.
     */
    @JvmStatic
    fun g(
        comment: app.lifestyle.LifeStylePostComment,
        color: Int,
        callback: app.listener.ItemConsumer<app.lifestyle.Mention>
    ): app.lifestyle.LifeStylePostComment {
        val text = comment.content.toString()
        val mentions = comment.mentions.associateBy { it.userId }
        val builder = android.text.SpannableStringBuilder()
        var last = 0
        Regex("@\\{user_id,(\\d+)\\}").findAll(text).forEach { match ->
            builder.append(text, last, match.range.first)
            val mention = mentions[match.groupValues[1].toInt()]
            if (mention == null) {
                builder.append(match.value)
            } else {
                val start = builder.length
                builder.append("@").append(mention.nickname)
                builder.setSpan(chat.ui.model.NicknameColorSpan(color, mention.userId, mention.nickname), start, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: android.view.View) = callback.accept(mention)
                }, start, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            last = match.range.last + 1
        }
        builder.append(text, last, text.length)
        return app.lifestyle.LifeStylePostComment.withContent(comment, builder)
    }
}
