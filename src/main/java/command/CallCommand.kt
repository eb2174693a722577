package command

/** What a call screen asks LiveKitService to do, sent as the "key_cmd" extra. */
enum class CallCommand {
    /** Dial: the "key_channel_data" extra holds the new call's CallInfo as JSON. */
    StartCall,

    /** Take the incoming call that the service holds. */
    AcceptCall
}
