// Stand-in for the attribution SDK's custom event: it keeps its name and values and sends nothing.
package com.kochava.tracker.events

class Event private constructor(val eventName: String) {
    val values = LinkedHashMap<String, Any>()

    fun setName(name: String): Event = apply { values["name"] = name }

    fun setContentId(contentId: String): Event = apply { values["content_id"] = contentId }

    fun setPrice(price: Double): Event = apply { values["price"] = price }

    fun setCurrency(currency: String): Event = apply { values["currency"] = currency }

    // No server is reached: sending does nothing.
    fun send() {}

    companion object {
        @JvmStatic
        fun buildWithEventName(eventName: String): Event = Event(eventName)
    }
}
