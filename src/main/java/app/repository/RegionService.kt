package app.repository

interface RegionService {
    fun observeRegions(): nv.q0_2<*>

    fun fetchRegionConfig(): rv.w_2<*>

    /**
     * Takes the same fields as saveProfileRegion plus userId; the religion and location ids are
     * nullable, while name and address are not.
     */
    fun updateProfileRegion(
        name: String,
        religionId: Int?,
        address: String,
        provinceId: Int?,
        cityId: Int?,
        districtId: Int?,
        userId: Int
    ): mv.o_2

    fun fetchRegions(): rv.w_2<*>

    fun saveProfileRegion(
        name: String,
        religionId: Int?,
        address: String,
        provinceId: Int?,
        cityId: Int?,
        districtId: Int?
    ): mv.o_2

    fun saveRegions(regions: List<*>): mv.o_2

    fun fetchCities(provinceId: Int?): rv.w_2<*>

    fun fetchDistricts(cityId: Int?): rv.w_2<*>

    fun fetchProvinces(): rv.w_2<*>

    fun fetchReligions(): rv.w_2<*>
}
