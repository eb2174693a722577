/*
 * Error callback that passes a_2.a and each Throwable, given twice, to l1_2.e.
 */
package app.chat.holder

import androidx.camera.core.impl.l1_2
import g50.a_2

object ThrowableLogger2 : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        l1_2.e(a_2.a, p1, p1)
    }
}
