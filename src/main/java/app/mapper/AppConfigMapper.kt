/*
 * Converts an API app config response into chat settings by delegating to toAppConfig.
 */
package app.mapper

import app.model.ChatSettings
import id.co.velrotro.app.data.remote.response.ApiAppConfig

object AppConfigMapper {
    operator fun invoke(input: ApiAppConfig): ChatSettings {
        return input.toAppConfig()
    }
}
