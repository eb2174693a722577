/*
 * Wraps a phone callback as a function object and forwards each phone to it unchanged.
 */
package id.co.velrotro.app.page.main.contact.add_friends

class PhoneSelectedLambda(private val onPhoneSelected: (String) -> Unit) : (String) -> Unit {
    override fun invoke(phone: String) {
        onPhoneSelected(phone)
    }
}
