/*
 * Abstract binding for a page with a web view, a circular progress indicator and a button.
 * Subclasses supply the three views, and the base class gets no observed fields.
 */
package app.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import binding.DataBindingBase;

public abstract class ProgressWebBinding extends DataBindingBase {
   public static final int NONE;
   public final Button button;
   public final CircularProgressIndicator progress;
   public final WebView webView;

   static {
      NONE = 0;
   }

   public ProgressWebBinding(View root, Button button, CircularProgressIndicator progress, WebView webView) {
      super(0, root, null);
      this.button = button;
      this.progress = progress;
      this.webView = webView;
   }
}
