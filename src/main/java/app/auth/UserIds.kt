package app.auth

import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * The signed-in user's id on each auth state change (the auth user is set before the state is
 * emitted); nothing while signed out.
 */
val AuthViewModel.userIds: Flow<String>
    get() = authStateFlow.mapNotNull { getAuthUserUseCase.authUser.value.dataOrNull()?.uid }.distinctUntilChanged()
