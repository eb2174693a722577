package app.mapper

import id.co.velrotro.app.data.remote.response.ApiSearchPhone

/**
 * Function object that converts a phone-search API response into its result model.
 */
object SearchPhoneMapper2 : (ApiSearchPhone) -> SearchPhoneResult {
    override fun invoke(api: ApiSearchPhone): SearchPhoneResult = api.toSearchPhoneResult()
}
