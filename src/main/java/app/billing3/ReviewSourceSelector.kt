package app.billing3

import com.zalvovik.testapp.data.RemoteConfigData

/** Whether the remote config lets the review button show (kind 2). */
class ReviewSourceSelector(
    private val kind: Int,
    private val continuation: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = (value as RemoteConfigData).show_review_button
}
