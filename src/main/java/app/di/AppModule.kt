/*
 * Koin module setup that registers the App as a single Context, also bound to the Application
 * type.
 */
package app.di

import android.app.Application
import android.content.Context
import id.co.velrotro.app.base.App
import org.koin.dsl.binds
import org.koin.core.module.Module

internal class AppModule(app: App) : Function1<Module, Unit> {
    val context: Context = app

    override fun invoke(module: Module) {
        // Every lookup returns the same captured context.
        module.single<Context>(definition = ContextDefinition(context)).binds(arrayOf(Application::class))
    }

}
