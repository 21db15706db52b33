package model

/**
 * A stored model of the older content version; its document id is not kept on it.
 */
abstract class BaseModel
