package app.login;

import android.view.View;
import android.widget.Button;

import androidx.media3.ui.PlayerView;
import binding.DataBindingBase;

/**
 * Same shape as VideoBinding: a button and a player view, with no observed fields.
 */
public abstract class PlayerBinding extends DataBindingBase {
   public static final int NONE;
   public final Button button;
   public final PlayerView playerView;

   static {
      NONE = 0;
   }

   public PlayerBinding(View root, Button button, PlayerView playerView) {
      super(0, root, null);
      this.button = button;
      this.playerView = playerView;
   }
}
