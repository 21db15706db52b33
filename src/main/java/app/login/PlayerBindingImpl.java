/*
 * Binds dialog_video_player by mapping three views: slot 0 the root frame layout, slot 1 the
 * player view and slot 2 the button. The last two are handed to PlayerBinding. No data is bound;
 * the mask is set to 1 for the first rebind, and executeBindings only clears it.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

public final class PlayerBindingImpl extends PlayerBinding {
   /**
    * Pairs the player view's id with slot 1 and the button's id with slot 2. The casts in the
    * constructor depend on these slots.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362345, 1);
      sViewsWithIds.put(2131361960, 2);
   }

   public PlayerBindingImpl(View root) {
      this(root, mapBindings(null, root, 3, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout so the base class gets them directly.
   private PlayerBindingImpl(View root, Object[] views) {
      super(root, (Button)views[2], (PlayerView)views[1]);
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
