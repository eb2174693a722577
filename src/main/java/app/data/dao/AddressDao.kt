package app.data.dao

import app.entity.EntityAddress
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * DAO for the Addresses table (AddressDao_Impl).
 */
interface AddressDao {
    fun insertAddresses(addresses: ArrayList<EntityAddress>): Completable

    /** Every stored address, emitted again whenever the table changes. */
    fun observeAddresses(): Flowable<List<EntityAddress>>

    /** Every stored address, read once. */
    fun streamAddresses(): Single<List<EntityAddress>>
}
