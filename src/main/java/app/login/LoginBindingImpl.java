/*
 * Binds a provider-selection login layout to a DelegatingAuthViewModel. The constructor resolves
 * 28 views, creates five click callbacks numbered 1 to 5, marks the initial-bind bit and requests
 * a rebind. Three observed LiveData sources (provider state, user state and the delegate's loading
 * flag) report changes through onFieldChange, which sets bits 1, 2 and 4 in pendingFlags.
 * executeBindings takes those flags under the lock, reads the current LiveData values and derives
 * visibilities and texts from them. It writes to a group of views only when that group's mask is
 * dirty. Clicks go through onProviderClick, which asks the view model to sign in with the provider
 * chosen by the callback id.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import binding.BindingAdapters;
import app.auth.ui.DelegatingAuthViewModel;
import binding.DataBindingBase;
import callbacks.OnProviderClickListener;
import callbacks.ProviderClickCallback;
import app.serialization.AuthProvider;
import app.serialization.ProviderState;
import app.serialization.UserState;

public final class LoginBindingImpl extends ResultBinding implements OnProviderClickListener {
   /**
    * Maps 11 layout view ids to binding slots 17 to 27 for mapBindings; it is filled once in the
    * static initializer.
    */
   public static final SparseIntArray viewIdIndices;
   public final ProviderClickCallback collapseClickListener;
   public final ProviderClickCallback appleClickListener;
   public final ProviderClickCallback linkClickListener;
   public final ProviderClickCallback backClickListener;
   public final ProviderClickCallback googleClickListener;
   // Bits 0-2 follow the observed live data, bit 4 requests the initial bind.
   public long pendingFlags;

   public LoginBindingImpl(View view) {
      // Resolves 28 binding slots from the inflated view; the private constructor then casts fixed
      // slot numbers to the widgets the superclass expects.
      this(view, DataBindingBase.mapBindings(view, 28, viewIdIndices));
   }

   private LoginBindingImpl(View view, Object[] bindings) {
      super(view, (CircularProgressIndicator) bindings[15], (Button) bindings[13], (TextView) bindings[27], (TextView) bindings[3], (Button) bindings[14], (Button) bindings[11], (Button) bindings[12], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[9], (TextView) bindings[24], (TextView) bindings[21], (MaterialToolbar) bindings[17], (TextView) bindings[16], (ConstraintLayout) bindings[1], (TextView) bindings[2], (Button) bindings[10]);
      this.pendingFlags = -1L;
      // Each bound view's tag is cleared before setRootTag tags only the root view.
      this.progress.setTag(null);
      this.button1.setTag(null);
      this.text2.setTag(null);
      this.button2.setTag(null);
      this.button3.setTag(null);
      this.button4.setTag(null);
      this.image1.setTag(null);
      this.image2.setTag(null);
      this.image3.setTag(null);
      this.image4.setTag(null);
      this.image5.setTag(null);
      this.layout.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.text5.setTag(null);
      this.constraintLayout.setTag(null);
      this.text6.setTag(null);
      this.button5.setTag(null);
      this.setRootTag(view);
      // Callback ids decide the provider in onProviderClick: id 1 on button5 asks for
      // AuthProvider.vipps, 2 on button3 for facebook, 3 on button4 for google, 4 on button1 for
      // apple and 5 on button2 for email.
      this.collapseClickListener = new ProviderClickCallback(this, 2);
      this.appleClickListener = new ProviderClickCallback(this, 5);
      this.linkClickListener = new ProviderClickCallback(this, 1);
      this.backClickListener = new ProviderClickCallback(this, 4);
      this.googleClickListener = new ProviderClickCallback(this, 3);
      synchronized (this) {
         // Only the initial-bind bit (16) is set. Every group mask below includes it, so the first
         // executeBindings fills every view, and it is the only pass that attaches the click
         // listeners.
         this.pendingFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final void onProviderClick(int id) {
      switch(id) {
      case 1:
         DelegatingAuthViewModel vippsModel = this.viewModel;
         if(vippsModel != null) {
            vippsModel.requestSignIn(AuthProvider.vipps);
         }
         break;
      case 2:
         DelegatingAuthViewModel facebookModel = this.viewModel;
         if(facebookModel != null) {
            facebookModel.requestSignIn(AuthProvider.facebook);
         }
         break;
      case 3:
         DelegatingAuthViewModel googleModel = this.viewModel;
         if(googleModel != null) {
            googleModel.requestSignIn(AuthProvider.google);
         }
         break;
      case 4:
         DelegatingAuthViewModel appleModel = this.viewModel;
         if(appleModel != null) {
            appleModel.requestSignIn(AuthProvider.apple);
         }
         break;
      case 5:
         DelegatingAuthViewModel emailModel = this.viewModel;
         if(emailModel != null) {
            emailModel.requestSignIn(AuthProvider.email);
         }
         break;
      default:
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are read and reset in one synchronized step. A change reported during binding
         // sets fresh bits that remain for the next pass instead of being cleared.
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }
      DelegatingAuthViewModel viewModel = this.viewModel;
      int gone = 8;
      String noLabel = null;
      int emailVisibility;
      UserState userState;
      int googleVisibility;
      ProviderState providerState;
      int progressVisibility;
      int facebookVisibility;
      String headline;
      LiveData providerStateData;
      int vippsVisibility;
      String details;
      int labelMissing;
      int providerStateMissing;
      int appleVisibility;
      LiveData userStateData;
      String label;
      LiveData loadingData;
      Boolean loadingValue;
      boolean loading;
      // Mask 0x1f covers bits 0 to 4; when none are set, every derived local falls back to null, 0
      // or false in the else branch below.
      if((dirtyFlags & 0x1fL) != 0L) {
         if(viewModel != null) {
            providerStateData = viewModel.providerState;
         } else {
            providerStateData = null;
         }
         // Registration slot 0 matches case 0 in onFieldChange, so a provider-state change marks
         // bit 1.
         this.updateLiveDataRegistration(0, providerStateData);
         if(providerStateData != null) {
            providerState = (ProviderState) providerStateData.getValue();
         } else {
            providerState = null;
         }
         long providerDirty = dirtyFlags & 0x19L;
         if(providerDirty != 0L) {
            List providers;
            if(providerState != null) {
               label = providerState.uid;
               providers = providerState.providers;
            } else {
               label = null;
               providers = null;
            }
            // A null uid, or a null provider state, is recorded here so that labelText becomes "-"
            // instead of null.
            if(label == null) {
               labelMissing = 1;
            } else {
               labelMissing = 0;
            }
            if(providerDirty != 0L) {
               dirtyFlags |= labelMissing != 0 ? 16384L : 8192L;
            }
            boolean hasVipps;
            boolean hasApple;
            boolean hasEmail;
            boolean hasFacebook;
            boolean hasGoogle;
            // A null provider list hides all five provider images; a value of 8 is View.GONE and 0
            // is View.VISIBLE.
            if(providers != null) {
               hasVipps = providers.contains(AuthProvider.vipps);
               hasApple = providers.contains(AuthProvider.apple);
               hasEmail = providers.contains(AuthProvider.email);
               hasFacebook = providers.contains(AuthProvider.facebook);
               hasGoogle = providers.contains(AuthProvider.google);
            } else {
               hasVipps = false;
               hasGoogle = false;
               hasApple = false;
               hasEmail = false;
               hasFacebook = false;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= hasVipps ? 256L : 128L;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= hasApple ? 17179869184L : 8589934592L;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= hasEmail ? 1024L : 512L;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= hasFacebook ? 68719476736L : 34359738368L;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= hasGoogle ? 1048576L : 524288L;
            }
            if(hasVipps) {
               vippsVisibility = 0;
            } else {
               vippsVisibility = 8;
            }
            if(hasApple) {
               appleVisibility = 0;
            } else {
               appleVisibility = 8;
            }
            if(hasEmail) {
               emailVisibility = 0;
            } else {
               emailVisibility = 8;
            }
            if(hasFacebook) {
               facebookVisibility = 0;
            } else {
               facebookVisibility = 8;
            }
            if(hasGoogle) {
               googleVisibility = 0;
            } else {
               googleVisibility = 8;
            }
         } else {
            // These defaults are never applied, because the image setters further down use the
            // same 0x19 mask that skipped this branch.
            vippsVisibility = 0;
            googleVisibility = 0;
            appleVisibility = 0;
            emailVisibility = 0;
            facebookVisibility = 0;
            labelMissing = 0;
            label = null;
         }
         if(providerState == null) {
            providerStateMissing = 1;
         } else {
            providerStateMissing = 0;
         }
         if((dirtyFlags & 0x1fL) != 0L) {
            // Provider state present sets bits 0x800 and 0x20000, which later allow the user state
            // to be checked; when the state is missing, the bits set here are ones that no later
            // test reads.
            if(providerStateMissing != 0) {
               dirtyFlags |= 0x41000L;
            } else {
               dirtyFlags |= 0x20800L;
            }
         }
         // Mask 0x1a covers the user-state bit 2 plus bits 8 and 16; the user name and email feed
         // text2 and text6.
         if((dirtyFlags & 0x1aL) != 0L) {
            if(viewModel != null) {
               userStateData = viewModel.userState;
            } else {
               userStateData = null;
            }
            this.updateLiveDataRegistration(1, userStateData);
            if(userStateData != null) {
               userState = (UserState) userStateData.getValue();
            } else {
               userState = null;
            }
            if(userState != null) {
               headline = userState.userName;
               details = userState.email;
            } else {
               details = null;
               headline = null;
            }
         } else {
            details = null;
            userStateData = null;
            userState = null;
            headline = null;
         }
         long loadingDirty = dirtyFlags & 0x1cL;
         if(loadingDirty != 0L) {
            if(viewModel != null) {
               loadingData = viewModel.delegate.getLoading();
            } else {
               loadingData = null;
            }
            this.updateLiveDataRegistration(2, loadingData);
            if(loadingData != null) {
               loadingValue = (Boolean) loadingData.getValue();
            } else {
               loadingValue = null;
            }
            // A null loading value counts as not loading, so the progress indicator is hidden (8)
            // until the LiveData holds true.
            if(loadingValue == null) {
               loading = false;
            } else {
               loading = loadingValue;
            }
            if(loadingDirty != 0L) {
               dirtyFlags |= !loading ? 268435456L : 134217728L;
            }
            progressVisibility = !loading ? 8 : 0;
         } else {
            loadingData = null;
            loading = false;
            progressVisibility = 0;
            loadingValue = null;
         }
      } else {
         details = null;
         loadingValue = null;
         providerState = null;
         label = null;
         providerStateData = null;
         userStateData = null;
         userState = null;
         headline = null;
         loadingData = null;
         emailVisibility = 0;
         facebookVisibility = 0;
         progressVisibility = 0;
         vippsVisibility = 0;
         googleVisibility = 0;
         appleVisibility = 0;
         providerStateMissing = 0;
         labelMissing = 0;
         loading = false;
      }
      // Example: a provider state whose uid is null gives labelMissing 1, so text5 shows "-"; a
      // uid of "u1" is shown as is.
      String labelText = (dirtyFlags & 0x19L) != 0L ? labelMissing != 0 ? "-" : label : noLabel;
      long userStateDirty = dirtyFlags & 0x20800L;
      int userStateMissing;
      // The user state is read again only when provider state is present, and missing user state
      // selects bit 0x100000000 instead of 0x80000000.
      if(userStateDirty != 0L) {
         if(viewModel != null) {
            userStateData = viewModel.userState;
         }
         this.updateLiveDataRegistration(1, userStateData);
         if(userStateData != null) {
            userState = (UserState) userStateData.getValue();
         }
         if(userState == null) {
            userStateMissing = 1;
         } else {
            userStateMissing = 0;
         }
         if(userStateDirty != 0L) {
            if(userStateMissing != 0) {
               dirtyFlags |= 0x100000000L;
            } else {
               dirtyFlags |= 0x80000000L;
            }
         }
      } else {
         userStateMissing = 0;
      }
      boolean confirmed;
      // Only a present user state can supply its anonymous flag as confirmed.
      if((dirtyFlags & 0x80000000L) != 0L && userState != null) {
         confirmed = userState.anonymous;
      } else {
         confirmed = false;
      }
      boolean notConfirmed;
      if((dirtyFlags & 0x20800L) != 0L) {
         // A missing user state counts as confirmed; notConfirmed is its inverse only when
         // provider state is present.
         if(userStateMissing != 0) {
            confirmed = true;
         }
         if((dirtyFlags & 0x800L) != 0L) {
            dirtyFlags |= confirmed ? 1073741824L : 536870912L;
         }
         if((dirtyFlags & 0x20000L) != 0L) {
            notConfirmed = !confirmed;
         } else {
            notConfirmed = false;
         }
      } else {
         notConfirmed = false;
         confirmed = false;
      }
      long confirmDirty = dirtyFlags & 0x1fL;
      if(confirmDirty != 0L) {
         // A missing provider state forces notConfirmed, and the result picks bit 0x40 (true) or
         // 0x20 (false).
         if(providerStateMissing != 0) {
            notConfirmed = true;
         }
         if(confirmDirty != 0L) {
            if(notConfirmed) {
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
      } else {
         notConfirmed = false;
      }
      int layoutVisibility;
      boolean completed;
      boolean notCompleted;
      // The provider state's isAnonymous is read only when notConfirmed is false (0x20) or
      // confirmed is true (0x40000000).
      if((dirtyFlags & 0x40000020L) != 0L) {
         if(viewModel != null) {
            providerStateData = viewModel.providerState;
         }
         layoutVisibility = 0;
         this.updateLiveDataRegistration(0, providerStateData);
         if(providerStateData != null) {
            providerState = (ProviderState) providerStateData.getValue();
         }
         if(providerState != null) {
            completed = providerState.isAnonymous;
         } else {
            completed = false;
         }
         if((dirtyFlags & 0x20L) != 0L) {
            notCompleted = !completed;
         } else {
            notCompleted = false;
         }
      } else {
         layoutVisibility = 0;
         completed = false;
         notCompleted = false;
      }
      long completeDirty = dirtyFlags & 0x1fL;
      if(completeDirty != 0L) {
         // A user who is not confirmed is always treated as not completed, whatever isAnonymous
         // says.
         if(notConfirmed) {
            notCompleted = true;
         }
         if(completeDirty != 0L) {
            dirtyFlags |= notCompleted ? 16777216L : 8388608L;
         }
      } else {
         notCompleted = false;
      }
      // completed stays true only when provider state is present and the user is confirmed; a
      // missing provider state then forces it back to true.
      if((dirtyFlags & 0x800L) == 0L || !confirmed) {
         completed = false;
      }
      long shownDirty = dirtyFlags & 0x1fL;
      if(shownDirty != 0L) {
         if(providerStateMissing != 0) {
            completed = true;
         }
         if(shownDirty != 0L) {
            dirtyFlags |= completed ? 65536L : 32768L;
         }
      } else {
         completed = false;
      }
      // Bits 0x8000 (not completed) and 0x800000 (notCompleted false) are the cases where loading
      // still decides a visibility, so it is read again here.
      if((dirtyFlags & 0x808000L) != 0L) {
         if(viewModel != null) {
            loadingData = viewModel.delegate.getLoading();
         }
         this.updateLiveDataRegistration(2, loadingData);
         if(loadingData != null) {
            loadingValue = (Boolean) loadingData.getValue();
         }
         if(loadingValue == null) {
            loading = false;
         } else {
            loading = loadingValue;
         }
      }
      long visibilityDirty = dirtyFlags & 0x1fL;
      int constraintVisibility;
      if(visibilityDirty != 0L) {
         boolean completedOrLoading;
         // Trace: with provider state null, notConfirmed, notCompleted and completed are all true,
         // so both layouts are hidden. With an anonymous user and isAnonymous true, the constraint
         // layout is hidden and the other layout shows unless loading.
         if(completed) {
            completedOrLoading = true;
         } else {
            completedOrLoading = loading;
         }
         if(notCompleted) {
            // loading is reused here to mean "hide layout", set when notCompleted is true or the
            // loading flag is true.
            loading = true;
         }
         if(visibilityDirty != 0L) {
            dirtyFlags |= completedOrLoading ? 4194304L : 2097152L;
         }
         if((dirtyFlags & 0x1fL) != 0L) {
            dirtyFlags |= loading ? 67108864L : 33554432L;
         }
         constraintVisibility = completedOrLoading ? 8 : 0;
         layoutVisibility = !loading ? 0 : gone;
      } else {
         constraintVisibility = 0;
      }

      // The progress indicator changes only for the loading group (bits 4, 8, 16).
      if((dirtyFlags & 0x1cL) != 0L) {
         this.progress.setVisibility(progressVisibility);
      }

      // Listeners are attached only on the initial-bind pass because bit 16 is set by nothing but
      // the constructor.
      if((dirtyFlags & 0x10L) != 0L) {
         this.button1.setOnClickListener(this.backClickListener);
         this.button2.setOnClickListener(this.appleClickListener);
         this.button3.setOnClickListener(this.collapseClickListener);
         this.button4.setOnClickListener(this.googleClickListener);
         this.button5.setOnClickListener(this.linkClickListener);
      }

      if((dirtyFlags & 0x1aL) != 0L) {
         BindingAdapters.setText(this.text2, headline);
         BindingAdapters.setText(this.text6, details);
      }

      // Provider images and the uid label share the provider mask 0x19, so their computed values
      // and these setters always run together.
      if((dirtyFlags & 0x19L) != 0L) {
         this.image1.setVisibility(appleVisibility);
         this.image2.setVisibility(emailVisibility);
         this.image3.setVisibility(facebookVisibility);
         this.image4.setVisibility(googleVisibility);
         this.image5.setVisibility(vippsVisibility);
         BindingAdapters.setText(this.text5, labelText);
      }

      if((dirtyFlags & 0x1fL) != 0L) {
         this.layout.setVisibility(layoutVisibility);
         this.constraintLayout.setVisibility(constraintVisibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only fieldId 0 from registration slots 0, 1 and 2 is recorded, as bits 1, 2 and 4; true is
      // returned only when a bit was set.
      switch(localFieldId) {
      case 0:
         if(fieldId == 0) {
            synchronized(this) {
               this.pendingFlags |= 1L;
               return true;
            }
         }
         break;
      case 1:
         if(fieldId == 0) {
            synchronized(this) {
               this.pendingFlags |= 2L;
               return true;
            }
         }
         break;
      case 2:
         if(fieldId == 0) {
            synchronized(this) {
               this.pendingFlags |= 4L;
               return true;
            }
         }
         break;
      default:
      }

      return false;
   }

   static {
      // The resource ids are layout constants and are not decoded here; each one names the slot
      // that mapBindings fills for that view.
      SparseIntArray indices = new SparseIntArray();
      viewIdIndices = indices;
      indices.put(2131362510, 17);
      viewIdIndices.put(2131362196, 18);
      viewIdIndices.put(2131362194, 19);
      viewIdIndices.put(2131362197, 20);
      viewIdIndices.put(2131362466, 21);
      viewIdIndices.put(2131362215, 22);
      viewIdIndices.put(2131362195, 23);
      viewIdIndices.put(2131362216, 24);
      viewIdIndices.put(2131362538, 25);
      viewIdIndices.put(2131361932, 26);
      viewIdIndices.put(2131361931, 27);
   }
}
