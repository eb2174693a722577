/*
 * Records each throwable with Crashlytics as a non-fatal, then passes it to g50.a_2.a.e.
 */
package app.lifestyle2

internal object LogError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
        g50.a_2.a.e(throwable)
    }
}
