/*
 * Checks that observing the profile fetches the address list and saves it only when it is
 * non-empty, using a reflective RegionService that records every save in a list.
 */
package app.chat2

import app.location.AddressProfile
import app.repository.RegionService
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class ProfileInteractorTest {

    /**
     * Methods other than fetchAddressList and saveAddresses throw, so any other call on the
     * repository fails the test.
     */
    private fun repository(fetched: List<AddressProfile>, saved: MutableList<Any?>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegionService::class.java)) { _, method, args ->
            when (method.name) {
                "fetchAddressList" -> Single.just(fetched)
                "saveAddresses" -> Completable.fromAction { saved += args[0] }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RegionService

    @Test
    fun fetchedAddressesAreSavedOnlyWhenThereAreAny() {
        val address = AddressProfile(1, 2, 3, "P", 4, "C", 5, "S", "12345", "Street 1", 0, true)
        val saved = mutableListOf<Any?>()
        ProfileInteractor(repository(listOf(address), saved)).observeProfile().blockingAwait()
        // Exactly one save call, and it received the whole fetched list.
        assertEquals(listOf<Any?>(listOf(address)), saved)

        val none = mutableListOf<Any?>()
        ProfileInteractor(repository(emptyList(), none)).observeProfile().blockingAwait()
        assertEquals(emptyList<Any?>(), none)
    }
}
