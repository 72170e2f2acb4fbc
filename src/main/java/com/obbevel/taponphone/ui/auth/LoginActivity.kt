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
import app.lorvoro.LorvoRoManager
import app.model.ActionEvent
import app.model.User
import app.support.FormValidator
import com.obbevel.taponphone.app.support.forEachAppDataFromIntent
import com.obbevel.taponphone.app.support.isNfcEnabled
import com.obbevel.taponphone.app.support.observeOnce
import com.obbevel.taponphone.app.support.startNextScreen
import auth.BaseActivity
import util.CurrencyFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import lorvoro.ui.LoadingHost
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@AndroidEntryPoint
class LoginActivity : BaseActivity<LoginBinding, LoginViewModel>(), ApiClient.ApiListener {

    override fun getLayoutId() = R.layout.activity_login
    private val model: LoginViewModel by viewModels()
    override fun getViewModel() = model
    private val progressDialog by lazy { LoadingHost(this) }
    private val apiClient by lazy { LorvoRoManager.create(this, ApiClient(this)) }
    @Inject
    lateinit var tapProvider: TapProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setConsts(CurrencyFormatter)

        forEachAppDataFromIntent(action = { data ->
            if (data is ActionEvent && data.action == ActionEvent.ActionType.APP_LOGOUT && isNfcEnabled()) {
                appDialog.showProgress("Please wait until completely logout...")
                tapProvider.attach(this, callback = LoginResultHandler(this))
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
            FormValidator.CharacterBlockValidation(null, "Username", binding.edittextUsername, null, 9)
        )
        validation.addDefaultValidations(mapOf("Password" to binding.edittextPassword))

        binding.sliderButtonUnlock.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(slideToActView: SlideToActView) {
                binding.sliderButtonUnlock.resetSlider()
                if (validation.validate()) {
                    viewModel.performLogin(this@LoginActivity, binding.edittextUsername.text.toString().trim(), binding.edittextPassword.text.toString().trim(), this@LoginActivity)
                }
            }
        }

        binding.textViewSignup.setOnClickListener(ClickHandler(this@LoginActivity))

        viewModel.loginState.observeOnce(this, LiveDataObserver(this))
    }

    override fun onActivityResult(requestCode: Int, result: ActivityResult) {
        super.onActivityResult(requestCode, result)
        appDialog.dismissProgress()
    }

    override fun onError(requestCode: Int, error: Exception?) {
        startUserSession()
    }

    override fun onPaymentFailed(requestCode: Int, errorCode: Int, errors: Map<String, String>?, obj: String?) {
        progressDialog.loadingDialog.dismissAllowingStateLoss()
        if (ApiClient.isSuccess(Endpoint.AUTH, requestCode, errorCode)) {
            apiClient.restoreProfile(obj)
        } else {
            Toast.makeText(this, "Q+: " + (if (ApiClient.isError(errorCode, errors)) ApiError.create(this@LoginActivity, errorCode, errors).message else errorCode), Toast.LENGTH_SHORT).show()
        }
        // Continue with next screen
        startUserSession()
    }

    override fun onConfirmed(requestCode: Int, input: String) {
        when (requestCode) {
            10001 -> {
                appDialog.dismissProgress()
            }
            else -> super.onConfirmed(requestCode, input)
        }
    }

    override fun onResponse(request: Any, result: Any?) {
        super.onResponse(request, result)
        if (result is User) {
            viewModel.user = result
            if (binding.edittextBank.text.toString().trim().equals("commercial", true) &&
                result.walletAuth != null && !result.walletAuth.equals("-", false)) {
                apiClient.setDeviceId(result.wlMid)
                apiClient.connector.authenticate(this, progressDialog, result.walletAuth, result.walletCert, result.walletDigest)
            } else {
                // Continue with next screen
                startUserSession()
            }
        }
    }

    fun startUserSession() {
        lifecycleScope.launch {
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { LoginViewModel.login(viewModel, binding.edittextBank.text.toString().trim(), null, null, it, 2) }
                startNextScreen(this@LoginActivity, viewModel.user, viewModel)
            } catch (e: Exception) {
                appDialog.show(DialogManager.DialogType.ERROR, 0, getString(R.string.error), getString(R.string.db_error), listener = this@LoginActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.layoutAlert.visibility = if (isNfcEnabled()) View.GONE else View.VISIBLE
    }

    override fun onRequestStarted(pid: Int) {
        // authenticate() has already shown the progress dialog
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }
}
