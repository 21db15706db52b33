package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings: ViewDataBinding taking the field count first. The bindings set their
 * dirty flags themselves and bind no variables, so invalidateAll only rebinds and setVariable
 * takes nothing.
 */
public abstract class DataBindingBase extends ViewDataBinding {

   // The layout's root view, as the app's mapper reads it (ViewDataBinding keeps it as getRoot()).
   public final View rootLayout;

   protected DataBindingBase(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
      rootLayout = root;
   }

   // Public, as the app's mapper calls it once it has set the dirty flags.
   @Override
   public void requestRebind() {
      super.requestRebind();
   }

   // The views of root found by tag, with no included layouts (the app's mapper calls it too).
   public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
      return mapBindings(null, root, numBindings, null, viewsWithIds);
   }

   @Override
   public void invalidateAll() {
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      return false;
   }
}
