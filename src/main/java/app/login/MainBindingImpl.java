/*
 * Binds the main screen layout. Four views are mapped: the coordinator root, a content layout, a
 * fragment container and the bottom navigation view. The coordinator and the navigation view go to
 * BottomNavBinding. Nothing is bound from data, so executeBindings only clears the mask, which is
 * set to 1 before the first rebind request.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBindingImpl extends BottomNavBinding {
   /**
    * Pairs three view ids with slots 1 to 3 of the mapped array. Slot 0 is the root coordinator,
    * and the constructor's casts depend on these slots.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131361985, 1);
      sViewsWithIds.put(2131362284, 2);
      sViewsWithIds.put(2131362286, 3);
   }

   public MainBindingImpl(View root) {
      this(root, mapBindings(null, root, 4, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout so the base class gets them directly.
   private MainBindingImpl(View root, Object[] views) {
      super(root, (CoordinatorLayout)views[0], (BottomNavigationView)views[3]);
      CoordinatorLayout coordinator = (CoordinatorLayout)views[0];
      LinearLayout content = (LinearLayout)views[1];
      FragmentContainerView fragmentContainer = (FragmentContainerView)views[2];
      // Set to all ones while the tag is cleared, then reduced to 1, so hasPendingBindings reports
      // true until the requested rebind runs.
      this.mDirtyFlags = -1L;
      coordinator.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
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
