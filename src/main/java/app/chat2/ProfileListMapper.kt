/*
 * Saves the given address profiles through the interactor's region service and returns that call's
 * result.
 */
package app.chat2

import app.location.AddressProfile as Region

class ProfileListMapper(val profileInteractor: ProfileInteractor) : Function1<List<Region>, mv.o_2> {
    override fun invoke(it: List<Region>): mv.o_2 {
        return profileInteractor.profileRepository.saveAddresses(it)
    }
}
