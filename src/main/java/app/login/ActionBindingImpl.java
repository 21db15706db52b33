/*
 * Binds one of two layouts, picked by which constructor runs. The root-only form maps three views
 * (root layout, label, button) and sets variant 0. The three-argument form stores an image view
 * and a card as given and sets variant 1. executeBindings, hasPendingBindings and onFieldChange
 * each switch on variant. A dirty bitmask, guarded by this object's lock, records what needs
 * rebinding; executeBindings snapshots and clears it, then updates only the views whose bits were
 * set.
 */
package app.login;

import android.content.res.Resources;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.ui2.AppUtils;
import ui.clicks.ClickHandler;
import binding.DataBindingBase;

public final class ActionBindingImpl extends DataBindingBase {
   public final View button;
   public final View label;
   /**
    * Bitmask of pending rebinds. executeBindings reads and clears it in one locked step, so a bit
    * set by another thread during the clear is not lost.
    */
   public long mDirtyFlags;
   public int variant;

   public ActionBindingImpl(View root) {
      super(0, root, null);
      this.variant = 0;
      Object[] views = mapBindings(null, root, 3, null, null);
      Button actionButton = (Button)views[2];
      this.variant = 0;
      this.button = actionButton;
      // Set to all ones while the tags are cleared, then replaced by 2 below. The first
      // executeBindings therefore runs the button branch (bit 2) and also the label branch (2 & 3
      // = 2).
      this.mDirtyFlags = -1L;
      ((Button)this.button).setTag((Object)null);
      ((LinearLayout)views[0]).setTag((Object)null);
      this.label = (TextView)views[1];
      this.label.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * This form maps no views and requests no rebind. Both views are stored exactly as given, and
    * the mask keeps its default of zero.
    */
   public ActionBindingImpl(View root, ImageView image, MaterialCardView card) {
      super(0, root, null);
      this.variant = 1;
      this.button = image;
      this.label = card;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      long labelMask;
      Resources resources;
      switch (this.variant) {
         case 0:
            synchronized(this) {
               dirtyFlags = this.mDirtyFlags;
               this.mDirtyFlags = 0L;
            }

            // With the initial flags of 2, 2 & 3 is 2, so the label branch below runs on the first
            // pass.
            labelMask = dirtyFlags & 3L;
            View actionView;
            if ((dirtyFlags & 2L) != 0L) {
               actionView = this.button;
               resources = ((Button)actionView).getResources();
               // The link is a string resource, read through the button's own Resources each time
               // bit 2 is dirty.
               String url = resources.getString(2132017400);
               // The button is only shown when the configured link is a valid URL.
               if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url)) {
                  ((Button)actionView).setOnClickListener(new ClickHandler(0, url, (View)actionView));
               } else {
                  ((Button)actionView).setVisibility(8);
               }
            }

            if (labelMask != 0L) {
               actionView = this.label;
               ((TextView)actionView).setTextColor(0);
            }
            break;
         // In variant 1, either of the two low bits makes the stored image view load with no image
         // source passed.
         default:
            synchronized(this) {
               dirtyFlags = this.mDirtyFlags;
               this.mDirtyFlags = 0L;
            }

            ImageView imageView;
            if ((dirtyFlags & 3L) != 0L) {
               imageView = (ImageView)this.button;
               AppUtils.loadCenterCropImage(imageView, (String)null);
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
            return false;
         default:
            return false;
      }
   }
}
