package lorvoro.ui;

import android.app.Activity;

/**
 * LorvoRoDialog preset to the progress layout with no title or listener.
 */
public class ProgressDialog extends LorvoRoDialog {


       public ProgressDialog()
       {

       }

    public void showProgress(Activity activity,String message)
    {
        super.present(activity,0,DIALOG_PROGRESS,null,message,null);
    }

    public void show(Activity activity,String message)
    {
        showProgress(activity,message);
    }

    /**
     * Closes the dialog if it was shown; a progress dialog that never showed has nothing to close.
     */
    @Override
    public void dismiss()
    {
        if(isVisible)
            super.dismiss();
    }

}
