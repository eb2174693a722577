package app.mapper

import app.model.SearchPhone
import id.co.velrotro.app.data.remote.response.ApiSearchPhone

/**
 * Function object that converts a phone-search API response into its result model.
 */
internal object SearchPhoneMapper2 : (ApiSearchPhone) -> SearchPhone {
    override fun invoke(api: ApiSearchPhone): SearchPhone = api.toSearchPhoneResult()
}
