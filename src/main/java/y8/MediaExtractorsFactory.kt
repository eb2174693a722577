package y8

/** The extractors that read the cached video containers. */
typealias MediaExtractorsFactory = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
