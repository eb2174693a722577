/*
 * Sets messageText, then positions the timestamp against footerLayout using txt once the text is
 * in place.
 */
package app.chat.holder

class TextSetterLambda(
    private val text: TextMessageViewHolder, private val txt: Boolean
) : Function1<CharSequence, Unit> {
    override fun invoke(p1: CharSequence) {
        text.messageText.text = p1
        text.positionTimestamp(text.messageText, text.footerLayout, txt)
    }
}
