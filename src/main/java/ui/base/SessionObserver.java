/*
 * Stores each observed User, null included, in SessionTracker, and on null shows an error dialog
 * with id 1002, which BaseActivity.onCancelled answers by logging out.
 */
package ui.base;

import androidx.lifecycle.Observer;

import com.obbevel.taponphone.R;

import app.dialog.DialogManager;
import app.model.User;
import session.SessionTracker;

public final class SessionObserver<T> implements Observer<T> {
   public final BaseActivity baseActivity;

   public SessionObserver(BaseActivity baseActivity) {
      this.baseActivity = baseActivity;
   }

   @Override
   public final void onChanged(T obj) {
      // The cast throws ClassCastException if the value is not a User; a null value casts without
      // error.
      User it = (User)obj;
      SessionTracker.INSTANCE.setSession(it);
      if (it == null) {
         DialogManager appDialog = this.baseActivity.getAppDialog();
         DialogManager.DialogType dialogType = DialogManager.DialogType.ERROR;

         String string = this.baseActivity.getString(R.string.error);
         String string2 = this.baseActivity.getString(R.string.session_not_available);

         appDialog.show(dialogType, 1002, string, string2, false, null, null, this.baseActivity);
      }
   }
}
