/*
 * The chat input states: TextChanged holds the typed text, while Wrapper and Backed each hold
 * another state.
 */
package id.co.velrotro.app.page.chat.view

sealed class ChatInputState {
    class Wrapper(val state: ChatInputState) : ChatInputState()
    class Backed(val backing: ChatInputState) : ChatInputState()
    class TextChanged(val text: String) : ChatInputState()
}
