/*
 * Fills the dialog's title and description texts from the strings held in UserInfoBinding. Each
 * setter stores its value, sets its own dirty bit under the lock, notifies the property change and
 * requests a rebind. executeBindings then snapshots and clears the mask and writes only the texts
 * whose bits are set. Bit 1 is the title, bit 2 the description and bit 4 the initial full pass.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserInfoBindingImpl extends UserInfoBinding {
   public static final SparseIntArray sViewsWithIds;
   public final TextView descriptionView;
   public long mDirtyFlags;
   public final TextView titleView;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slot 3 is the confirm button and slot 4 the plain button, matching the casts in the
      // constructor.
      ids.put(2131362256, 3);
      sViewsWithIds.put(2131362134, 4);
   }

   public UserInfoBindingImpl(View root) {
      this(root, mapBindings(null, root, 5, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout so the base class gets them directly.
   private UserInfoBindingImpl(View root, Object[] views) {
      super(root, (Button)views[4], (MaterialButton)views[3]);
      this.mDirtyFlags = -1L;
      ((NestedScrollView)views[0]).setTag((Object)null);
      this.titleView = (TextView)views[1];
      this.titleView.setTag((Object)null);
      this.descriptionView = (TextView)views[2];
      this.descriptionView.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String title = this.title;
      String description = this.description;
      // Example: after setTitle alone the flags are 1, so 1 & 5 is nonzero while 1 & 6 is zero,
      // and only the title view changes. The first pass, with flags of 4, passes both masks.
      long descriptionMask = dirtyFlags & 6L;
      if ((5L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      if (descriptionMask != 0L) {
         TextViewBindingAdapter.setText(this.descriptionView, description);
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

   @Override
   public final void setDescription(String description) {
      this.description = description;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public final void setTitle(String title) {
      this.title = title;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(15);
      this.requestRebind();
   }
}
