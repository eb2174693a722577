/*
 * Wraps the Android context held by Koin into the device, user agent, system info and context
 * helpers; each invoke constructs a new object, so whether one is shared depends on the module
 * registering these as single or factory.
 */
package app.di2

import app.context.ContextService
import app.device.DeviceInfoProvider
import app.device.UserAgentProvider
import app.system.SystemInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** AppModule's device and context definitions: each is built from the Android context alone. */
object UserAgentProviderDefinition : (Scope, ParametersHolder) -> UserAgentProvider {
    /**
     * androidContext() throws unless Koin was started with androidContext(...), so none of these
     * can resolve before that setup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserAgentProvider(scope.androidContext())
}

object DeviceInfoProviderDefinition : (Scope, ParametersHolder) -> DeviceInfoProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceInfoProvider(scope.androidContext())
}

object SystemInfoDefinition : (Scope, ParametersHolder) -> SystemInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SystemInfo(scope.androidContext())
}

object ContextServiceSingle : (Scope, ParametersHolder) -> ContextService {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContextService(scope.androidContext())
}
