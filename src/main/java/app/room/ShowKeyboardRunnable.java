package app.room;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.paging.PagedAdapter;
import lorvoro.ui.LorvoRoDialog;

/**
 * A posted job with two uses: for a wallet dialog it focuses the input box and opens the keyboard;
 * for a paged list it refreshes the list once the current layout pass is over.
 */
public final class ShowKeyboardRunnable implements Runnable {
    /**
     * Holds only a LorvoRoDialog or a PagedAdapter, as the two constructors allow.
     */
    public final Object target;

    public ShowKeyboardRunnable(LorvoRoDialog dialog) {
        this.target = dialog;
    }

    public ShowKeyboardRunnable(PagedAdapter adapter) {
        this.target = adapter;
    }

    @Override
    public void run() {
        // Anything that is not a dialog is treated as a PagedAdapter.
        if (target instanceof LorvoRoDialog) {
            LorvoRoDialog dialog = (LorvoRoDialog) target;
            dialog.binding.edtBox.requestFocus();
            InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a soft request; the system may still keep the keyboard closed.
            imm.showSoftInput(dialog.binding.edtBox, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ((PagedAdapter) target).notifyDataSetChanged();
        }
    }
}
