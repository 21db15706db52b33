/*
 * Abstract binding holding a button and a media3 player view, both supplied by subclasses, with no
 * observed fields for the base class.
 */
package app.login;

import android.view.View;
import android.widget.Button;

import androidx.media3.ui.PlayerView;
import binding.DataBindingBase;

public abstract class VideoBinding extends DataBindingBase {
   public final Button button;
   public final PlayerView playerView;

   public VideoBinding(View root, Button button, PlayerView playerView) {
      super(0, root, null);
      this.button = button;
      this.playerView = playerView;
   }
}
