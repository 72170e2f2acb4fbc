/*
 * Wires the app's object graph in nested scopes. AppComponent holds the ApplicationContextModule;
 * each ActivityRetainedComponent it builds owns one retained lifecycle and makes
 * ActivityComponents, which fill activity fields and give Hilt a view model factory factory
 * holding twelve view model keys and a ViewModelComponentBuilder. Once a SavedStateHandle is
 * supplied, that builder yields a ViewModelComponent whose map of ViewModelProvider entries
 * constructs the view models. The service, repository, TapProvider and ApiTask factories build new
 * objects on each call, while the database is shared through DatabaseProvider.
 */
package app.di;

import data.repository.continuations.TransactionRepository;
import data.repository.continuations.UserRepository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

import com.obbevel.taponphone.HiltApplication;
import com.obbevel.taponphone.data.db.AppDatabase;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.auth.LoginViewModel;
import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.details.TxDetailsViewModel;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.home.HomeViewModel;
import com.obbevel.taponphone.ui.password.PasswordActivity;
import com.obbevel.taponphone.ui.password.PasswordViewModel;
import com.obbevel.taponphone.ui.profile.ProfileActivity;
import com.obbevel.taponphone.ui.profile.ProfileViewModel;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptViewModel;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;
import com.obbevel.taponphone.ui.cymero.CymeRoViewModel;
import com.obbevel.taponphone.ui.settlement.SettlementActivity;
import com.obbevel.taponphone.ui.settlement.SettlementViewModel;
import com.obbevel.taponphone.ui.signature.SignatureActivity;
import com.obbevel.taponphone.ui.signature.SignatureViewModel;
import com.obbevel.taponphone.ui.splash.SplashActivity;
import com.obbevel.taponphone.ui.splash.SplashViewModel;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsViewModel;

import app.download.ApiService;
import app.download.ConnectionInterceptor;
import app.network3.ApiTask;
import app.network3.NetworkConfig;
import app.support.PreferencesProvider;
import apk.install.TapProvider;

import java.util.Map;
import java.util.Objects;

