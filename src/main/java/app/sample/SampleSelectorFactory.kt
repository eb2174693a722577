/*
 * Turns a channel count and a variant number into a function from output index to sample. The
 * constructor chooses one nested factory by channel count and stores it in selector; calling
 * selector with a variant builds a new selector object over the same samples array, and that
 * object is then called with an output index. Channel counts 1 to 5 have their own factory while
 * any other count falls to the six-channel one, and inside each factory variants 1 to 4 are listed
 * explicitly with every other variant taking the else branch.
 */
package app.sample

// Picks a selector family by channel count; each family maps a variant to a per-output sample selector
class SampleSelectorFactory(
    samples: ShortArray,
    channels: Int)
{
    /**
     * The variant is ignored: every call builds a FirstSampleSelector, so every output is
     * samples[0].
     */
    class SingleChannelSelectorFactory(
        private val samples: ShortArray,
    ) : (Int) -> ((Int) -> Short) {
        override operator fun invoke(variant: Int): (Int) -> Short {
            return FirstSampleSelector(samples)
        }
    }

    class TwoChannelSelectorFactory(
        private val samples: ShortArray,
    ) : (Int) -> ((Int) -> Short) {
        /**
         * Variants 2 and 4 both give PairSampleSelector; variant 1 folds all samples whatever the
         * index; 0, negatives and 5 or above get MultiIndexSampleSelector.
         */
        override operator fun invoke(variant: Int): (Int) -> Short = when (variant) {
            1 ->
                ReduceSamplesSelector(samples)

            2 ->
                PairSampleSelector(samples)

            3 ->
                ReduceOrPairSelector(samples)

            4 ->
                PairSampleSelector(samples)

            else ->
                MultiIndexSampleSelector(samples)
        }
    }

    class ThreeChannelSelectorFactory(
        private val samples: ShortArray,
    ) : (Int) -> ((Int) -> Short) {
        /**
         * Variant 1 folds all samples, 2 and 4 mix with samples[2], 3 passes samples through by
         * index, and any other variant gets SixSampleSelector.
         */
        override operator fun invoke(variant: Int): (Int) -> Short = when (variant) {
            1 ->
                ReduceAllSamplesSelector(samples)

            2 ->
                AveragePairSelector(samples)

            3 ->
                IndexedSampleSelector(samples)

            4 ->
                AverageTripleSelector(samples)

            else ->
                SixSampleSelector(samples)
        }
    }

    class FourChannelSelectorFactory(
        private val samples: ShortArray,
    ) : (Int) -> ((Int) -> Short) {
        /**
         * Variant 1 folds all samples, 2 and 3 pair samples[0] with samples[2] and samples[1] with
         * samples[3], 4 passes through by index, others take the fallback.
         */
        override operator fun invoke(variant: Int): (Int) -> Short = when (variant) {
            1 ->
                ReduceAllSamplesSelectorAlt(samples)

            2 ->
                AverageFourSelector(samples)

            3 ->
                AverageSixSelector(samples)

            4 ->
                IndexedSampleSelectorAlt(samples)

            else ->
                FourChannelFallbackSelector(samples)
        }
    }

    class FiveChannelSelectorFactory(
        private val samples: ShortArray,
    ) : (Int) -> ((Int) -> Short) {
        /**
         * Variants 1 to 4 each pick their own FiveChannelSelector class; every other variant takes
         * FiveChannelSelector5.
         */
        override operator fun invoke(variant: Int): (Int) -> Short = when (variant) {
            1 ->
                FiveChannelSelector1(samples)

            2 ->
                FiveChannelSelector2(samples)

            3 ->
                FiveChannelSelector3(samples)

            4 ->
                FiveChannelSelector4(samples)

            else ->
                FiveChannelSelector5(samples)
        }
    }

    /**
     * The only factory that also keeps channels, forwarding it so the fallback selector can gate
     * output 6 on at least seven channels.
     */
    class SixChannelSelectorFactory(
        private val samples: ShortArray,
        private val channels: Int
    ) : (Int) -> ((Int) -> Short) {
        override operator fun invoke(variant: Int): (Int) -> Short = when (variant) {
            1 ->
                SixChannelSelector1(samples)

            2 ->
                SixChannelSelector2(samples)

            3 ->
                SixChannelSelector3(samples)

            4 ->
                SixChannelSelector4(samples)

            else ->
                SampleAtIndexSelector(samples, channels)
        }
    }

    /**
     * Fixed at construction; counts of 6 and above, 0 and negatives all map to
     * SixChannelSelectorFactory. Example: channels 2 makes selector(3) a ReduceOrPairSelector, and
     * selector(3)(2) the fold of all samples.
     */
    val selector: (Int) -> ((Int) -> Short) = when (channels) {
        1 -> SingleChannelSelectorFactory(samples)
        2 -> TwoChannelSelectorFactory(samples)
        3 -> ThreeChannelSelectorFactory(samples)
        4 -> FourChannelSelectorFactory(samples)
        5 -> FiveChannelSelectorFactory(samples)
        else -> {
            SixChannelSelectorFactory(samples, channels)
        }
    }
}
