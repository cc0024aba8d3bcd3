/*
 * Holds the row views of one inflated appointment item; they are filled once at inflation and
 * reused through the row's tag.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

public class AppointmentViewHolder {
	final AppointmentAdapter adapter;

	public AppointmentViewHolder(AppointmentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	View itemView;
	TextView dateText;
	TextView extraText;
	TextView scheduleText;
	TextView noteText;
	View statusBar;
}
