/*
 * Abstract binding for the fragment_account layout. It holds a progress indicator, five buttons,
 * five images, six texts, a toolbar and two layouts, plus a view model field. The base class is
 * told there are three observed fields. Instances come from inflate, which leaves the choice of
 * concrete class to DataBindingUtil.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.auth.ui.DelegatingAuthViewModel;
import binding.DataBindingBase;

public abstract class ResultBinding extends DataBindingBase {
   public static final int NONE;
   public final Button button1;
   public final Button button2;
   public final Button button3;
   public final Button button4;
   public final Button button5;
   public final ConstraintLayout constraintLayout;
   public final ImageView image1;
   public final ImageView image2;
   public final ImageView image3;
   public final ImageView image4;
   public final ImageView image5;
   public final LinearLayout layout;
   public final CircularProgressIndicator progress;
   public final TextView text1;
   public final TextView text2;
   public final TextView text3;
   public final TextView text4;
   public final TextView text5;
   public final TextView text6;
   public final MaterialToolbar toolbar;
   /**
    * Not final, unlike the views, so it can be assigned after construction. The abstract class
    * itself never reads it.
    */
   public DelegatingAuthViewModel viewModel;

   static {
      NONE = 0;
   }

   /**
    * The parameters are not in field declaration order: progress comes first and button5 last.
    * Callers must pass the views in exactly this order, because a swapped pair of same-typed views
    * would still compile and bind the wrong widgets.
    */
   public ResultBinding(View root, CircularProgressIndicator progress, Button button1, TextView text1, TextView text2, Button button2, Button button3, Button button4, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, LinearLayout layout, TextView text3, TextView text4, MaterialToolbar toolbar, TextView text5, ConstraintLayout constraintLayout, TextView text6, Button button5) {
      super(3, root, null);
      this.progress = progress;
      this.button1 = button1;
      this.text1 = text1;
      this.text2 = text2;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.image1 = image1;
      this.image2 = image2;
      this.image3 = image3;
      this.image4 = image4;
      this.image5 = image5;
      this.layout = layout;
      this.text3 = text3;
      this.text4 = text4;
      this.toolbar = toolbar;
      this.text5 = text5;
      this.constraintLayout = constraintLayout;
      this.text6 = text6;
      this.button5 = button5;
   }

   /**
    * Inflates fragment_account and binds it.
    */
   public static ResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, com.zalvovik.testapp.R.layout.fragment_account, root, attachToRoot);
   }
}
