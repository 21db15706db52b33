package app.util2

/** A model decoded from a document; the document id is set on it after decoding. */
abstract class Decodable {
    abstract var id: String
}
