/*
 * Converts each API address into an address profile with toAddress, keeping order; an empty list
 * gives an empty list.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.location.ApiAddress
import app.location.AddressProfile

object AddressListMapper : (List<ApiAddress>) -> List<AddressProfile> {
    override fun invoke(addresses: List<ApiAddress>): List<AddressProfile> {
        return addresses.map { it.toAddress() }
    }
}
