/*
 * On any register response, sets needTrackRegisterImported to true in the repository's localData;
 * the response content is never read.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiRegister

class RegisterResponseHandler(private val ownerRepository: UserRepositoryImpl) :
    (ApiRegister) -> Unit {
    override fun invoke(response: ApiRegister) {
        ownerRepository.localData.needTrackRegisterImported = true
    }
}
