/*
 * Joins a Typeface2's elements into one string, separated by single spaces.
 */
package app.obvilix

import app.obvilix.typeface.Typeface2

object JoinWords : (Typeface2) -> String {
    override fun invoke(words: Typeface2) = words.joinToString(" ")
}
