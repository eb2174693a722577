/*
 * Implements RegionService on top of a local address DAO, the remote Api and AppPreferences. Local
 * reads are converted through ItemListMapper3, remote reads through a per-endpoint mapper object,
 * and add or edit requests carry the user id from getUserId. Every returned stream gets
 * subscribeOn(Schedulers.io()), so the DAO or network work runs on IO. Arguments, requests and
 * entity lists are built on the calling thread, at the moment the method is invoked.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.data.dao.AddressDao
import app.entity.EntityAddress
import app.location.AddressProfile
import app.model.User
import app.preference.AppPreferences
import app.repository.RegionService
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.AddAddressRequest
import id.co.velrotro.app.data.remote.request.EditAddressRequest
import id.co.velrotro.app.extension.fromJson
import mv.j_2
import mv.o_2
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable
import rv.s_2
import rv.w_2

class AddressRepositoryImpl(
    private val api: Api,
    private val addressDao: AddressDao,
    private val localData: AppPreferences
) : RegionService {

    /**
     * Each list from addressDao.observeAddresses is passed through ItemListMapper3; the
     * star-projected type leaves casting the elements to callers.
     */
    override fun observeAddresses(): Flowable<*> {
        return FlowableMap(addressDao.observeAddresses()) { ItemListMapper3(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same conversion as observeAddresses, but sourced from addressDao.streamAddresses.
     */
    override fun loadAddresses(): w_2<*> {
        return s_2(addressDao.streamAddresses()) { ItemListMapper3(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * addressId goes to the endpoint apart from the body, and nullable fields are forwarded
     * unchanged. getUserId is read when this method runs, not when the stream is subscribed.
     */
    override fun editAddress(
        username: String?,
        provinceId: Int?,
        cityName: String?,
        postalCode: Int?,
        districtId: Int?,
        subDistrictId: Int?,
        addressId: Int
    ): o_2 {
        return j_2(
            api.editAddress(
                addressId,
                EditAddressRequest(
                    username,
                    provinceId,
                    cityName,
                    postalCode,
                    districtId,
                    subDistrictId,
                    getUserId()
                )
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Nothing is stored locally here; saveAddresses is the separate step that writes such a list
     * to the DAO.
     */
    override fun fetchAddressList(): w_2<List<AddressProfile>> {
        return s_2(
            api.fetchAddressList(
                getUserId()
            ),
            AddressListMapper
        ).subscribeOn(Schedulers.io())
    }

    override fun addAddress(
        fullName: String?,
        provinceId: Int?,
        cityName: String?,
        postalCode: Int?,
        districtId: Int?,
        subDistrictId: Int?
    ): o_2 {
        return j_2(
            api.addAddress(
                AddAddressRequest(
                    fullName,
                    provinceId,
                    cityName,
                    postalCode,
                    districtId,
                    subDistrictId,
                    getUserId()
                )
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * EntityAddress is filled by position, so this argument order must match its constructor. An
     * empty list reaches insertAddresses as an empty ArrayList.
     */
    override fun saveAddresses(addresses: List<AddressProfile>): o_2 {
        return addressDao.insertAddresses(
            ArrayList(addresses.map { address ->
                EntityAddress(
                    address.id,
                    address.userId,
                    address.provinceCode,
                    address.provinceName,
                    address.cityCode,
                    address.cityName,
                    address.subDistrictCode,
                    address.subDistrictName,
                    address.postalCode,
                    address.address,
                    address.sort,
                    address.isDefault
                )
            })
        ).subscribeOn(Schedulers.io())
    }

    /**
     * provinceId is forwarded as given, including null; the district, province and religion
     * fetches below follow the same pattern with their own mappers.
     */
    override fun fetchCities(provinceId: Int?): w_2<*> {
        return s_2(api.fetchCities(provinceId), CityListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchDistricts(cityId: Int?): w_2<*> {
        return s_2(api.fetchDistricts(cityId), MapToDistrictList).subscribeOn(Schedulers.io())
    }

    override fun fetchProvinces(): w_2<*> {
        return s_2(api.fetchProvinces(), ProvinceListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchReligions(): w_2<*> {
        return s_2(api.fetchReligions(), ReligionListMapper).subscribeOn(Schedulers.io())
    }

    /**
     * Re-parses the stored `me` JSON on every call. The id comes from local preferences, not
     * from the server.
     */
    fun getUserId(): Int {
        return localData.currentUserId
    }
}
