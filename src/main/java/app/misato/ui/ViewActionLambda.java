package app.misato.ui;

import D2.G_2;

import Kc.F_2;

import android.view.View;

import app.util.AppUtils;
import c0.V;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionLambda implements Function0 {
    public final int kind;
    public final MisaToState viewModel;
    public final View view;

    public ViewActionLambda(MisaToState viewModel, View view, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The kinds are: 0 pauses, 1 starts the test in a coroutine, and any other kind resets.
        // Each ends by calling configureWindow on the view.
        switch (kind) {
            case 0:
                {
                    MisaToState viewModel = this.viewModel;
                    viewModel.isPlaying.setValue(Boolean.FALSE);
                    G_2 player = viewModel.playerController.player;
                    if (player != null) {
                        player.t0();
                        player.q0(1, true);
                    }
                    AppUtils.configureWindow(this.view);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MisaToState viewModel = this.viewModel;
                    ErrorCollectorSuspendLambda lambda = new ErrorCollectorSuspendLambda(viewModel, null);
                    // Starting runs in viewModel.scope, so the timer and the testStarted flag
                    // change after this call returns.
                    F_2.z(viewModel.scope, null, null, lambda, 3);
                    AppUtils.configureWindow(this.view);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MisaToState viewModel = this.viewModel;
                    // Reset the test state in one mutable snapshot
                    n0.g_2 currentSnapshot = n0.m_2.k();
                    n0.c_2 mutableSnapshot;
                    if (currentSnapshot instanceof n0.c_2) {
                        mutableSnapshot = (n0.c_2) currentSnapshot;
                    } else {
                        mutableSnapshot = null;
                    }
                    if (mutableSnapshot != null) {
                        n0.c_2 snapshot = mutableSnapshot.B(null, null);
                        if (snapshot != null) {
                            try {
                                n0.g_2 previousSnapshot = snapshot.j();
                                try {
                                    // The test is stopped before its data is cleared. testStarted
                                    // and resultSubmitted both go back to false.
                                    viewModel.stopTest(false);
                                    viewModel.tapTimes.setValue(nc.u_2.a);
                                    viewModel.tapResult.setValue(null);
                                    V testStarted = viewModel.testStarted;
                                    Boolean notSet = Boolean.FALSE;
                                    testStarted.setValue(notSet);
                                    viewModel.resultSubmitted.setValue(notSet);
                                } finally {
                                    n0.g_2.p(previousSnapshot);
                                }
                                // All reset writes are applied at once, and the snapshot is
                                // disposed even when a write fails.
                                snapshot.v().c();
                            } finally {
                                snapshot.c();
                            }
                            AppUtils.configureWindow(this.view);
                            return Unit.INSTANCE;
                        }
                    }
                    // This is reached only without a mutable snapshot. No state changes, and
                    // configureWindow is not called.
                    throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                }
        }
    }
}
