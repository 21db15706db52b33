package app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Q_2;

import app.support.AppUtils;

/**
 * One class serving two layouts, chosen by the variant; any value other than 1 is stored as 0.
 */
public final class SwitchingBindingImpl extends U1.i_2 {
   public long mDirtyFlags;
   public final View target;
   public int variant;

   // Variant 1 binds a text view without observed fields; any other variant binds an image view observing one field.
   public SwitchingBindingImpl(View root, int variant) {
      // Only the image variant declares an observed field, so the count is 0 for variant 1 and 1
      // otherwise.
      super(variant == 1 ? 0 : 1, root, null);
      this.variant = variant;
      switch (variant) {
         case 1:
            Object[] views = U1.i_2.g(root, 1, null);
            this.mDirtyFlags = -1L;
            this.target = (TextView)views[0];
            this.target.setTag((Object)null);
            this.l(root);
            synchronized(this) {
               // Bit 2 is the initial bind for the text variant; c() checks the mask 3.
               this.mDirtyFlags = 2L;
            }

            this.j();
            break;
         default:
            this.variant = 0;
            this.target = (ImageView)U1.i_2.g(root, 1, null)[0];
            this.mDirtyFlags = -1L;
            this.target.setTag((Object)null);
            this.l(root);
            synchronized(this) {
               // Bit 8 is the initial bind for the image variant; the observed field sets bit 1,
               // and c() checks the mask 15.
               this.mDirtyFlags = 8L;
            }

            this.j();
      }

   }

   @Override
   public final void c() {
      long dirtyFlags;
      long imageMask;
      switch (this.variant) {
         case 0:
            synchronized(this) {
               dirtyFlags = this.mDirtyFlags;
               this.mDirtyFlags = 0L;
            }

            // Mask 15 covers the observed field, the initial bind and the bits in between.
            imageMask = dirtyFlags & 15L;
            if (imageMask != 0L) {
               // Runs before the image is loaded, with field slot 0 and a null value.
               this.m(0, null);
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

            // Text colour 0 is fully transparent.
            if ((dirtyFlags & 3L) != 0L) {
               ((TextView)this.target).setTextColor(0);
            }
      }

   }

   @Override
   public final boolean e() {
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
   public final boolean h(int localFieldId, Object object, int fieldId) {
      // Only the image variant reacts, and only to field 0 on local slot 0; anything else leaves
      // the flags unchanged.
      switch (this.variant) {
         case 0:
            if (localFieldId == 0) {
               Q_2 observed = (Q_2)object;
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
