/*
 * Checks whether a string is an 11-digit number whose first three digits fall into one of four
 * fixed prefix groups. isValidPhoneNumber checks the length and digits, parses the first three
 * characters as an int, and accepts the number if any of the four prefix methods matches.
 * getInstance creates one shared instance lazily; it holds no other state.
 */
package app.util;

import java.util.regex.Pattern;

public class PhoneNumberValidator {

    private static PhoneNumberValidator instance;

    public static PhoneNumberValidator getInstance(){
        if(instance == null)
            instance = new PhoneNumberValidator();
        return instance;
    }

    private boolean isMobilePrefix(int prefix) {
        return (134 <= prefix && prefix <= 139) || (150 <= prefix && prefix <= 152)
                || (157 <= prefix && prefix <= 159) || (182 <= prefix && prefix <= 184)
                || (187 <= prefix && prefix <= 188) || (prefix == 178 || prefix == 172
                || prefix == 147 || prefix == 148 || prefix == 198);
    }

    private boolean isTelecomPrefix(int prefix) {
        return (prefix == 133 || prefix == 153 || prefix == 173 || prefix == 174
                || prefix == 177 || prefix == 180 || prefix == 181 || prefix == 189
                || 149 == prefix || 199 == prefix);
    }

    private boolean isUnicomPrefix(int prefix) {
        return (130 <= prefix && prefix <= 132) || (prefix == 145 || prefix == 146
                || prefix == 166 || prefix == 175 || prefix == 176) || (171 == prefix)
                || (155 <= prefix && prefix <= 156) || (185 <= prefix && prefix <= 186);
    }

    private boolean isVirtualPrefix(int prefix) {
        return prefix == 170;
    }

    /**
     * 判断字符串是否是数字
     */
    private boolean isDigits(String value) {
        // The pattern also matches an empty string, but the length check runs first, so that case
        // never reaches a prefix test.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        boolean bool = false;
        // The argument must not be null, since length() is called on it; wrong-length or non-digit
        // input returns false without parsing.
        if (phoneNumber.length() == 11 && isDigits(phoneNumber)) {
            // Parsing cannot fail here because all 11 characters are digits; "13812345678" gives
            // 138, which falls in 134–139, so the result is true, while "12012345678" gives 120,
            // which no group matches.
            int prefix = Integer.parseInt(phoneNumber.substring(0, 3));
            if (isMobilePrefix(prefix) || isTelecomPrefix(prefix) || isUnicomPrefix(prefix)
                    || isVirtualPrefix(prefix)) {
                bool = true;
            } else
                bool = false;
        } else
            bool = false;

        return bool;
    }
}
