package injection

/** Held by the hazard tests activity; no member is called yet. */
class Supplier
