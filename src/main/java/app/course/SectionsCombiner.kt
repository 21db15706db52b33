/*
 * Joins loaded sections and section items into the SectionContent for one feature and platform.
 * Result states resolve in this priority: Loading from either side wins, then a sections Failure,
 * then an items Failure, then Idle. Content is built only when both results are Success.
 */
package app.course

import app.config4.Feature
import app.config4.Platform
import app.content.Section
import app.content.SectionItem
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.section.SectionContent
import app.section.SectionEntry

class SectionsCombiner(
    private val feature: Feature,
    private val platform: Platform
) {

    suspend fun combine(
        sectionsResult: Result<Map<String, Section>>,
        itemsResult: Result<Map<String, SectionItem>>
    ): Result<SectionContent> {
        return when {
            sectionsResult is Loading || itemsResult is Loading -> Loading
            sectionsResult is Failure -> sectionsResult
            itemsResult is Failure -> itemsResult
            sectionsResult is Idle || itemsResult is Idle -> Idle
            sectionsResult is Success && itemsResult is Success -> {
                val sections = sectionsResult.value
                val items = itemsResult.value
                val entries = LinkedHashMap<String, SectionEntry>()
                val indices = LinkedHashMap<String, Int>()
                // index counts the kept items across all sections. This gives each item a flat
                // position in feature order: with two sections holding two and three items, the
                // positions run 0 to 4.
                var index = 0
                // Sections follow the feature's itemReferences. Unknown section ids and unknown
                // item ids are dropped.
                val filteredSections = feature.itemReferences.mapNotNull { sectionId ->
                    sections[sectionId]?.let { section ->
                        val itemIds = section.itemReferences.mapNotNull { itemId ->
                            items[itemId]?.let { item ->
                                val free = item.access[platform.id]?.free ?: false
                                // An item is free only when its access map has an entry for this
                                // platform marked free. A missing entry means not free.
                                entries[itemId] = SectionEntry(item, sectionId, free)
                                // If an item id appears twice, the later entry and index overwrite
                                // the earlier ones, and index still advances.
                                indices[itemId] = index
                                index++
                                itemId
                            }
                        }
                        // Sections without any resolvable item are left out
                        if (itemIds.isEmpty()) {
                            null
                        } else {
                            // The copied section keeps only the resolved item ids, in their
                            // original order.
                            sectionId to section.copy(itemReferences = itemIds)
                        }
                    }
                }
                Success(SectionContent(filteredSections.toMap(), entries, indices))
            }
            else -> Loading
        }
    }
}
