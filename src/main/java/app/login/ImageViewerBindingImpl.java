/*
 * Concrete image viewer binding with nothing to bind. Its dirty mask starts at zero,
 * executeBindings only clears it, and onFieldChange always returns false, so no field change ever
 * marks it dirty.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ortiz.touchview.TouchImageView;

public final class ImageViewerBindingImpl extends ImageViewerBinding {
   /**
    * Pairs three layout view ids with slots 1 to 3 of a mapped views array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362514, 1);
      sViewsWithIds.put(2131362025, 2);
      sViewsWithIds.put(2131361992, 3);
   }

   public ImageViewerBindingImpl(View root, Button primaryButton, Button secondaryButton, FrameLayout frame, TouchImageView image) {
      super(root, primaryButton, secondaryButton, frame, image);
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
