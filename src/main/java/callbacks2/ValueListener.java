package callbacks2;

/**
 * Receives an integer value.
 */
public interface ValueListener {
	/**
	 * @param value the new value
	 */
	void onValueChanged(int value);
}
