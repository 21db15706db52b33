/*
 * Builds the image stream from one Firestore listener on images. With a locale, a second listener
 * reads that locale's copies ordered by translated. Each stream passes through withParams and is
 * decoded with mapLatest, and the two are joined by mergeImages.
 */
package app.quiz.progress

import app.config3.FirestoreSource
import app.config4.ClientQueryParams
import app.content.Image
import app.data.mergeImages
import app.data.toImageTranslations
import app.data.toImages
import app.firestore.observe
import app.params.ParamsHolder
import app.result.Result
import app.sharing.withParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * Reads all images keyed by document id, merged with the locale's translations when a locale is
 * set; like the videos, there is no class filter.
 */
class ImagesDataSource(val database: FirestoreSource) {

    fun update(params: ParamsHolder, queryParams: ClientQueryParams): Flow<Result<Map<String, Image>>> {
        val imagesCollection = database.firestore.collection("images")
        val collectionKey = "getImagesFlow"
        val baseFlow = imagesCollection.observe(collectionKey).withParams(params)
        if (queryParams.localeId.isEmpty()) {
            // mapLatest cancels a decode that is still running when a newer snapshot arrives.
            return baseFlow.mapLatest { snapshot -> snapshot.toImages(database.auth, collectionKey) }
        }
        // The locale in the tag keeps the two listeners' logs apart.
        val translationsCollectionKey = "$collectionKey[locale: ${queryParams.localeId}]"
        val translationsFlow = database.firestore
            .collection("locales/${queryParams.localeId}/${imagesCollection.id}")
            .orderBy("translated")
            .observe(translationsCollectionKey)
            .withParams(params)
            .mapLatest { snapshot -> snapshot.toImageTranslations(database.auth, translationsCollectionKey) }
        // combine emits nothing until both streams have produced a value, then merges the latest
        // pair again on each change of either.
        return baseFlow.combine(translationsFlow) { snapshot, translations ->
            mergeImages(snapshot, translations, database.auth, collectionKey)
        }
    }
}
