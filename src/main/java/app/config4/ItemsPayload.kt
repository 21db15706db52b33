package app.config4

/** A payload of items; `ResultMapJob` keeps only its items. */
class ItemsPayload(val items: List<*>)
