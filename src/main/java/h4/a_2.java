package h4;

import Mc.u_2;
import Mc.v_2;

public final class a_2 {
    public final c_2 a;
    public final v_2 b;

    public a_2(c_2 controller, v_2 channel) {
        a = controller;
        b = channel;
    }

    /**
     * Evaluates the value and sends the resulting state to the channel.
     */
    public final void a(Object value) {
        c_2 controller = a;
        // A truthy e(value) wraps controller.d() in a new g4.b; otherwise the shared g4.a_2.a
        // instance is sent.
        g4.c_2 state = controller.e(value) ? new g4.b(controller.d()) : g4.a_2.a;
        // The cast throws ClassCastException if the channel passed in is not a u_2.
        u_2 channel = (u_2) b;
        channel.j(state);
    }
}
