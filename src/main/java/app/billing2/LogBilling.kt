package app.billing2

import app.logging.Logger

// Debug log of the purchase flow, under the billing service's tag
internal fun logBilling(message: String) = Logger.debug("BillingService", message)
