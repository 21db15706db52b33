/*
 * Orders Google API scopes by their scope URI strings. Both order values compare the same way, and
 * BY_SCOPE_URI is a shared instance for order 0.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator BY_SCOPE_URI;
    public final int order;

    public ScopeComparator(int order) {
        super();
        this.order = order;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch(this.order) {
            case 0: {
                // A non-Scope argument throws ClassCastException. String.compareTo makes the
                // ordering case-sensitive and based on UTF-16 code units, so "B" sorts before "a".
                return ((Scope)left).getScopeUri().compareTo(((Scope)right).getScopeUri());
            }
            default: {
                return ((Scope)left).getScopeUri().compareTo(((Scope)right).getScopeUri());
            }
        }
    }

    static {
        BY_SCOPE_URI = new ScopeComparator(0);
    }
}
