/*
 * Converts any text to a String and has the system repository format it.
 */
package app.chat2

class ContentTextMapper(private val owner: MessageUseCase)
    : (CharSequence) -> String {
    override fun invoke(text: CharSequence): String {
        return owner.systemRepository.formatText(text.toString())
    }
}
