/*
 * Binds a title layout of four views: the root, a subtitle text, a second text and a button. Only
 * the subtitle is written. The constructor sets bit 4 and requests a rebind, and executeBindings
 * sets the subtitle text when bit 1 or bit 4 is dirty.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleBindingImpl extends BaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final TextView subtitle;

   static {
      // Only the button, in slot 3, is listed by id. Slots 0 to 2 are the views whose tags the
      // constructor clears.
      sViewsWithIds.put(2131362308, 3);
   }

   public TitleBindingImpl(View root) {
      super(0, root, null);
      Object[] views = mapBindings(null, root, 4, null, sViewsWithIds);
      Button button = (Button)views[3];
      ((LinearLayout)views[0]).setTag((Object)null);
      this.subtitle = (TextView)views[1];
      this.subtitle.setTag((Object)null);
      ((TextView)views[2]).setTag((Object)null);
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

      // With the initial flags of 4, 4 & 5 is 4, so the first pass writes a null text to the
      // subtitle.
      if ((dirtyFlags & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitle, (String)null);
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
