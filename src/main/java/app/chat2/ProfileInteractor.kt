package app.chat2

import app.repository.RegionService

class ProfileInteractor(val profileRepository: RegionService) {
    /**
     * Regions are saved through ProfileListMapper only after NonEmptyListCheck accepts them.
     */
    fun observeProfile() = ov.i_2(
        ov.h_2(
            profileRepository.fetchAddressList(),
            MapperAdapter<Any, Boolean>(
                29,
                NonEmptyListCheck
            )
        ),
        MappingFunctionAdapter(
            21,
            ProfileListMapper(this)
        )
    )
}
