package app.di2

import android.content.Context
import c50.f
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import z40.a_2

/**
 * Factory for creating in-app update manager instances.
 */
object InAppUpdateManagerFactory : Function2<f, a_2, AppUpdateManager> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): AppUpdateManager {
        val context = p1.a<Context>(
            qualifier = null,
            clazz = Context::class,
            parameters = null,
        )
        // Play's shared component is created once (from the application context) and cached;
        // later calls ignore the context they pass in.
        return AppUpdateManagerFactory.create(context)
    }
}
