/*
 * Maps the numbers 0, 1 and 2 to the AUDIO, VIDEO and DATA track kinds for the protobuf lite
 * runtime, keeping UNRECOGNIZED for any number outside that set. forNumber is the single lookup
 * behind valueOf, the value map and the verifier, so its cases must match the declared constants
 * and the matching _VALUE fields.
 */
package app.stream;

public enum TrackType
        implements com.google.protobuf.Internal.EnumLite {

    AUDIO(0),

    VIDEO(1),

    DATA(2),

    /**
     * Its -1 is a marker only, because forNumber never yields it and getNumber throws for it.
     */
    UNRECOGNIZED(-1),

    ;

    public static final int AUDIO_VALUE = 0;
    public static final int VIDEO_VALUE = 1;
    public static final int DATA_VALUE = 2;
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TrackType valueOf(int value) {
        return forNumber(value);
    }

    public static TrackType forNumber(int value) {
        switch (value) {
            case 0:
                return AUDIO;
            case 1:
                return VIDEO;
            case 2:
                return DATA;
            default:
                // Numbers outside 0 to 2, for example 3, give null, which callers must handle.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TrackType> internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            TrackType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<
                    TrackType>() {
                @Override
                public TrackType findValueByNumber(int number) {
                    return TrackType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
        return TrackTypeVerifier.INSTANCE;
    }

    public static final class TrackTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final TrackTypeVerifier INSTANCE = new TrackTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            // True for 0, 1 and 2, and false for -1 or 3.
            return TrackType.forNumber(number) != null;
        }
    };

    private final int value;

    private TrackType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

}
