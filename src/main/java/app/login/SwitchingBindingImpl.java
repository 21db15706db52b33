/*
 * Binds one of two single-view layouts, picked by the constructor's variant argument. Variant 1
 * maps a text view with no observed fields. Any other value maps an image view, registers one
 * observed field and stores variant 0. In both cases the mask is narrowed from all ones to a
 * single start bit and a rebind is requested. executeBindings, hasPendingBindings and
 * onFieldChange each switch on variant.
 */
package app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.ui2.AppUtils;
import binding.DataBindingBase;

public final class SwitchingBindingImpl extends DataBindingBase {
   public long mDirtyFlags;
   public final View target;
   public int variant;

   // Variant 1 binds a text view without observed fields; any other variant binds an image view observing one field.
   public SwitchingBindingImpl(View root, int variant) {
      super(variant == 1 ? 0 : 1, root, null);
      this.variant = variant;
      switch (variant) {
         case 1:
            Object[] views = mapBindings(null, root, 1, null, null);
            this.mDirtyFlags = -1L;
            this.target = (TextView)views[0];
            this.target.setTag((Object)null);
            this.setRootTag(root);
            synchronized(this) {
               this.mDirtyFlags = 2L;
            }

            this.requestRebind();
            break;
         default:
            // Normalises any argument other than 1 to 0, so every later switch sees only 0 or 1.
            // For example, passing 5 behaves as variant 0.
            this.variant = 0;
            this.target = (ImageView)mapBindings(null, root, 1, null, null)[0];
            this.mDirtyFlags = -1L;
            this.target.setTag((Object)null);
            this.setRootTag(root);
            synchronized(this) {
               // Bit 8 lies inside the mask of 15 that executeBindings checks, so the first pass
               // loads the placeholder image.
               this.mDirtyFlags = 8L;
            }

            this.requestRebind();
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      long imageMask;
      switch (this.variant) {
         case 0:
            synchronized(this) {
               dirtyFlags = this.mDirtyFlags;
               this.mDirtyFlags = 0L;
            }

            // The mask of 15 covers bit 1 from onFieldChange and bit 8 from the constructor, so
            // either bit triggers both steps below.
            imageMask = dirtyFlags & 15L;
            if (imageMask != 0L) {
               // Passes null as the LiveData for local field 0 before the image is reloaded.
               this.updateLiveDataRegistration(0, null);
            }

            ImageView imageView;
            if (imageMask != 0L) {
               imageView = (ImageView)this.target;
               AppUtils.loadPlaceholderImage(imageView);
            }
            break;
         default:
            synchronized(this) {
               dirtyFlags = this.mDirtyFlags;
               this.mDirtyFlags = 0L;
            }

            // The initial flags of 2 give 2 & 3 = 2, so the text color is applied on the first
            // pass.
            if ((dirtyFlags & 3L) != 0L) {
               ((TextView)this.target).setTextColor(0);
            }
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      switch (this.variant) {
         case 0:
            synchronized(this) {
               if (this.mDirtyFlags != 0L) {
                  return true;
               }
            }

            return false;
         default:
            synchronized(this) {
               if (this.mDirtyFlags != 0L) {
                  return true;
               }
            }

            return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (this.variant) {
         case 0:
            if (localFieldId == 0) {
               LiveData observed = (LiveData)object;
               // Only field id 0 of local field 0 sets bit 1 and returns true. Any other id
               // returns false and leaves the mask unchanged.
               if (fieldId == 0) {
                  synchronized(this) {
                     this.mDirtyFlags |= 1L;
                  }

                  return true;
               }
            }

            return false;
         default:
            return false;
      }
   }
}
