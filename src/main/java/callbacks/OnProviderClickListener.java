package callbacks;

/**
 * Receives the clicks of a binding's views, told apart by the id of the callback that got them.
 */
public interface OnProviderClickListener {
    void onProviderClick(int id);
}
