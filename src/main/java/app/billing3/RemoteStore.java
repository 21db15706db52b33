package app.billing3;

import Nc.t0_2;
import Nc.Flow;
import app.result.AuthException;
import qc.Continuation;

/**
 * Remote storage access: suspend fetch and store, plus flows and state holders to observe.
 */
public interface RemoteStore {

    Object fetchRemote(Continuation continuation2);

    Flow flagFlow(String str);

    Flow configFlow();

    /**
     * Suspend write of a key and value; may throw AuthException.
     */
    Object storeRemote(String str, String str2, Continuation continuation2) throws AuthException;

    t0_2 notifyState();

    Flow keyFlow(String str);

    t0_2 syncStatus();

    Flow clientFlow();

    Flow historyFlow();
}
