/*
 * Abstract binding for the general dialog layout. It keeps a button and a confirm button, plus
 * title and description strings that subclasses apply through the two abstract setters. inflate
 * obtains the concrete binding from DataBindingUtil.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import com.zalvovik.testapp.R;

import com.google.android.material.button.MaterialButton;
import binding.DataBindingBase;

public abstract class UserInfoBinding extends DataBindingBase {
   public static final int NONE;
   public final Button button;
   /**
    * The setters in the subclass store this and then mark it dirty. Assigning the field directly
    * marks nothing.
    */
   public String description;
   public final MaterialButton confirmButton;
   public String title;

   static {
      NONE = 0;
   }

   public UserInfoBinding(View root, Button button, MaterialButton confirmButton) {
      super(0, root, null);
      this.button = button;
      this.confirmButton = confirmButton;
   }

   public abstract void setDescription(String description);

   public abstract void setTitle(String title);

   // The binding of the dialog_general layout.
   public static UserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.dialog_general, root, attachToRoot);
   }
}
