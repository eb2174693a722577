/*
 * Pairs two strings in order; AesKeyEncryptor uses it to zip its two results.
 */
package app.chat2

object StringPairCreator : Function2<String, String, Pair<String, String>> {
    override fun invoke(t1: String, t2: String) =
        Pair(t1, t2)
}
