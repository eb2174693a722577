package app.mapper

import id.co.velrotro.app.data.remote.response.location.ApiAddress

object AddressListMapper : (List<ApiAddress>) -> List<Any> {
    override fun invoke(addresses: List<ApiAddress>): List<Any> {
        // Order and size are kept; an empty input gives an empty list.
        return addresses.map { it.toAddress() }
    }
}
