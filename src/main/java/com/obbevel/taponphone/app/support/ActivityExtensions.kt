package com.obbevel.taponphone.app.support

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.User
import app.support.AppUtils
import app.support.NfcUtils
import app.support.ObserveOnceObserver
import com.obbevel.taponphone.ui.base.AuthViewModel
import ui.base.BaseActivity

/** Runs action on each item of the intent's APP_DATA list. */
fun Activity.forEachAppDataFromIntent(intent: Intent = this.intent, action: (Any) -> Unit) =
    AppUtils.forEachAppData(this, intent, action)

/** Whether NFC is on; see NfcUtils.isNfcEnabled. */
fun Activity.isNfcEnabled(showDialog: Boolean = false, onEnabled: (() -> Unit)? = null): Boolean =
    NfcUtils.isNfcEnabled(this, showDialog, onEnabled)

/** Delivers the next value to observer, then stops observing. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    // Seen as LiveData<Any> so ObserveOnceObserver can take this same instance and remove itself
    // after one value.
    val liveData = this as LiveData<Any>
    // Tied to owner, so nothing is delivered after owner is destroyed.
    liveData.observe(owner, ObserveOnceObserver(observer as Observer<Any>, liveData))
}

/** Opens the screen that follows sign-in for user. */
fun startNextScreen(activity: BaseActivity<*>, user: User?, authViewModel: AuthViewModel) =
    AppUtils.startNextScreen(activity, user, authViewModel)
