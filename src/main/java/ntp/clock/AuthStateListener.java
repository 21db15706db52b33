package ntp.clock;

import app.channel.ChannelProducer;
import kotlinx.coroutines.channels.ProducerScope;
import app.channel.SendResult;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util2.ConstantsHolder;
import app.logging.Logger;
import app.result.Success;

/**
 * Pushes the current auth user into a channel each time the auth state changes.
 */
public final class AuthStateListener implements FirebaseAuth.AuthStateListener {
    public final ProducerScope dispatcher;

    public AuthStateListener(ProducerScope producerScope) {
        this.dispatcher = new ChannelProducer(producerScope);
    }

    /**
     * firebaseAuth must be non-null. Its current user is sent as Success even when it is null, so
     * consumers receive null for a signed-out state.
     */
    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        Logger logger = ConstantsHolder.defaultInstance;
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            String id = firebaseUser.getUid();
        }
        if (firebaseUser != null) {
            String id = firebaseUser.getUid();
        }
        Object[] noArgs = new Object[0];
        logger.getClass();
        Logger.Companion.debug(noArgs);
        Success success = new Success(firebaseAuth.getCurrentUser());
        boolean failed = ((ChannelProducer) this.dispatcher).sender.send(success) instanceof SendResult;
    }
}
