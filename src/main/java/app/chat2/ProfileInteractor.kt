/*
 * observeProfile fetches the address list and keeps it only when NonEmptyListCheck passes. It then
 * saves the list through ProfileListMapper into the same region service.
 */
package app.chat2

import app.repository.RegionService
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle

class ProfileInteractor(val profileRepository: RegionService) {
    fun observeProfile() = MaybeFlatMapCompletable(
        MaybeFilterSingle(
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