/**
 * Root, application-wide component; BaseApplication builds it through AppComponent.Builder.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Wraps the Application; every Context and Application this component hands out is taken from
   * it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Points at this instance and is passed to each nested builder, component and provider so they
   * can reach the static provide methods.
   */
  private final AppComponent singletonC = this;

  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  @Override
  public void inject(HiltApplication application) {
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each returned builder makes an independent ActivityRetainedComponent, all sharing this root.
    return new ActivityRetainedComponentBuilder(singletonC);
  }

  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponent singletonC;

    public ActivityRetainedComponentBuilder(AppComponent singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Every call returns a new component with its own lifecycle provider, so two builds never
     * share a lifecycle.
     */
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      return new ActivityRetainedComponent(singletonC);
    }
  }

  /**
   * Collects the SavedStateHandle before building a ViewModelComponent. build() fails if
   * savedStateHandle() was never called.
   */
  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    /**
     * Created by ActivityComponent.getHiltInternalFactoryFactory and tied to that activity's
     * retained component, so every view model component it builds shares that parent.
     */
    public ViewModelComponentBuilder(AppComponent singletonC,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // Rejects null right away, so a bad handle fails here rather than later in build().
      Objects.requireNonNull(savedStateHandle);
      this.savedStateHandle = savedStateHandle;
      return this;
    }

    public dagger.hilt.android.components.ViewModelComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponent(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Same pattern as ViewModelComponentBuilder: activity(...) must be called before build(), or
   * build() throws.
   */
  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private Activity activity;

    public ActivityComponentBuilder(AppComponent singletonC,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null activity throws NullPointerException here instead of reaching build().
     */
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    public dagger.hilt.android.components.ActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Lives for one view model scope; its constructor makes all twelve providers at once, but a view
   * model is only constructed when its provider's get() runs.
   */
  public static final class ViewModelComponent extends ViewModelComponentBase {
    private final AppComponent singletonC;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private final ViewModelComponent viewModelCImpl = this;

    /**
     * Each provider below creates a new view model on every get(); none is wrapped in a caching
     * provider.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<PasswordViewModel> passwordViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ReceiptViewModel> receiptViewModelProvider;

    private Provider<CymeRoViewModel> cymeRoViewModelProvider;

    private Provider<SettlementViewModel> settlementViewModelProvider;

    private Provider<SignatureViewModel> signatureViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TransactionsViewModel> transactionsViewModelProvider;

    private Provider<TxDetailsViewModel> txDetailsViewModelProvider;

    public ViewModelComponent(AppComponent singletonC,
        ActivityRetainedComponent activityRetainedCImpl, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Ids 0 to 11 follow the order of the map keys in getHiltViewModelMap() and of the key
      // array in ActivityComponent.getHiltInternalFactoryFactory().
      this.authViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.homeViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.loginViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.passwordViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.profileViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.receiptViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.cymeRoViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.settlementViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.signatureViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.splashViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.transactionsViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.txDetailsViewModelProvider = new ViewModelProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      com.google.common.base.Preconditions.checkArgument(12 >= 0, "expectedSize");
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(12);
      // Keys are fully qualified class names. They must exactly match the names in
      // ActivityComponent.getHiltInternalFactoryFactory(), or the view model is not found.
      mapBuilder.put("com.obbevel.taponphone.ui.base.AuthViewModel", authViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.home.HomeViewModel", homeViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.auth.LoginViewModel", loginViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.password.PasswordViewModel", passwordViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.profile.ProfileViewModel", profileViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.receipt.ReceiptViewModel", receiptViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.cymero.CymeRoViewModel", cymeRoViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.settlement.SettlementViewModel", settlementViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.signature.SignatureViewModel", signatureViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.splash.SplashViewModel", splashViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.transactions.TransactionsViewModel", transactionsViewModelProvider);
      mapBuilder.put("com.obbevel.taponphone.ui.details.TxDetailsViewModel", txDetailsViewModelProvider);
      // ImmutableMap's build() throws IllegalArgumentException on a repeated key, so a new view
      // model needs a name not used above.
      return mapBuilder.build();
    }

    /**
     * Each call builds a new UserRepository with its own ApiService, the shared AppDatabase and a
     * new PreferencesProvider on the application Context, so no two view models share a repository
     * instance.
     */
    public final UserRepository getRepositoryBundle() {
      return new UserRepository(AppComponent.provideApiService(singletonC),
          AppComponent.provideAppDatabase(singletonC),
          new PreferencesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.provideApplicationContextModule(singletonC))));
    }

    /**
     * Builds a new TransactionRepository with a second ApiService, so a view model that takes both
     * repositories ends up with two separate HTTP clients.
     */
    public final TransactionRepository getSessionHelper() {
      return new TransactionRepository(AppComponent.provideApiService(singletonC));
    }

    /**
     * One provider class serves all twelve view models: the id fixed at construction picks which
     * one get() builds.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {
      private final AppComponent singletonC;

      private final ActivityRetainedComponent activityRetainedCImpl;

      private final ViewModelComponent viewModelCImpl;

      private final int id;

      public ViewModelProvider(AppComponent singletonC, ActivityRetainedComponent activityRetainedCImpl,
          ViewModelComponent viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases 0 to 4 and 9 pass only the UserRepository; cases 5 to 8, 10 and 11 also pass a
        // TransactionRepository. For example, id 7 builds a SettlementViewModel with a new
        // repository of each kind.
        switch (id) {
          case 0: // com.obbevel.taponphone.ui.base.AuthViewModel 
          return (T) new AuthViewModel(viewModelCImpl.getRepositoryBundle());

          case 1: // com.obbevel.taponphone.ui.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.getRepositoryBundle());

          case 2: // com.obbevel.taponphone.ui.auth.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.getRepositoryBundle());

          case 3: // com.obbevel.taponphone.ui.password.PasswordViewModel 
          return (T) new PasswordViewModel(viewModelCImpl.getRepositoryBundle());

          case 4: // com.obbevel.taponphone.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel(viewModelCImpl.getRepositoryBundle());

          case 5: // com.obbevel.taponphone.ui.receipt.ReceiptViewModel 
          return (T) new ReceiptViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          case 6: // com.obbevel.taponphone.ui.cymero.CymeRoViewModel 
          return (T) new CymeRoViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          case 7: // com.obbevel.taponphone.ui.settlement.SettlementViewModel 
          return (T) new SettlementViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          case 8: // com.obbevel.taponphone.ui.signature.SignatureViewModel 
          return (T) new SignatureViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          case 9: // com.obbevel.taponphone.ui.splash.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.getRepositoryBundle());

          case 10: // com.obbevel.taponphone.ui.transactions.TransactionsViewModel 
          return (T) new TransactionsViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          case 11: // com.obbevel.taponphone.ui.details.TxDetailsViewModel 
          return (T) new TxDetailsViewModel(viewModelCImpl.getRepositoryBundle(), viewModelCImpl.getSessionHelper());

          // Only reached with an id outside 0 to 11, which the ViewModelComponent constructor
          // never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives for one activity; the inject methods set fields on the activity they receive, and those
   * with empty bodies leave it unchanged.
   */
  public static final class ActivityComponent extends ActivityInjectorBase {
    private final AppComponent singletonC;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private final ActivityComponent activityCImpl = this;

    public ActivityComponent(AppComponent singletonC,
        ActivityRetainedComponent activityRetainedCImpl, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      // Each injection builds a new TapProvider rather than reusing one.
      activity.tapProvider = AppComponent.provideTapProvider(singletonC);
    }

    @Override
    public void injectSignatureActivity(SignatureActivity activity) {
    }

    @Override
    public void injectActivity(CymeRoActivity activity) {
      // Gets two fields, both new objects: a TapProvider and an ApiTask.
      activity.tapProvider = AppComponent.provideTapProvider(singletonC);
      activity.apiTask = AppComponent.provideApiTask(singletonC);
    }

    @Override
    public void inject(TxDetailsActivity activity) {
    }

    @Override
    public void injectTransactionsActivity(TransactionsActivity activity) {
    }

    @Override
    public void injectSettlementActivity(SettlementActivity activity) {
    }

    @Override
    public void inject(ReceiptActivity activity) {
    }

    @Override
    public void injectPasswordActivity(PasswordActivity activity) {
    }

    @Override
    public void inject(HomeActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      activity.tapProvider = AppComponent.provideTapProvider(singletonC);
    }

    @Override
    public void injectProfileActivity(ProfileActivity activity) {
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.provideApplicationContextModule(singletonC));
      // Throws NullPointerException with this message if the module yields no Application.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // Holds the last six of the twelve keys; the first six are written directly below.
      String[] remainingKeys = {"com.obbevel.taponphone.ui.cymero.CymeRoViewModel",
          "com.obbevel.taponphone.ui.settlement.SettlementViewModel",
          "com.obbevel.taponphone.ui.signature.SignatureViewModel",
          "com.obbevel.taponphone.ui.splash.SplashViewModel",
          "com.obbevel.taponphone.ui.transactions.TransactionsViewModel",
          "com.obbevel.taponphone.ui.details.TxDetailsViewModel"};
      com.google.common.base.Preconditions.checkArgument(true, "the total number of elements must fit in an int");
      // keys of all view models this component can create
      Object[] keys = new Object[12];
      keys[0] = "com.obbevel.taponphone.ui.base.AuthViewModel";
      keys[1] = "com.obbevel.taponphone.ui.home.HomeViewModel";
      keys[2] = "com.obbevel.taponphone.ui.auth.LoginViewModel";
      keys[3] = "com.obbevel.taponphone.ui.password.PasswordViewModel";
      keys[4] = "com.obbevel.taponphone.ui.profile.ProfileViewModel";
      keys[5] = "com.obbevel.taponphone.ui.receipt.ReceiptViewModel";
      // Copies remainingKeys[0..5] into keys[6..11]: 6 direct entries plus 6 copied fill all 12
      // slots, and a null slot would make ImmutableSet.copyOf throw NullPointerException.
      System.arraycopy(remainingKeys, 0, keys, 6, 6);
      // This set must list the same names as getHiltViewModelMap(); copyOf drops duplicates, so a
      // repeated name would shrink the set below 12.
      ImmutableSet<String> viewModelKeys = (ImmutableSet) ImmutableSet.copyOf(keys);
      ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonC, activityRetainedCImpl);
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
    }
  }

  /**
   * Spans an activity's retained scope, which outlives single activity instances; it holds the
   * lifecycle and makes ActivityComponentBuilders.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedBase {
    private final AppComponent singletonC;

    private final ActivityRetainedComponent activityRetainedCImpl = this;

    /**
     * Untyped, so getActivityRetainedLifecycle() casts its result.
     */
    private Provider lifecycleProvider;

    public ActivityRetainedComponent(AppComponent singletonC) {
      this.singletonC = singletonC;
      // Id 0 is the only case SwitchingProvider handles.
      Provider switchingProvider = new SwitchingProvider<>(singletonC, this, 0);
      // one lifecycle instance per retained component
      lifecycleProvider = dagger.internal.DoubleCheck.provider(switchingProvider);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each new builder is tied to this retained component, so all activity components made from
      // it reach the same lifecycle.
      return new ActivityComponentBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through SwitchingProvider; later calls return that
      // same object.
      return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Switches on id to build retained scope objects; only id 0, the lifecycle, exists.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponent singletonC;

      private final ActivityRetainedComponent activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(AppComponent singletonC, ActivityRetainedComponent activityRetainedCImpl,
          int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Builds a new lifecycle on every get(); single use comes from the caching wrapper set
          // up in the constructor.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Each call builds a new TapProvider from the application Context with the same fixed remaining
   * arguments.
   */
  public static TapProvider provideTapProvider(AppComponent appComponent) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
    return new TapProvider(context, null, 2);
  }

  /**
   * Each ApiTask gets a new NetworkConfig along with the application Context.
   */
  public static ApiTask provideApiTask(AppComponent appComponent) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
    return new ApiTask(context, new NetworkConfig());
  }

  /**
   * Builds a new ConnectionInterceptor on the application Context and from it a new client and
   * ApiService.
   */
  public static ApiService provideApiService(AppComponent appComponent) {
    return ApiServiceProvider.provideApiService(new ConnectionInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
  }

  /**
   * Unlike the other providers, returns the one database shared through DatabaseProvider.
   */
  public static AppDatabase provideAppDatabase(AppComponent appComponent) {
    return DatabaseProvider.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
  }

  public static ApplicationContextModule provideApplicationContextModule(AppComponent appComponent) {
    return appComponent.applicationContextModule;
  }

  /**
   * Used by BaseApplication; applicationContextModule(...) must be called before build().
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    public Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public AppComponentBase build() {
      // Throws IllegalStateException if the module was never set; a null passed in above is stored
      // and fails here too.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(applicationContextModule);
    }
  }
}
