package app.scheduling

import app.config4.AppClassDetail
import app.config4.AppConfig
import app.config4.ClientClassConfig
import app.config4.ClientQuery
import app.result.Result
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlin.time.Duration
import ntp.clock.QueryFlowCoroutine
import ntp.clock.TimedQueryCoroutine

/**
 * Firestore references and the flows that listen to them; path names each flow in the logs.
 */
object DocumentRefFactory {
    // The classes the app config offers, or null when it offers none (onboarding then has no class
    // to choose; a reading of its one caller, analyticsSession).
    fun create(config: AppConfig): List<AppClassDetail>? = config.classes.takeIf { it.isNotEmpty() }

    // Loading first, then one Result per snapshot, until the collector stops.
    @JvmStatic
    fun queryFlow(query: Query, path: String): Flow<Result<QuerySnapshot>> = callbackFlow {
        QueryFlowCoroutine(path, query)(this as ProducerScope<Result<*>>)
    }

    @JvmStatic
    fun documentFlow(document: DocumentReference, path: String): Flow<Result<DocumentSnapshot>> = callbackFlow {
        TimedQueryCoroutine(path, document, Duration.ZERO)(this as ProducerScope<Result<*>>)
    }

    // The same document under locales/<localeId>/; an empty locale id reads the document itself.
    @JvmStatic
    fun localizedDocumentFlow(document: DocumentReference, path: String, localeId: String): Flow<Result<DocumentSnapshot>> =
        if (localeId.isEmpty()) documentFlow(document, path)
        else documentFlow(document.firestore.document("locales/$localeId/${document.path}"), "$path[locale: $localeId]")

    // The documents whose classes map includes the class: true, or "free" for content open without
    // premium (String.free).
    @JvmStatic
    fun forClass(collection: CollectionReference, classId: String): Query =
        collection.whereIn("classes.$classId", listOf(true, "free"))

    // An empty id (a result not saved yet) gets a new document.
    @JvmStatic
    fun documentFor(collection: CollectionReference, id: String): DocumentReference =
        if (id.isEmpty()) collection.document() else collection.document(id)

    // A value saved in the class config's data for one feature, under "featureId:key" as
    // FeatureFlowCoroutine stores it; the default when it is missing.
    @JvmStatic
    fun featureValue(config: ClientClassConfig, featureId: String, key: String, default: Any): Any =
        when (val value = config.values["$featureId:$key"]) {
            null -> default
            is JsonPrimitive -> (if (default is Boolean) value.booleanOrNull else value.contentOrNull) ?: default
            else -> value
        }

    // One stored flag of the client data by its key name; null when it was never stored.
    @JvmStatic
    fun readFlag(query: ClientQuery, key: String): Any? = query.featureFlags[key]
}
