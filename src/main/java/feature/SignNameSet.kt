package feature

/** The signs of a feature in display order: each sign id with its index. */
class SignNameSet(val signIndices: Map<String, Int>)
