/*
 * Guards the shared FileStorage.activeFiles set with FileStorage.lock so a storage path can back
 * at most one new FileConnection, which is built from the storage's context, file and migrations.
 */
package app.datastore

import paths.StoragePath
import storage.FileConnection
import storage.FileStorage
import storage.FileStorageAction

/*
 * Supplies the coordinator of the current file connection, or opens a new
 * connection after registering its file as active.
 */
internal class DataStoreProvider(
    private val manager: DataStoreManager,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Reading lazyConnection.value creates the connection on first access.
        return if (kind == 0) {
            (manager.lazyConnection.value as FileConnection).coordinator
        } else {
            // Inside with, file, context and produceMigrations resolve against manager.storage.
            with(manager.storage) {
                val absolutePath = (file.value as StoragePath).bytes.asText()

                // Check that no active DataStore exists for this file.
                synchronized(FileStorage.lock) {
                    // The check and add share one synchronized block, so of two callers racing on
                    // the same path only one passes; the other gets an IllegalStateException and
                    // nothing is added.
                    check(absolutePath !in FileStorage.activeFiles) {
                        "There are multiple DataStores active for the same file: $absolutePath. You " +
                            "should either maintain your DataStore as a singleton or confirm that there " +
                            "is no two DataStore's active on the same file (by confirming that the scope" +
                            " is cancelled)."
                    }
                    FileStorage.activeFiles.add(absolutePath)
                }

                return FileConnection(
                    context,
                    file.value as StoragePath,
                    produceMigrations(file.value as StoragePath, context) as FileCoordinator,
                    FileStorageAction(this, 1),
                )
            }
        }
    }
}
