package app.chat2

/** The LorreDex screen's name for the decoder that fills a format's templates from the url's payload. */
typealias LorreDexItemsMapper = ProtobufTemplateDecoder
