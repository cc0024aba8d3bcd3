/*
 * Callback that reports a selected index as an int.
 */
package app.adapter;

/**
 * 事件监听
 */
public interface IndexCallback {

	void onIndexSelected(int index);
}
