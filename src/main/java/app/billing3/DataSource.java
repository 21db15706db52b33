package app.billing3;

import androidx.lifecycle.Q_2;
import Nc.t0_2;
import Nc.Flow;
import app.config.EntryProcessor;
import Kc.k0_2;
import qc.Continuation;
import zc.Function2;

/**
 * Key-value data access: suspend getters and setters, per-key observation and a set of state
 * holders.
 */
public interface DataSource {

    /**
     * Suspend write; the continuation receives the result or COROUTINE_SUSPENDED.
     */
    Object putValue(String str, Object obj, Continuation continuation2);

    EntryProcessor preferences();

    Q_2 messageLiveData();

    Object storeValue(String str, Object obj, Continuation continuation2);

    t0_2 navState();

    boolean isReady();

    t0_2 keyState();

    Flow resultFlow();

    /**
     * Flow of values for one key; each call gets its own flow.
     */
    Flow observeKey(String str);

    t0_2 windowState();

    t0_2 cacheState();

    Flow dataFlow();

    Object fetchValue(String str, Continuation continuation2);

    t0_2 sessionState();

    t0_2 cancelState();

    t0_2 loadState();

    Flow userFlow();

    Flow updateFlow();

    /**
     * Runs block in a new channel scope and returns its handle.
     */
    k0_2 createChannel(Function2 block);

    t0_2 initState();

    t0_2 offlineState();

    Flow settingsFlow();

    t0_2 visibleState();

    t0_2 syncState();
}
