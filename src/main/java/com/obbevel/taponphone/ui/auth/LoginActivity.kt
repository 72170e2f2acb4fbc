package com.obbevel.taponphone.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ncorti.slidetoact.SlideToActView
import com.obbevel.taponphone.R
import api.ApiClient
import api.ApiError
import api.Endpoint
import apk.install.TapProvider
import app.callbacks.ClickHandler
import app.callbacks.LiveDataObserver
import app.databinding.LoginBinding
import app.di.AppConfig
import app.dialog.DialogManager
import app.model.ActionEvent
import app.model.User
import app.support.FormValidator
import com.obbevel.taponphone.app.support.forEachAppDataFromIntent
import com.obbevel.taponphone.app.support.isNfcEnabled
import com.obbevel.taponphone.app.support.observeOnce
import com.obbevel.taponphone.app.support.startNextScreen
import ui.base.BaseActivity
import com.obbevel.taponphone.util.CurrencyFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : BaseActivity<LoginBinding>() {

    override val layoutId = R.layout.activity_login
    override val viewModel: LoginViewModel by viewModels()
    @Inject
    lateinit var tapProvider: TapProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setConsts(CurrencyFormatter)

        forEachAppDataFromIntent(action = { data ->
            if (data is ActionEvent && data.action == ActionEvent.ActionType.APP_LOGOUT && isNfcEnabled()) {
                dialogManager.showProgress("Please wait until completely logout...")
                tapProvider.attach(this, callback = LogoutCallback(this))
            }
        })

        if (AppConfig.APP_SIMULATION == 1) {
            binding.edittextBank.setText("")
            binding.edittextUsername.setText("")
            binding.edittextPassword.setText("")
        }

        val validation = FormValidator()
        validation.addValidation(FormValidator.RequiredValidation("Bank", binding.edittextBank))
        validation.addValidation(FormValidator.MinLengthValidation(3, "Bank", binding.edittextBank))
        validation.addValidation(
            FormValidator.ListValidation(arrayListOf("commercial"), true, "Bank", binding.edittextBank, getString(R.string.bank_invalid))
        )
        validation.addValidation(FormValidator.RequiredValidation("Username", binding.edittextUsername))
        validation.addValidation(FormValidator.MinLengthValidation(4, "Username", binding.edittextUsername))
        validation.addValidation(
            FormValidator.CharacterBlockValidation(fieldLabel = "Username", editText = binding.edittextUsername)
        )
        validation.addDefaultValidations(mapOf("Password" to binding.edittextPassword))

        binding.sliderButtonUnlock.setOnSlideCompleteListener(object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(slideToActView: SlideToActView) {
                binding.sliderButtonUnlock.resetSlider()
                if (validation.validate()) {
                    viewModel.performLogin(this@LoginActivity, binding.edittextUsername.text.toString().trim(), binding.edittextPassword.text.toString().trim(), this@LoginActivity)
                }
            }
        })

        binding.textViewSignup.setOnClickListener(ClickHandler(this@LoginActivity))

        viewModel.loginState.observeOnce(this, LiveDataObserver(this))
    }

    override fun onActivityResult(requestCode: Int, result: ActivityResult) {
        super.onActivityResult(requestCode, result)
        dialogManager.dismissProgress()
    }

    override fun onRequestError(requestCode: Int, error: Exception?) {
        startUserSession()
    }

    override fun onRequestFailed(requestCode: Int, errorCode: Int, errors: Map<String, Array<String>?>?, obj: String?) {
        progressDialog.fragment.dismissAllowingStateLoss()
        if (ApiClient.isSuccess(Endpoint.AUTH, requestCode, errorCode)) {
            apiClient.onAuthenticated(obj)
        } else {
            Toast.makeText(this, "Q+: " + (if (ApiClient.isError(errorCode, errors)) ApiError.create(this@LoginActivity, errorCode, errors).message else errorCode), Toast.LENGTH_SHORT).show()
        }
        // Continue with next screen
        startUserSession()
    }

    override fun onInputReceived(requestCode: Int, input: String) {
        when (requestCode) {
            10001 -> {
                dialogManager.dismissCheckProgress()
            }
            else -> super.onInputReceived(requestCode, input)
        }
    }

    override fun onApiResponse(request: Any, result: Any?) {
        super.onApiResponse(request, result)
        if (result is User) {
            viewModel.user = result
            if (binding.edittextBank.text.toString().trim().equals("commercial", true) &&
                result.walletAuth != null && !result.walletAuth.equals("-", false)) {
                apiClient.queryStatus(result.wlMid)
                apiClient.authenticator.authenticate(this, progressDialog, result.walletAuth, result.walletCert, result.walletDigest)
            } else {
                // Continue with next screen
                startUserSession()
            }
        }
    }

    fun startUserSession() {
        lifecycleScope.launch {
            try {
                viewModel.login(binding.edittextBank.text.toString().trim())
                startNextScreen(this@LoginActivity, viewModel.user, viewModel)
            } catch (e: Exception) {
                dialogManager.showDialog(DialogManager.DialogType.ERROR, 0, getString(R.string.error), getString(R.string.db_error), listener = this@LoginActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.layoutAlert.visibility = if (isNfcEnabled()) View.GONE else View.VISIBLE
    }
}
