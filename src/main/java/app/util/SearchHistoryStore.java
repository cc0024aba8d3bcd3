package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用搜索地址保存
 * 
 */
public class SearchHistoryStore {
	
	
	/**
	 * Key名称为key + i
	 * 
	 * 获得为保存的List
	 */
	public static List getHistoryList(Context context, String itemsKey) {
		List items = new ArrayList();
		// The count is stored under itemsKey + "size" and each item under itemsKey + index; a
		// missing count gives an empty list.
		int size = getInt2(context, itemsKey + "size", 0);
		for (int i = 0; i < size; i++)
			items.add(getString2(context, itemsKey + i, null));

		return items;
	}

	/**
	 * 清除缓存
	 */
	public static void clearHistory(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("SearchHistory",
				Context.MODE_PRIVATE).edit();
		// Clears every key in the SearchHistory file, including lists saved under other keys.
		editor.clear();
		editor.commit();
	}

	/**
	 * int写入 存放到sharePreferences
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 * 
	 *            int值
	 */
	private static void saveInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"SearchHistory", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * string写入 存放到sharePreferences
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            string值
	 */

	public static void saveString(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"SearchHistory", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * List对象的保存 按照下标的关键字来存放
	 */
	public static void saveList(Context context, String itemsKey,
                                List items) {
		if (items != null) {
			// Old entries are removed first so that a shorter new list leaves no stale indexed
			// keys behind.
			removeList(context, itemsKey);
			int size = items.size();
			saveInt(context, itemsKey + "size", size);
			for (int i = 0; i < size; i++)
				saveString(context, itemsKey + i, (String) items.get(i));
		}
	}

	/**
	 * 删除List列表前面所有数据
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 */
	public static void removeList(Context context, String key) {
		int size = getInt2(context, key + "size", 0);
		// With no stored count nothing is removed, even if indexed keys exist.
		if(size==0)
			return;
		removeKey(context, key + "size");
		for (int i = 0; i < size; i++)
			removeKey(context, (key + i));

	}

	/**
	 * int读取 从share中取出
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defValue
	 *            默认值
	 * @return
	 */
	private static int getInt2(Context context, String key, int defValue) {
		SharedPreferences prefs = context.getSharedPreferences("SearchHistory",
				Context.MODE_PRIVATE);
		return prefs.getInt(key, defValue);
	}

	/**
	 * string读取 从share中取出
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defValue
	 *            默认值
	 * @return
	 */
	public static String getString2(Context context, String key, String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("SearchHistory",
				Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}

	/**
	 * 删除单个数据
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            数据源key
	 */
	public static void removeKey(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"SearchHistory", Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

}
