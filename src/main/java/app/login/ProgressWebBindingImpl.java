/*
 * Maps five views for a web page layout: the root linear layout, a title text, the button, the
 * progress indicator and the web view. The last three are handed to ProgressWebBinding. Nothing is
 * data-bound; the mask is set to 1 so a first rebind is pending, and executeBindings only clears
 * it.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressWebBindingImpl extends ProgressWebBinding {
   /**
    * Supplies slots 1 to 4 of the mapped views. The constructor casts slot 2 to Button, slot 3 to
    * the progress indicator and slot 4 to WebView, so any change here must keep those slots.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362558, 1);
      sViewsWithIds.put(2131361960, 2);
      sViewsWithIds.put(2131362354, 3);
      sViewsWithIds.put(2131362557, 4);
   }

   public ProgressWebBindingImpl(View root) {
      this(root, mapBindings(null, root, 5, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout so the base class gets them directly.
   private ProgressWebBindingImpl(View root, Object[] views) {
      super(root, (Button)views[2], (CircularProgressIndicator)views[3], (WebView)views[4]);
      TextView titleView = (TextView)views[1];
      LinearLayout rootLayout = (LinearLayout)views[0];
      rootLayout.setTag((Object)null);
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
