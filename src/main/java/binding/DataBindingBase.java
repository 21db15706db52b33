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

   protected DataBindingBase(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }

   // The views of root found by tag, with no included layouts.
   protected static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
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
