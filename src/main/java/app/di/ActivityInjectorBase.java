/*
 * Gathers every per-screen injector interface with Hilt's activity component and view model
 * factory entry point into one abstract base, so AppComponent.ActivityComponent can implement them
 * all by extending it.
 */
package app.di;

import auth.LoginActivityInjector;
import app.txdetails.TxDetailsInjector;
import app.home.actions.HomeActivityInjector;
import password.PasswordActivityInjector;
import profile.ProfileActivityInjector;
import app.receipt.ReceiptInjector;
import app.cymero.ComponentInjector;
import settlement.SettlementActivityInjector;
import signature.SignatureActivityInjector;
import splash.SplashActivityInjector;
import transactions.TransactionsActivityInjector;

/**
 * Declares no members of its own; each inject method comes from an interface above and is
 * implemented in AppComponent.ActivityComponent.
 */
public abstract class ActivityInjectorBase implements LoginActivityInjector,
    TxDetailsInjector, HomeActivityInjector, PasswordActivityInjector, ProfileActivityInjector,
    ReceiptInjector, ComponentInjector, SettlementActivityInjector, SignatureActivityInjector,
    SplashActivityInjector, TransactionsActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
