package app.mapper

import id.co.velrotro.app.data.remote.response.ApiAppConfig

object AppConfigMapper {
    /**
     * All conversion happens in toAppConfig; this object only makes it callable.
     */
    operator fun invoke(input: ApiAppConfig): app.model.AppConfig {
        return input.toAppConfig()
    }
}
