package app.login;

import android.view.View;

/**
 * Pass-through base that only forwards the observed-field count, the root and the binding
 * component.
 */
public abstract class BaseBinding extends U1.i_2 {
   public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }
}
