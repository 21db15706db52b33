package app.config

/** A section of the remote feature config; each quiz id in the config names one. */
interface RemoteFeatureSource
