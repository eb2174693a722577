package app.chat2

class PairedUserFetcher(
    val owner: RepositoryBundle,
    val phone: String,
    val token: String,
) : (Unit) -> Any {
    override fun invoke(unit: Unit): Any {
        // Requests both sign-in and sign-up with the same phone and token, then combines them with
        // Zipper.
        val signInResult = owner.lorreDexRepository.signIn(phone, token)
        val signUpResult = owner.lorreDexRepository.signUp(phone, token)
        return dv.w_2.zip(
            signInResult,
            signUpResult,
            Zipper
        )
    }
}
