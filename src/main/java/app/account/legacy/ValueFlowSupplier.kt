/*
 * Reads the view model store or creation extras from a lazily resolved owner, chosen by kind.
 */
package app.account.legacy

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ValueFlowSupplier(private val source: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> Any? {
    /**
     * Reading source.value resolves the owner on first call; for any nonzero kind,
     * CreationExtras.Empty stands in when the owner lacks a default factory.
     */
    override fun invoke(): Any? = if (kind == 0) {
        source.value.viewModelStore
    } else {
        (source.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
