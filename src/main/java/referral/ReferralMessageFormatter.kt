/*
 * Builds invite text from the formatted copy, a space and the link.
 */
package referral

import app.model.User

class ReferralMessageFormatter(private val  user: User, private val format: String) : (String) -> String {
    override operator fun invoke(link: String): String {
        // Format "Use %s", code "X1" and link "L" give "Use X1 L".
        return String.format(format, user.referralCode).plus(" ").plus(link)
    }
}
