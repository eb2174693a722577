package contacts

import app.model.User

/** The signed-in user's profile fetched by the contact tab is kept as the stored user. */
class ProfileLoadedHandler(private val viewModel: FriendListViewModel) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.userInfoUseCase.userRepository.saveUser(user)
    }
}
