package app.di;

import auth.LoginActivityInjector;
import details.TxDetailsActivityInjector;
import app.home.actions.HomeActivityInjector;
import password.PasswordActivityInjector;
import profile.ProfileActivityInjector;
import receipt.ReceiptActivityInjector;
import cymero.CymeRoActivityInjector;
import settlement.SettlementActivityInjector;
import signature.SignatureActivityInjector;
import splash.SplashActivityInjector;
import transactions.TransactionsActivityInjector;

/**
 * Combines every per-activity injector interface with the Hilt activity component contracts.
 * Adding an activity needs its injector interface here and an implementation in ActivityComponent.
 */
public abstract class ActivityInjectorBase implements LoginActivityInjector,
    TxDetailsActivityInjector, HomeActivityInjector, PasswordActivityInjector, ProfileActivityInjector,
    ReceiptActivityInjector, CymeRoActivityInjector, SettlementActivityInjector, SignatureActivityInjector,
    SplashActivityInjector, TransactionsActivityInjector, c8.a_2, e8.a_2.a_3,
    g8.a_2 {
}
