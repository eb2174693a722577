/*
 * Builds an MqttClient for Koin from the Android context and the StateHolder resolved from the
 * scope, passed as mqttStateManager.
 */
package app.di2

import app.support.StateHolder
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MqttClientProvider : Function2<Scope, ParametersHolder, MqttClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): MqttClient =
        MqttClient(context = scope.androidContext(), mqttStateManager = scope.get<StateHolder>())
}
