package app.user.data;

import a9.k_2;

import androidx.lifecycle.LiveData;

import app.model.User;

import d9.d_2;

/**
 * insertUser and deleteUser take a continuation and return Object; observeUser returns its
 * LiveData directly.
 */
public interface UserDao {

    Object insertUser(User user, d_2<? super Long> continuation);

    LiveData<User> observeUser();

    Object deleteUser(d_2<? super k_2> continuation);

}
