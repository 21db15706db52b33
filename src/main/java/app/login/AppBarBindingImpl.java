/*
 * Concrete app bar binding with no bound expressions: executeBindings only clears the dirty mask,
 * and no field change is ever reported. The constructor receives its views directly, and the mask
 * starts at the default of zero.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBindingImpl extends AppBarBinding {
   /**
    * Pairs four layout view ids with slots 1 to 4 of a mapped views array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131361897, 1);
      sViewsWithIds.put(2131361964, 2);
      sViewsWithIds.put(2131362510, 3);
      sViewsWithIds.put(2131362129, 4);
   }

   public AppBarBindingImpl(View root, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
      super(root, collapsingToolbar, coordinatorLayout, toolbar);
   }

   @Override
   public final void executeBindings() {
      // Clearing the mask is the whole rebind, so hasPendingBindings reports false afterwards.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
