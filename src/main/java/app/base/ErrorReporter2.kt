/*
 * Records each throwable in Firebase Crashlytics as a non-fatal, then passes it to g50.a_2.a.e.
 */
package app.base

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorReporter2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        g50.a_2.a.e(throwable)
    }
}
