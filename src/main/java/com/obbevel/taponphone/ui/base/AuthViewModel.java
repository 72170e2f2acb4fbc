/*
 * Base view model over a UserRepository for screens that need the signed-in user: it exposes the
 * session and preference LiveData, checks two password flags, syncs through Kotlin's suspend
 * calling convention and clears the session.
 */
package com.obbevel.taponphone.ui.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.model.User;
import app.model.UserPreference;

import data.repository.continuations.UserRepository;

public class AuthViewModel extends ViewModel {
    private final UserRepository repository;
    private final LiveData<UserPreference> userPreference;

    public AuthViewModel(UserRepository repository) {
        super();
        this.repository = repository;
        this.userPreference = repository.getPreferences();
    }

    public static final UserRepository getRepository(AuthViewModel authViewModel) {
        return authViewModel.repository;
    }

    public final boolean isActiveUser(User user) {
        Objects.requireNonNull(repository);

        // True only when both the password flag and the default-password flag are exactly 1.
        return user.getPwdFlag() == 1 && user.getIsDefaultPassword() == 1;
    }

    public final Object syncUser(Continuation continuation) {
        Object sync = this.repository.sync(continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends; any finished result is
        // swapped for Unit, so callers never see what sync returned.
        return sync == CoroutineSingletons.COROUTINE_SUSPENDED ? sync : Unit.INSTANCE;
    }

    public final LiveData<User> getSessionState() {
        return this.repository.getSession();
    }

    public final LiveData<UserPreference> getUserPreference() {
        return this.userPreference;
    }

    public final void clearSession() {
        this.repository.clear();
    }
}
