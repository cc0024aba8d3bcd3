package app.util;

import org.json.JSONObject;

/**
 * JSON related utilities
 * 
 * @see org.json
 * 
 */
public class JsonUtils {

  /**
   * Read string from JSON
   * 
   * <p>
   * Returns null when the sub JSON at the given path is missing.
   * </p>
   * 
   * param obj
   *          Enclosing JSON
   * param path
   *          Path of the sub JSON
   * param name
   *          Name of the string field to be read
   * return Actual string of specified field
   */
  public static String optNestedString(JSONObject obj, String path, String name) {
    // Null when path is absent or not an object. If path is present, optString returns "" rather
    // than null for a missing name.
    JSONObject owner = obj.optJSONObject(path);
    String ret = null;

    if (owner != null) {
      ret = owner.optString(name);
    }

    return ret;
  }
}
