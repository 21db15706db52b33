/*
 * Maps three views for a text input layout (root frame, input layout, edit text) through the id
 * table. Only the root's tag is cleared, and nothing is stored or bound. The mask is set to 1
 * before the first rebind request and cleared by executeBindings.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBindingImpl extends BaseBinding {
   /**
    * Pairs the input layout's id with slot 1 and the edit text's id with slot 2 of the mapped
    * views.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362016, 1);
      sViewsWithIds.put(2131362015, 2);
   }

   public TextInputBindingImpl(View root) {
      super(0, root, null);
      this.mDirtyFlags = -1L;
      Object[] views = mapBindings(null, root, 3, null, sViewsWithIds);
      TextInputEditText editText = (TextInputEditText)views[2];
      TextInputLayout inputLayout = (TextInputLayout)views[1];
      ((FrameLayout)views[0]).setTag((Object)null);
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
