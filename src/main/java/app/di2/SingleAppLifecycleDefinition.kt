package app.di2

import id.co.velrotro.app.base.App
import id.co.velrotro.app.base.AppLifecycleCallback
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The one AppLifecycleCallback, built around the App that Koin was started with. */
object SingleAppLifecycleDefinition : Function2<Scope, ParametersHolder, AppLifecycleCallback> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AppLifecycleCallback(scope.androidApplication() as App)
}
