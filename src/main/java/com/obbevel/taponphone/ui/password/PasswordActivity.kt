/*
 * This screen changes the user's password. onCreate builds a FormValidator with default checks on
 * the current, new and confirm fields, plus a check that the new and confirm fields match. It
 * hands the validator to the submit button's click listener. Server replies arrive in onResponse.
 * On a success reply it shows a dialog and resyncs the user. On back, an error dialog is shown
 * when back is blocked.
 */
package com.obbevel.taponphone.ui.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevel.taponphone.R
import app.callbacks.ViewClickListener
import app.dialog.DialogManager
import app.support.FormValidator
import app.databinding.ChangePasswordBinding as PasswordBinding
import kotlinx.coroutines.launch
import password.BaseActivity
import payment.response.ChangePasswordResponse as SuccessResponse

class PasswordActivity : BaseActivity<PasswordBinding, PasswordViewModel>() {

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes. getViewModel passes this instance to BaseActivity.
     */
    private val viewModelDelegate: PasswordViewModel by viewModels()
    override fun getViewModel(): PasswordViewModel = viewModelDelegate

    override fun getLayoutId(): Int = R.layout.activity_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindBackButton(binding.buttonBack)

        FormValidator().apply {
            addDefaultValidations(
                mapOf(
                    "Current password" to binding.editTextCurrentPassword,
                    "New password" to binding.editTextNewPassword,
                    "Confirm password" to binding.editTextConfirmPassword
                )
            )
            // The match check applies on top of the default checks, which cover all three fields.
            addValidation(FormValidator.MatchValidation("New password", binding.editTextNewPassword, "Confirm password", binding.editTextConfirmPassword, null, 16))
        }.also {
            // The validator is built once in onCreate and reused for every submit click. The
            // listener receives both the validator and this activity.
            binding.buttonSubmit.setOnClickListener(ViewClickListener(it, this))
        }
    }

    /**
     * super runs first, so BaseActivity's shared handling happens before the success case. Any
     * other reply type matches no branch and does nothing here.
     */
    override fun onResponse(type: Any?, apiData: Any?) {
        super.onResponse(type, apiData)
        when(apiData) {
            is SuccessResponse -> {
                // The dialog reports back to this activity, which is passed as its listener.
                appDialog.show(
                    DialogManager.DialogType.SUCCESS,
                    100,
                    title = getString(R.string.success),
                    message = getString(R.string.password_change_success),
                    false,
                    listener = this
                )
                // syncUser runs in lifecycleScope, so it is tied to this activity's lifecycle. It
                // starts right after the dialog is shown, without waiting for the user to dismiss
                // it.
                lifecycleScope.launch {
                    viewModel.syncUser()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed(), which does nothing while back is blocked (the
        // forced password change), so the alert is shown on this screen.
        if (isBlockBack)
            appDialog.show(
                DialogManager.DialogType.ERROR,
                0,
                title = getString(R.string.error),
                message = getString(R.string.change_password),
                listener = this
            )
    }

}
