/*
 * Ignores its Unit input and calls lorreDexRepository.signIn and signUp with the same phone and
 * token. It hands both results, with Zipper, to dv.w_2.zip.
 */
package app.chat2

import app.template.TemplateItem

class PairedUserFetcher(
    val owner: RepositoryBundle,
    val phone: String,
    val token: String,
) : (Unit) -> dv.w_2<Pair<List<String>, List<TemplateItem>>>, io.reactivex.functions.Function<Unit, dv.w_2<Pair<List<String>, List<TemplateItem>>>> {
    override fun invoke(unit: Unit): dv.w_2<Pair<List<String>, List<TemplateItem>>> {
        // Both calls are made eagerly when invoke runs, not when the result is subscribed.
        val signInResult = owner.lorreDexRepository.signIn(phone, token)
        val signUpResult = owner.lorreDexRepository.signUp(phone, token)
        return dv.w_2.zip(
            signInResult,
            signUpResult,
            Zipper
        )
    }

    /**
     * Delegates to invoke so the same object also serves as an RxJava Function.
     */
    override fun apply(unit: Unit) = invoke(unit)
}
