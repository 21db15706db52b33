/*
 * Binds a link card made of the root card, an image and a name text, filled from the public item
 * field. The constructor maps three views, clears their tags, sets bit 2 and requests a first
 * rebind. executeBindings then reads the item's name and image link and pushes them to the views.
 */
package app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovik.testapp.data.GeneralItemLink;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui2.AppUtils;
import binding.DataBindingBase;

public final class ItemLinkBindingImpl extends DataBindingBase {
   public static final int NONE;
   public final MaterialCardView card;
   public final ImageView image;
   /**
    * Read on each executeBindings pass. Assigning it directly sets no dirty bit, so the views
    * change only on the next pass that has bit 1 or 2.
    */
   public GeneralItemLink item;
   public long mDirtyFlags;
   public final TextView name;

   static {
      NONE = 0;
   }

   public ItemLinkBindingImpl(View root) {
      super(0, root, null);
      Object[] views = mapBindings(null, root, 3, null, null);
      this.card = (MaterialCardView)views[0];
      this.image = (ImageView)views[1];
      this.name = (TextView)views[2];
      this.mDirtyFlags = -1L;
      this.card.setTag((Object)null);
      this.image.setTag((Object)null);
      this.name.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.mDirtyFlags = 2L;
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

      GeneralItemLink link = this.item;
      long itemMask = dirtyFlags & 3L;
      String itemName = null;
      String imageLink;
      // When the item is null, both values stay null, so the image loads with a null link and the
      // name text is set to null. For example, the first pass (flags 2, mask 2) with no item does
      // exactly that.
      if (itemMask != 0L && link != null) {
         String linkName = link.getName();
         imageLink = link.getImageLink();
         itemName = linkName;
      } else {
         imageLink = null;
      }

      if (itemMask != 0L) {
         AppUtils.loadCenterCropImage(this.image, imageLink);
         TextViewBindingAdapter.setText(this.name, itemName);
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
