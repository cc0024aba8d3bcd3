/*
 * Persists the paths and MD5s of the old and new patched library files as one JSON object in a
 * file. save writes all four fields and load reads them back.
 */
package app.patch;

import app.util.StorageUtils;
import app.util.UrlUtils;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchState {
	public PatchState() {
		// Field initializers run before this body, so the += appends to the empty string, giving
		// the storage directory plus /update.qh.
		stateFilePath += StorageUtils.getStorageDir() + "/update.qh";
	}

	public String oldSoFile;
	public String newSoFile;
	public String oldSoMd5;
	public String newSoMd5;

	public String stateFilePath = "";

	void save() {
		JSONObject json = new JSONObject();
		try {
			json.put("oldSoFile", oldSoFile);
			json.put("newSoFile", newSoFile);
			json.put("oldSoMd5", oldSoMd5);
			json.put("newSoMd5", newSoMd5);
			UrlUtils.writeStringToFile(new File(stateFilePath), json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void load() {
		String data = UrlUtils.readFileToString(new File(stateFilePath));
		// Empty or missing data leaves the fields unchanged. A key absent from the JSON reads as
		// an empty string through optString.
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				oldSoFile = json.optString("oldSoFile");
				newSoFile = json.optString("newSoFile");
				oldSoMd5 = json.optString("oldSoMd5");
				newSoMd5 = json.optString("newSoMd5");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
