/*
 * Declares User storage: insert and delete take a Kotlin continuation, and observeUser returns
 * LiveData.
 */
package app.user.data;


import androidx.lifecycle.LiveData;

import app.model.User;

import kotlin.coroutines.Continuation;

public interface UserDao {

    Object insertUser(User user, Continuation<? super Long> continuation);

    LiveData<User> observeUser();

    Object deleteUser(Continuation<? super kotlin.Unit> continuation);

}
