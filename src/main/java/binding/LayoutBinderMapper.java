package binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's layout-to-binding mapper on the data-binding runtime's DataBinderMapper: its bindings
 * take no binding component and bind no variables, so layout and BR lookups by name find none.
 */
public abstract class LayoutBinderMapper extends DataBinderMapper {

   public abstract DataBindingBase getDataBinder(View view, int layoutId);

   public abstract DataBindingBase getDataBinderForViews(View[] views, int layoutId);

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      return getDataBinder(view, layoutId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return getDataBinderForViews(views, layoutId);
   }

   @Override
   public int getLayoutId(String tag) {
      return 0;
   }

   @Override
   public String convertBrIdToString(int localId) {
      return null;
   }
}
