/*
 * Callback for actions on a command row identified by its index; the row's delete icon calls
 * onItemDelete.
 */
package app.adapter;

public interface CommandActionListener {
	
	public void onItemView(int index);
	public void onItemDelete(int index);
}
