package app.layer

import display.ShowStateReceiver

/**
 * A text layer of the stage that follows the stage's show state: the state events hand it the
 * EditorShowState when the stage's transformation changes ([applyShowState]).
 */
interface TextSettings : ShowStateReceiver
