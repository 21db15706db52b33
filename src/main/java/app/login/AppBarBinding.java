/*
 * Abstract binding that holds a layout's app bar views: a collapsing toolbar, its coordinator
 * layout and the toolbar. Subclasses pass these views to the constructor, which gives the base
 * class zero observed fields and no binding component. The static inflate builds the binding for
 * the fragment_settings layout through DataBindingUtil.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import binding.DataBindingBase;

public abstract class AppBarBinding extends DataBindingBase {
   public static final int NONE;
   public final CollapsingToolbarLayout collapsingToolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final MaterialToolbar toolbar;

   static {
      NONE = 0;
   }

   public AppBarBinding(View root, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
      super(0, root, null);
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.toolbar = toolbar;
   }

   /**
    * Inflates fragment_settings and binds it.
    */
   public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, com.zalvovik.testapp.R.layout.fragment_settings, root, attachToRoot);
   }
}
