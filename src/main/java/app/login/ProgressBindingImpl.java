/*
 * Holds the views of the progress layout for data binding: the constructor takes the collapsing
 * toolbar, ComposeView, coordinator layout and toolbar ready-made and keeps them in final fields.
 * The static table gives five view ids their slots. No variable is bound, so executeBindings only
 * resets mDirtyFlags to zero and hasPendingBindings reports whether it is nonzero, both under the
 * same lock on this.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.zalvovik.testapp.R;
import binding.DataBindingBase;

/**
 * Binding of fragment_progress: the collapsing app bar over the statistics' ComposeView. Nothing is
 * bound from data, so its dirty flags only ever hold the initial state.
 */
public final class ProgressBindingImpl extends DataBindingBase {
   /**
    * App_bar and scroll_view have slots 1 and 4 here but no field of their own.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final CollapsingToolbarLayout collapsingToolbar;
   public final ComposeView composeView;
   public final CoordinatorLayout coordinatorLayout;
   public final MaterialToolbar toolbar;
   /**
    * Nonzero means bindings are pending; within this class it is only ever set to zero.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.app_bar, 1);
      sViewsWithIds.put(R.id.collapsing_toolbar, 2);
      sViewsWithIds.put(R.id.toolbar, 3);
      sViewsWithIds.put(R.id.scroll_view, 4);
      sViewsWithIds.put(R.id.compose_view, 5);
   }

   public ProgressBindingImpl(View root, CollapsingToolbarLayout collapsingToolbar, ComposeView composeView, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
      super(0, root, null);
      this.collapsingToolbar = collapsingToolbar;
      this.composeView = composeView;
      this.coordinatorLayout = coordinatorLayout;
      this.toolbar = toolbar;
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
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * No observable is bound, so no field change ever asks for a rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
