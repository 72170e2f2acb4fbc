/*
 * Thin view model for the change-password screen that keeps the UserRepository it shares with
 * AuthViewModel and passes password changes to PasswordCalls. PasswordCalls receives this instance
 * and can reach the repository through the static getRepository.
 */
package com.obbevel.taponphone.ui.password;

import android.content.Context;

import app.download.ApiListener;
import data.repository.continuations.UserRepository;

import com.obbevel.taponphone.ui.base.AuthViewModel;

public final class PasswordViewModel extends AuthViewModel {
    private final UserRepository repository;

    public PasswordViewModel(UserRepository repository) {
        super(repository);
        this.repository = repository;
    }

    /**
     * Static accessor that gives PasswordCalls, which receives only the view model, access to the
     * private repository.
     */
    public static final UserRepository getRepository(PasswordViewModel viewModel) {
        return viewModel.repository;
    }

    /** Sends the change to the terminal backend; see PasswordCalls. */
    public final void changePassword(Context context, String currentPassword, String newPassword, ApiListener apiListener) {
        // Passes this instance along so the call can use its repository.
        PasswordCalls.changePassword(this, context, currentPassword, newPassword, apiListener);
    }
}
