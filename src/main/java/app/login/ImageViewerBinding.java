/*
 * Abstract binding that keeps the views of an image viewer layout: two buttons, a frame and a
 * touch image view. Subclasses pass these in, and the base class gets no observed fields.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ortiz.touchview.TouchImageView;
import binding.DataBindingBase;

public abstract class ImageViewerBinding extends DataBindingBase {
   public final FrameLayout frame;
   public final TouchImageView image;
   public final Button primaryButton;
   public final Button secondaryButton;

   public ImageViewerBinding(View root, Button primaryButton, Button secondaryButton, FrameLayout frame, TouchImageView image) {
      super(0, root, null);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.frame = frame;
      this.image = image;
   }
}
