package app.chat2

import app.util.ListSupplier

class BlockedUsersFetcher(
    private val presenter: ChatInteractor
) : (List<Int>) -> Any {
    override fun invoke(it: List<Int>): Any {
        val repo = presenter.userRepository.fetchBlockedUsers()
        // The fetch result goes to BlockedUsersSaver; ListSupplier wraps the incoming list, not
        // the fetched one.
        return mv.q_2(
            rv.m_2(
                repo,
                MapperAdapter<List<app.model.BlockedUser>, dv.f>(12,
                    BlockedUsersSaver(
                        presenter
                    )
                )
            ),
            ListSupplier(3, it),
            null
        )
    }
}
