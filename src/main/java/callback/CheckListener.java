package callback;

/**
 * Told which point of a line graph the finger is on; -1 when it is lifted.
 */
public interface CheckListener {
    /**
     * Implementations must accept -1 as well as valid point indexes.
     */
    void onPointSelected(int index);
}
