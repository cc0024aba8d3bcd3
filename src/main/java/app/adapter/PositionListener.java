/*
 * Callback that reports which list position the user selected.
 */
package app.adapter;

public interface PositionListener {
	public void onPositionSelected(int position);
}
