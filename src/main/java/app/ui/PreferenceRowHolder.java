/*
 * View holder for a preference row. At construction it caches child views by id in a SparseArray
 * and records the row background and the title's text colours. findViewCached looks up any other
 * view on demand.
 */
package app.ui;

import recycler.ItemViewHolder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public final class PreferenceRowHolder extends ItemViewHolder {
    public final SparseArray viewCache;
    
    public final Drawable background;
    
    public ColorStateList titleTextColors;
    
    public boolean isIconFlag;
    
    public boolean isSelectableFlag;
    
    public PreferenceRowHolder(final View itemView)
    {
        super(itemView);
        // A capacity of 4 is only a starting size; the five puts below make the array grow.
        SparseArray sparseArray = new SparseArray(4);
        viewCache = sparseArray;
        TextView titleView = (TextView)itemView.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, titleView);
        viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        viewCache.put(2131362166, itemView.findViewById(2131362166));
        viewCache.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
        this.background = itemView.getBackground();
        // A row without a title view leaves titleTextColors null.
        if (titleView != null) {
            this.titleTextColors = titleView.getTextColors();
        }
    }
    
    /**
     * Views missing at construction are stored as null, so each lookup for them calls findViewById
     * again and caches the view only once it is found.
     */
    public final View findViewCached(final int viewId)
    {
        SparseArray cache = viewCache;
        View view = (View)cache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }
}
