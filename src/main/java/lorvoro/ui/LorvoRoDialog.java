/*
 * Shows a full-screen, transparent, undimmed dialog fragment whose one layout a type code reshapes
 * into error, progress, yes/no prompt, text input, success or info forms, plus two standalone
 * helpers for a date picker and a bottom-anchored payment-method picker. present stores the id,
 * type, title, message and listener in fields and adds the fragment, and onCreateView reads those
 * fields later, so they must be set before the view is built. The isVisible flag, set in present
 * and cleared in onDismiss, stops one instance from being presented twice at once. All buttons
 * share one click handler that forwards the caller's id and the pressed view to the listener.
 */
package lorvoro.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.home.actions.PaymentMethodSelectListener;

import app.lorvoro.ui.AppColors;
import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.AppStyles;

import app.room.ShowKeyboardRunnable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import databinding.DialogBinding;
import app.binding.PickerBinding;

import config.LocaleHelper;

public class LorvoRoDialog extends DialogFragment {
    /**
     * Read by onCreateView to pick the form; a value matching no DIALOG_ constant keeps the
     * layout's default look.
     */
    public int type;
    /**
     * Caller-chosen id handed back unchanged to the listener, so one listener can tell several
     * dialogs apart.
     */
    public int cid;
    public String title;
    public String message;
    /**
     * present never sets this, so it stays false unless a caller assigns it before onCreateView
     * passes it to setCancelable.
     */
    public boolean cancelable;
    public boolean isVisible;
    public static String TAG = "LorvoRoDialog";

    public static final int DIALOG_ERROR=1;
    public static final int DIALOG_PROGRESS=2;
    private static final int DIALOG_PROMPT=3;
    public static final int DIALOG_SUCCESS=4;
    public static final int DIALOG_INPUT=5;
    private static final int DIALOG_INFO=6;
    public DialogButtonListener listener;
    public DialogBinding binding;

    public LorvoRoDialog()
    {

    }


    private TextView alertLayout;

    /**
     * When the listener returns true the dialog closes; the OK button closes it whatever the
     * listener returns, and with no listener OK is the only button that closes it.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(listener!=null)
            {
               if(listener.onDialogClick(cid,view))
                   dismiss(); //success
            }

           if(view.getId()==binding.btnOk.getId())
               dismiss(); //always dismiss

        }
    };

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, so the delayed
     * hide runs on that thread.
     */
    private Handler alertHandler=new Handler();

    private Runnable alertRunnable=new Runnable() {
        @Override
        public void run() {
            // Hides whichever view the most recent showAlert stored.
            getAlertLayout(LorvoRoDialog.this).setVisibility(View.GONE);
        }
    };

    public static TextView getAlertLayout(LorvoRoDialog dialogFragment)
    {
        return dialogFragment.alertLayout;
    }


    /**
     * Shows message in infoLayout for duration milliseconds. Any pending hide is cancelled first,
     * so a call at 0 ms with 3000 and another at 2000 ms with 3000 keep the view up until 5000 ms.
     */
    public void showAlert(TextView infoLayout,String message,long duration)
    {
        alertHandler.removeCallbacks(alertRunnable);
        this.alertLayout=infoLayout;
        infoLayout.setVisibility(View.VISIBLE);
        alertLayout.setText(message);
        alertHandler.postDelayed(alertRunnable,duration);

    }



    public boolean isYesButton(View view)
    {
       // Compares against this dialog's own binding, so it needs onCreateView to have run and is
       // true only for its Yes button.
       return view.getId()==binding.btnYes.getId();
    }

    public void showError(Activity activity,String message)
    {
        // Id 0 and no listener, so only the OK button closes it, apart from what cancelable
        // allows.
        present(activity,0,DIALOG_ERROR, activity.getString(AppStrings.text_error),message,null);
    }

    public void showInfo(Activity activity,String message,DialogButtonListener listener)
    {
        // Uses the prompt form, so Yes and No replace OK; with a null listener neither button
        // closes it.
        present(activity,0,DIALOG_PROMPT,activity.getString(AppStrings.text_infomation),message,listener);
    }



    public interface DialogButtonListener
    {
         /**
          * Return true to have the dialog dismissed after this click; cid is the value given to
          * present.
          */
         boolean onDialogClick(int cid, View button);
    }


    public void present(Activity activity, int cid,int type,String title,String message,DialogButtonListener listener)
    {
        // A second call while shown is ignored entirely, including its new text and listener.
        if(isVisible)
            return; //ShowOnce

        isVisible=true;
        this.cid=cid;
        this.type=type;
        this.title=title;
        this.message=message;
        this.listener=listener;
        show(activity.getFragmentManager(),TAG);


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Transparent window background and zero dim leave the layout to draw its own backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets present show this instance again.
        isVisible=false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment framework attaches the returned root itself.
        binding= DataBindingUtil.inflate(inflater, AppLayouts.qp_dialog, null,false);
        // On API 22 and below with the "si" language set, every TextView in the tree gets the
        // bundled asset font.
        if ((Build.VERSION.SDK_INT <= 22) && (LocaleHelper.getLocale(getActivity()).lang.equals("si"))) {
            ViewUtils.setFontRecursive(getActivity(), binding.getRoot());

        }
        binding.txtTitle.setText(title);
        binding.txtMessage.setText(message);
        binding.btnOk.setOnClickListener(onClickListener);
        binding.btnYes.setOnClickListener(onClickListener);
        binding.btnNo.setOnClickListener(onClickListener);
        binding.btnConfirm.setOnClickListener(onClickListener);
        binding.btnCancel.setOnClickListener(onClickListener);
        // Applied here, not in present, so a value assigned between present and view creation
        // still counts.
        setCancelable(this.cancelable);

        // The type branches are independent and only change visibility or title colour on top of
        // the layout defaults; DIALOG_ERROR has no branch and so shows those defaults.
        if(this.type==DIALOG_PROGRESS)
        {
            // With the buttons hidden no click path closes a progress dialog; code must dismiss
            // it.
            binding.btnLayout.setVisibility(View.GONE);
            binding.txtTitle.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.imgLogo.setVisibility(View.VISIBLE);
        }

        if(this.type==DIALOG_PROMPT)
        {
            binding.txtTitle.setTextColor(getResources().getColor(AppColors.light_blue));
            binding.btnOk.setVisibility(View.GONE);
            binding.btnYes.setVisibility(View.VISIBLE);
            binding.btnNo.setVisibility(View.VISIBLE);
        }

        if(this.type==DIALOG_INPUT)
        {
            binding.txtTitle.setTextColor(getResources().getColor(AppColors.light_blue));
            binding.edtBox.setVisibility(View.VISIBLE);
            binding.btnOk.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.VISIBLE);
            // Posted to the edit box's queue, so the runnable runs only after this method has
            // returned the view.
            binding.edtBox.post(new ShowKeyboardRunnable(this));
        }

