/*
 * Wraps the Application instance obtained from the receiver in a new StateHolder.
 */
package app.di2

import android.app.Application
import app.support.StateHolder
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ApplicationWrapperProvider : Lambda<StateHolder>(2), p_2<f, a_2, StateHolder> {
    public override fun invoke(`$this$single`: f, it: a_2): StateHolder {
        // Any exception from the lookup or the cast is replaced by Koin's
        // MissingAndroidContextException, so callers get one error type that tells them to
        // configure androidContext().
        val application = try {
            `$this$single`.a(
                    null, Application::class, null) as Application
        } catch (e: Exception) {
            throw org.koin.android.error.MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return StateHolder(application)
    }

}
