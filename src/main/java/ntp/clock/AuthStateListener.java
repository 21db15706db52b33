package ntp.clock;

import app.channel.ChannelProducer;
import app.channel.ProducerScope;
import app.channel.SendResult;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzaf;

import app.util2.ConstantsHolder;
import app.wrap.Logger;
import app.result.Success;

/**
 * Pushes the current auth user into a channel each time publishAuthState is called.
 */
public final class AuthStateListener {
    public final ProducerScope dispatcher;

    public AuthStateListener(ProducerScope producerScope) {
        this.dispatcher = producerScope;
    }

    /**
     * firebaseAuth must be non-null. Its f field is sent as Success even when it is null, so
     * consumers receive null for a signed-out state.
     */
    public final void publishAuthState(FirebaseAuth firebaseAuth) {
        Logger logger = ConstantsHolder.defaultInstance;
        FirebaseUser firebaseUser = firebaseAuth.f;
        if (firebaseUser != null) {
            String id = ((zzaf) firebaseUser).b.a;
        }
        if (firebaseUser != null) {
            String id = ((zzaf) firebaseUser).b.a;
        }
        Object[] noArgs = new Object[0];
        logger.getClass();
        Logger.trace(noArgs);
        Success success = new Success(firebaseAuth.f);
        boolean failed = ((ChannelProducer) this.dispatcher).channel.send(success) instanceof SendResult;
    }
}
