package app.di

import android.app.Application
import android.content.Context
import androidx.compose.ui.platform.r_2
import id.co.velrotro.app.base.App

/**
 * context is the App itself, so one object backs both the Context and Application bindings.
 */
internal class AppModule(app: App) : Function1<y40.a_2, Unit> {
    val context: Context = app

    override fun invoke(module: y40.a_2) {
        val rootQualifier = b50.a_2.c
        val _definition: v40.a_2<Context> =
            v40.a_2(
                rootQualifier,
                Context::class,
                ContextDefinition(context),
                v40.c_2.Singleton,
            )
        val _instance =
            c1.c_2.c(_definition, module, r_2.h(_definition.b, null, rootQualifier), false)
        if (module.a) {
            module.b.add(_instance)
        }
        // Application becomes a second type key for the same singleton instance, not a separate
        // instance.
        _definition.f = _definition.f + Application::class
        module.a(r_2.h(Application::class, null, _definition.a_5), _instance, true)
    }

}
