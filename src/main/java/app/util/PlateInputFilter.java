/*
 * Restricts plate input one character at a time: the first must be in provinceCodes, and each
 * later one must be an uppercase letter or digit, up to seven in all. Returning null keeps the
 * insert as typed, and "" drops it.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

class PlateInputFilter implements InputFilter {

	char[] provinceCodes;
	final DialogFactory dialogFactory;
	   
	PlateInputFilter(DialogFactory dialogFactory)
	 {
	   this.dialogFactory = dialogFactory;   
	   provinceCodes = new char[] { '京', '津', '沪', '渝', '冀', '豫',
				'云', '辽', '黑', '湘', '皖', '鲁', '新', '苏', '浙', '赣', '鄂', '桂',
				'甘', '晋', '蒙', '吉', '闽', '贵', '粤', '青', '藏', '川', '宁',
				'琼', '陕' };
	 }

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (source.equals(" "))
			return "";
		if (dest.toString().length() == 0 && source.toString().length() == 1) {
			for (int i = 0; i < provinceCodes.length; i++) {
				if (source.charAt(0) == provinceCodes[i])
					return null;
			}
			return "";
		}
		if (source.length() == 1
				&& (dest.length() < 7 && dest.length() > 0)) {
			if (!Character.isUpperCase(source.charAt(0))
					&& !Character.isDigit(source.charAt(0)))
				return "";
			return null;
		}
		// Drops every other insert, such as a multi-character paste or an eighth character after
		// "京A12345". For a deletion the source is already empty, so returning "" still lets the
		// deletion happen.
		return "";
	}
}
