/*
 * Holds references to the widgets of a login screen: ten buttons, four Compose views, three linear
 * layouts, five text views, a collapsing toolbar, a coordinator layout and a toolbar. Each widget
 * is handed in once through the constructor and kept in a public final field. The class is
 * abstract and adds nothing beyond the base binding apart from these fields. The view-model slot
 * is the only field that can change after construction.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import binding.DataBindingBase;
import app.main.tasks.CombinedViewModel;

public abstract class LoginBinding extends DataBindingBase {
   /**
    * Blank final that the static initializer below assigns 0; nothing else in this file reads it.
    */
   public static final int DEFAULT_ID;
   public final Button appleButton;
   public final Button backButton;
   public final Button closeButton;
   public final Button continueButton;
   public final Button facebookButton;
   public final Button forgotButton;
   public final Button registerButton;
   public final Button signInButton;
   public final Button skipButton;
   public final Button vippsButton;
   /**
    * Unlike the widget fields, this is neither final nor set by the constructor, so it stays null
    * until something assigns it.
    */
   public CombinedViewModel viewModel;
   public final CollapsingToolbarLayout collapsingToolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final ComposeView composeBanner;
   public final ComposeView composeContent;
   public final ComposeView composeEmail;
   public final ComposeView composeFooter;
   public final LinearLayout bottomLayout;
   public final LinearLayout contentLayout;
   public final LinearLayout emailLayout;
   public final TextView infoText;
   public final TextView legalText;
   public final TextView linkText;
   public final TextView subtitleText;
   public final TextView titleText;
   public final MaterialToolbar toolbar;
   /**
    * Arguments are positional and come in a different order from the field declarations. Many
    * share the type Button or TextView, so swapping two of them still compiles but wires the wrong
    * widget to a field.
    */
   public LoginBinding(View view, ComposeView composeBanner, Button backButton, TextView subtitleText, TextView titleText, Button appleButton, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, LinearLayout emailLayout, ComposeView composeEmail, Button vippsButton, Button facebookButton, ComposeView composeContent, Button signInButton, Button registerButton, Button forgotButton, Button skipButton, ComposeView composeFooter, Button continueButton, TextView legalText, TextView linkText, MaterialToolbar toolbar, Button closeButton, TextView infoText, LinearLayout bottomLayout, LinearLayout contentLayout) {
      // Forwards the root view to the base binding together with the literal 6 and null,
      // unchanged.
      super(6, view, null);
      this.composeBanner = composeBanner;
      this.backButton = backButton;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.appleButton = appleButton;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.emailLayout = emailLayout;
      this.composeEmail = composeEmail;
      this.vippsButton = vippsButton;
      this.facebookButton = facebookButton;
      this.composeContent = composeContent;
      this.signInButton = signInButton;
      this.registerButton = registerButton;
      this.forgotButton = forgotButton;
      this.skipButton = skipButton;
      this.composeFooter = composeFooter;
      this.continueButton = continueButton;
      this.legalText = legalText;
      this.linkText = linkText;
      this.toolbar = toolbar;
      this.closeButton = closeButton;
      this.infoText = infoText;
      this.bottomLayout = bottomLayout;
      this.contentLayout = contentLayout;
   }

   static {
      DEFAULT_ID = 0;
   }
}
