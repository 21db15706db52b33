package datasource

import kotlinx.coroutines.flow.Flow

/** A source whose values a derived flow follows. */
interface DataSource {
    val data: Flow<Any?>
}
