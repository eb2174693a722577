package app.model

/**
 * Only Blocked counts as on; every other BlockState value maps to off.
 */
fun BlockState.isOn(): Boolean = this == BlockState.Blocked

fun Boolean.toBlockState(): BlockState = if (this) BlockState.Blocked else BlockState.NotBlocked
