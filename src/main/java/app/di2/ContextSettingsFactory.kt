/*
 * Hands the scope and parameters unchanged to ProfileRepositoryDefinition and returns its result
 * as the CallManager, adding no logic of its own.
 */
package app.di2

import app.mapper.CallManager
import android.content.Context
import kotlin.jvm.internal.Lambda

object ContextSettingsFactory : Lambda<CallManager>(2), (c50.f, z40.a_2) -> CallManager {
    override fun invoke(scope: c50.f, parameters: z40.a_2): CallManager {
        return ProfileRepositoryDefinition(scope, parameters)
    }
}