        if(this.type==DIALOG_SUCCESS)
        {
            binding.txtTitle.setTextColor(getResources().getColor(AppColors.alert_green));
        }

        if(this.type==DIALOG_INFO)
        {
            binding.txtTitle.setTextColor(getResources().getColor(AppColors.light_blue));
        }

        return binding.getRoot();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, instead of throwing; the dialog may then not survive a restore.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

            // Any other state error is only logged and the dialog does not appear.
            e.printStackTrace();
        }
    }



    public interface DateSelectListener
    {
        void onDateSelected(String date, Date time);
    }


    @Override
    public void onStart() {
        super.onStart();

            Dialog dialog = getDialog();

            if (dialog != null) {
                // Stretches the window over the whole screen once it exists; before onStart
                // getDialog can be null.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

    }


    /**
     * Opens a platform date picker set to today; a maxDate or minDate of zero or below leaves that
     * bound unset. The chosen day reaches the listener both formatted with format and as a Date at
     * local midnight.
     */
    public static void showDatePicker(Activity mContext,long maxDate,long minDate,String format,final DateSelectListener lorvoroDateListener)
    {

        DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based like DatePicker's, so they pass straight through;
                // set does not clear milliseconds, so an instance taken at 10:15:30.250 yields
                // 00:00:00.250.
                c.set(year, month, dayOfMonth, 0, 0, 0);
                // Uses the default locale; an invalid pattern throws IllegalArgumentException
                // inside the callback rather than when the picker opens.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                String strDate = sdf.format(c.getTime());
                lorvoroDateListener.onDateSelected(strDate,c.getTime());
            }
        };


        Calendar calendar=Calendar.getInstance();

        DatePickerDialog picker =new DatePickerDialog(mContext, AppStyles.Theme_AppCompat_Light_Dialog,listener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

        if(maxDate>0)
           picker.getDatePicker().setMaxDate(maxDate);

        if(minDate>0)
            picker.getDatePicker().setMinDate(minDate);

        picker.show();

    }

    public interface PickerCallback
    {

    }

    /**
     * Builds a full-width sheet at the bottom of the screen that reveals only the payment rows
     * whose constants appear in options; duplicates just show the same row again, and rows for
     * absent constants keep the layout's default visibility.
     */
    public static void showPicker(Activity activity,String title,List<Integer> options,final PickerCallback pickerDialogListener)
    {
        final Dialog dialog =new Dialog(activity, AppStyles.DialogSlideAnim);
        LayoutInflater inflater=activity.getLayoutInflater();
        final PickerBinding binding= DataBindingUtil.inflate(inflater, AppLayouts.qp_picker_wallet, null,false);
        if ((Build.VERSION.SDK_INT <= 22) && (LocaleHelper.getLocale(activity).lang.equals("si"))) {
            ViewUtils.setFontRecursive(activity, binding.getRoot());

        }

        for(Integer option:options)
        {
            if(option.equals(PaymentConstants.CARD))
            {
                binding.rowCard.setVisibility(View.VISIBLE);
            }
            if(option.equals(PaymentConstants.WALLET_ALIPAY))
            {
                binding.rowAlipay.setVisibility(View.VISIBLE);
            }
            if(option.equals(PaymentConstants.WALLET_LORVORO))
            {
                binding.rowLorvoRo.setVisibility(View.VISIBLE);
            }
        }

        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before any callback, then the row id decides which constant is
                // reported. pickerDialogListener is cast to PaymentMethodSelectListener, so
                // callers must pass an object implementing that interface.
                dialog.dismiss();
                if(v.getId()==binding.rowCard.getId())
                {
                    ((PaymentMethodSelectListener) pickerDialogListener).onPicked(PaymentConstants.CARD);
                }

                if(v.getId()==binding.rowAlipay.getId())
                {
                    ((PaymentMethodSelectListener) pickerDialogListener).onPicked(PaymentConstants.WALLET_ALIPAY);
                }

                if(v.getId()==binding.rowLorvoRo.getId())
                {
                    ((PaymentMethodSelectListener) pickerDialogListener).onPicked(PaymentConstants.WALLET_LORVORO);
                }

            }
        };

        binding.rowCard.setOnClickListener(clickListener);
        binding.rowAlipay.setOnClickListener(clickListener);
        binding.rowLorvoRo.setOnClickListener(clickListener);

        binding.txtTitle.setText(title);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Both back press and a touch outside close the sheet without calling the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


}
