/*
 * Maps any ApiEmptyResponse to a new EmptyResult, ignoring its contents.
 */
package app.mapper

import app.model.EmptyResult
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse

object EmptyResponseMapper : (ApiEmptyResponse) -> EmptyResult {
    override fun invoke(it: ApiEmptyResponse) = EmptyResult()
}
