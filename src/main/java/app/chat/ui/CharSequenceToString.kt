/*
 * Maps any CharSequence to a String by calling its toString.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

object CharSequenceToString : Lambda<String>(1), (CharSequence) -> String {
    override fun invoke(it: CharSequence): String = it.toString()
}
