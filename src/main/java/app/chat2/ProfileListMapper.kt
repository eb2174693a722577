package app.chat2

import app.model.Region

class ProfileListMapper(val profileInteractor: ProfileInteractor) : Function1<List<Region>, Any> {
    override fun invoke(it: List<Region>): Any {
        // The result is whatever saveRegions returns for the list.
        return profileInteractor.profileRepository.saveRegions(it)
    }
}
