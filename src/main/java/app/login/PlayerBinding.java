/*
 * Abstract binding for the video player dialog, holding a button and a media3 player view. The
 * static inflate inflates dialog_video_player with the given inflater and wraps the result in
 * PlayerBindingImpl directly, without going through DataBindingUtil.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.media3.ui.PlayerView;
import binding.DataBindingBase;
import com.zalvovik.testapp.R;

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

   // Inflates dialog_video_player and binds its views.
   public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // When attachToParent is true, LayoutInflater.inflate returns the container itself rather
      // than the inflated layout root, and that is the view the binding then maps.
      return new PlayerBindingImpl(inflater.inflate(R.layout.dialog_video_player, container, attachToParent));
   }
}
