/*
 * Matches a mute-channels error only when its code equals the string "400018" exactly.
 */
package app.chat2

import app.model.MuteChannels

internal val ErrorCodeMatcher: Function1<MuteChannels.Error, Boolean> =
    { it.code == "400018" }
