/*
 * Passes the local field count, root view and binding component unchanged to DataBindingBase, and
 * adds nothing else.
 */
package app.login;

import android.view.View;
import binding.DataBindingBase;

public abstract class BaseBinding extends DataBindingBase {
   public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }
}
