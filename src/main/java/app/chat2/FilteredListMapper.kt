package app.chat2

import app.model.Message2

class FilteredListMapper(
    val useCase: ChatInteractor
) : Function1<List<Message2>, Any> {
    override fun invoke(it: List<Message2>): Any {
        // Uploads the messages, then applies PositiveCountFilter, so zero affected rows counts as
        // false.
        return ov.h_2(
            useCase.userRepository.uploadImages(
                it
            ),
            SwitchFunctionAdapter(
                19,
                PositiveCountFilter
            )
        )
    }
}
