package app.model

/**
 * Only Blocked counts as on; every other BlockState value maps to off.
 */
fun BlockState.isOn(): Boolean = this == BlockState.Blocked

fun Boolean.toBlockState(): BlockState = if (this) BlockState.Blocked else BlockState.NotBlocked

/** [isOn] in the call form: whether [state] is Blocked. */
@JvmName("isStateOn")
fun isOn(state: BlockState): Boolean = state.isOn()
