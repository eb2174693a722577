/*
 * Creates a ThemeProvider from the Counter obtained from the receiver, building a new instance on
 * each call and ignoring the second argument.
 */
package app.di2

import app.chat2.ThemeProvider
import app.repository.Counter
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object NotificationUseCaseProvider : Lambda<ThemeProvider>(2), p_2<f, a_2, ThemeProvider> {
    public override fun invoke(`$this$factory`: f, it: a_2): ThemeProvider {
        return ThemeProvider(`$this$factory`.a(
                null, Counter::class, null) as Counter)
    }

}
