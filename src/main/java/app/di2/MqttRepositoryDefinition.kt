/*
 * Koin definition that builds a TypingRepository from the scope's MqttClient, ContactRequestDao
 * and Api, passed by name so argument order does not matter.
 */
package app.di2

import app.data.dao.ContactRequestDao
import app.mapper.TypingRepository
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MqttRepositoryDefinition = {
    scope: Scope, _: ParametersHolder ->
    TypingRepository(
        mqttClient = scope.get<MqttClient>(),
        messageTypingDao = scope.get<ContactRequestDao>(),
        api = scope.get<Api>()
    )
}
