package app.account

class SetUserInfoLambda(val viewModel: AccountViewModel) : Function1<UserInfo, Unit>{

    override fun invoke(result: UserInfo) {
        // Only the flag is kept; setValue requires the main thread.
        viewModel.mutableUserFlag.value = result.flag
    }
}
