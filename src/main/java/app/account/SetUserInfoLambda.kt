/*
 * Copies the received record's status into the user flag; setting value directly requires the main
 * thread.
 */
package app.account

import app.email.VerifyEmail as UserInfo

class SetUserInfoLambda(val viewModel: AccountViewModel) : Function1<UserInfo, Unit>{

    override fun invoke(result: UserInfo) {
        viewModel.mutableUserFlag.value = result.status
    }
}
