/*
 * Callback interface with one method that receives a ServingStation when invoked.
 */
package station.callback;

import com.jh.PassengerCarCarNet.entity.ServingStation;

public interface StationCallback {
	void onStation(ServingStation station);
}
