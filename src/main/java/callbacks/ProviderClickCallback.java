package callbacks;

import android.view.View;

/**
 * A view's click listener in a binding: passes its id to the binding's listener.
 */
public final class ProviderClickCallback implements View.OnClickListener {
    final OnProviderClickListener listener;
    final int id;

    public ProviderClickCallback(OnProviderClickListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        listener.onProviderClick(id);
    }
}
