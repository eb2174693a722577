/*
 * Adds the message and channel counts; Int addition wraps on overflow.
 */
package app.mapper

object CountSumFunction : (Int, Int) -> Int {
    override fun invoke(countInMessages: Int, countInChannels: Int): Int {
        return countInMessages + countInChannels
    }
}
