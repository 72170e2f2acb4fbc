/*
 * Login view model that stores a signed-in user. The static login picks either the passed user or
 * the model's own user field and sets the chosen bank on it. It then records that user in
 * SessionTracker and stores it through the repository with a coroutine continuation, returning
 * Unit or the suspension marker. getLoginState exposes the session state from AuthViewModel.
 */
package com.obbevel.taponphone.ui.auth;

import kotlin.Unit;

import app.model.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import session.SessionTracker;

import androidx.lifecycle.LiveData;
import app.user.data.ResultCallback;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import data.repository.continuations.StoreUserContinuation;
import data.repository.continuations.UserRepository;

public final class LoginViewModel extends AuthViewModel {

    public User user;

    private final UserRepository repository;

    // Default-argument entry point: bit 2 of the mask selects the stored user
    public static Object login(LoginViewModel model, String bank, User authUser, ResultCallback callback,
            Continuation continuation, int mask) {
        User user;
        // Example: mask 2 or 3 uses model.user and ignores authUser, while mask 0 or 1 uses
        // authUser; a null chosen user makes setBank throw.
        if ((mask & 2) != 0) {
            user = model.user;
        } else {
            user = authUser;
        }
        // The bank is written onto the User object itself, so the caller's or the model's user
        // changes before the session and the store see it.
        user.setBank(bank);
        UserRepository repository = model.repository;
        // The session is given the user before storing starts, so it holds the user even while the
        // store is suspended.
        SessionTracker.INSTANCE.setUser(user);
        Object result = new StoreUserContinuation(repository, user).invoke(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        // A suspended store passes COROUTINE_SUSPENDED back to the caller; any other result
        // becomes Unit.
        return result != suspended ? Unit.INSTANCE : result;
    }

    public LoginViewModel(UserRepository repository) {
        super(repository);
        this.repository = repository;

    }

    /** The stored user, as the login screen finds it on opening. */
    public final LiveData<User> getLoginState() {
        return getSessionState();
    }

    public static final UserRepository getRepository(LoginViewModel model) {
        return model.repository;
    }

}
