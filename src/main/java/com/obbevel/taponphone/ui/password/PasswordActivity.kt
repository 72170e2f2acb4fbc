package com.obbevel.taponphone.ui.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevel.taponphone.R
import app.callbacks.ViewClickListener
import app.dialog.DialogManager
import app.support.FormValidator
import databinding.PasswordBinding
import kotlinx.coroutines.launch
import base.BaseActivity
import response.SuccessResponse

class PasswordActivity : BaseActivity<PasswordBinding, PasswordViewModel>() {

    override val viewModel: PasswordViewModel by viewModels()

    override val layoutId: Int = R.layout.activity_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackButton(binding.buttonBack)

        // The three fields get the default checks, keyed by the label used in messages; the match
        // check below then requires the new and confirm entries to be equal.
        FormValidator().apply {
            addDefaultValidations(
                mapOf(
                    "Current password" to binding.editTextCurrentPassword,
                    "New password" to binding.editTextNewPassword,
                    "Confirm password" to binding.editTextConfirmPassword
                )
            )
            addValidation(FormValidator.MatchValidation("New password", binding.editTextNewPassword, "Confirm password", binding.editTextConfirmPassword))
        }.also {
            // The validator is handed to the click listener, so a submit tap runs every check in
            // this chain.
            binding.buttonSubmit.setOnClickListener(ViewClickListener(it, this))
        }
    }

    override fun onApiSuccess(type: Any, apiData: Any?) {
        super.onApiSuccess(type, apiData)
        when(apiData) {
            is SuccessResponse -> {
                // Only a SuccessResponse shows the dialog; other payloads pass through to the base
                // handler alone.
                dialogManager.show(
                    DialogManager.DialogType.SUCCESS,
                    100,
                    title = getString(R.string.success),
                    message = getString(R.string.password_change_success),
                    false,
                    anchorView = this
                )
                // The user is re-synced after the success dialog opens, in lifecycleScope so the
                // call stops if the screen is destroyed.
                lifecycleScope.launch {
                    viewModel.syncUser()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed(), so the alert is shown while the activity is
        // already finishing.
        if (shouldShowAlert())
            dialogManager.show(
                DialogManager.DialogType.ERROR,
                0,
                title = getString(R.string.error),
                message = getString(R.string.change_password),
                anchorView = this
            )
    }

}
