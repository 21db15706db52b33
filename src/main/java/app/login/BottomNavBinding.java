/*
 * Abstract binding for a layout with a coordinator layout and a bottom navigation view. It keeps
 * both views and registers no observed fields or binding component with the base class.
 */
package app.login;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import binding.DataBindingBase;

public abstract class BottomNavBinding extends DataBindingBase {
   public final BottomNavigationView bottomNavigation;
   public final CoordinatorLayout coordinatorLayout;

   public BottomNavBinding(View root, CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigation) {
      super(0, root, null);
      this.coordinatorLayout = coordinatorLayout;
      this.bottomNavigation = bottomNavigation;
   }
}
