/*
 * Interface of two boolean checks on an item and one spec-taking method.
 */
package h4;

import app.core.n;

public interface e_2 {
    boolean a(n item);

    Nc.c_2 b(b4.e_2 spec);

    boolean c(n item);
}
