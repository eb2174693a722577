package app.chat2

import app.model.Message2

/**
 * Once a forward has failed, drops its stand-in (fake) messages from each channel it was sent to:
 * the share's FailedUploadReporter, over the fake messages as FakeMessageSender holds them.
 */
class FakeMessageRemover(
    owner: ChatRepository,
    channelIds: List<Int>,
    fakeMessages: List<Message2>,
) : (Throwable) -> Unit by FailedUploadReporter(owner, channelIds, ArrayList(fakeMessages))
