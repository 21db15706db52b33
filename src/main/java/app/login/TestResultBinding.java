/*
 * Abstract binding for a test result row. It keeps the container layout plus fields for a result
 * item and a handler view model, and declares one observed field to the base class.
 */
package app.login;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvovik.testapp.ui.statistics.legacy.TestResultItemUi;

import app.main.tasks.CombinedViewModel;
import binding.DataBindingBase;

public abstract class TestResultBinding extends DataBindingBase {
   public static final int NONE;
   public final LinearLayout container;
   public CombinedViewModel handler;
   public TestResultItemUi testResultItem;

   static {
      NONE = 0;
   }

   public TestResultBinding(View root, LinearLayout container) {
      super(1, root, null);
      this.container = container;
   }
}
