/*
 * Accessibility delegate for a RecyclerView list. It exposes the inherited item delegate and one
 * VariantAccessibilityHelper made for each instance.
 */
package app.ui;

import accessibility.ViewAccessibilityHelper;

import delegates.VariantAccessibilityHelper;

import recycler.ItemAccessibilityDelegate;
import recycler.ListAccessibilityDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceListAccessibilityDelegate extends ListAccessibilityDelegate {
    /**
     * Field initializers run after super(recyclerView) returns, so the parent has already set
     * baseItemDelegate when it is copied here.
     */
    public final ItemAccessibilityDelegate itemDelegate = baseItemDelegate;
    
    public final VariantAccessibilityHelper delegateCompat = new VariantAccessibilityHelper(this, 2);
    
    public final RecyclerView recyclerView;
    
    public PreferenceListAccessibilityDelegate(final RecyclerView recyclerView)
    {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }
    
    @Override
    public final ViewAccessibilityHelper getCompatDelegate()
    {
        return delegateCompat;
    }
}
