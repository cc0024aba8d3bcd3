/*
 * Holds one public, non-final label string that any code can reassign.
 */
package app.util;

/**
 * @note 常量设置工具类
 * 
 */
public class LabelConstants {

	public static String label = "\u6635\u79f0";

}
