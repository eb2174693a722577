/*
 * Boolean callback that ignores its argument and does nothing.
 */
package app.chat.holder

import kotlin.jvm.functions.Function1

object IgnoreBooleanAction2: Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
}
