/*
 * Exposes session status and the user as LiveData for an account screen, with auth behaviour
 * delegated to the injected AuthViewModel. Two private Flow wrappers collect the upstream Result
 * flows and pass on only the data that dataOrNull() yields. asLiveData turns each wrapper into
 * LiveData that collects only while it has active observers.
 */
package com.zalvovik.testapp.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import bf.SessionStatus
import com.zaldenix.knowfastapp.core.models.auth.User
import app.result.Result
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import re.AuthViewModel
import app.result.dataOrNull

class AccountFragmentViewModel(
    private val authViewModelDelegate: AuthViewModel
) : ViewModel(), AuthViewModel by authViewModelDelegate {

    // Emits only the successful session states of the upstream resource flow
    private class StatusFlow(private val upstream: Flow<Result<SessionStatus>>) : Flow<SessionStatus> {
        private class StatusFlowCollector(private val collector: FlowCollector<SessionStatus>) :
            FlowCollector<Result<SessionStatus>> {
            override suspend fun emit(value: Result<SessionStatus>) {
                // A Result whose dataOrNull() is null is dropped rather than emitted, so observers
                // keep seeing the last status delivered.
                value.dataOrNull()?.let { s ->
                    collector.emit(s)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<SessionStatus>) {
            upstream.collect(StatusFlowCollector(collector))
        }
    }

    // Emits only the successfully loaded users of the upstream resource flow
    private class UserFlow(private val upstream: Flow<Result<User>>) : Flow<User> {
        private class UserFlowCollector(private val collector: FlowCollector<User>) :
            FlowCollector<Result<User>> {
            override suspend fun emit(value: Result<User>) {
                // As with status, a Result carrying no data emits nothing to the user LiveData.
                value.dataOrNull()?.let { u ->
                    collector.emit(u)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<User>) {
            upstream.collect(UserFlowCollector(collector))
        }
    }

    /**
     * asLiveData starts collecting when the LiveData gains an active observer, and it cancels
     * collection after a timeout once no observer is active.
     */
    val status: LiveData<SessionStatus> = StatusFlow(statusFlow()).asLiveData()
    val user: LiveData<User> = UserFlow(userFlow()).asLiveData()

    init {
        Timber.d("Initialized")
    }
}
