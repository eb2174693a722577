/*
 * Definition function that ignores both arguments and returns its stored context.
 */
package app.di

import android.content.Context

internal class ContextDefinition(val context: Context) : Function2<c50.f, z40.a_2, Context> {
    override fun invoke(scope: c50.f, parameters: z40.a_2): Context {
        return context
    }

}
