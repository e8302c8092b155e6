/*
 * Checks strings against regular expressions, shows a toast for a bad phone number, and searches a
 * list of maps for an integer key.
 */
package com.ralderix.duoroukeapp.utils;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil {

    public static boolean matchesRegex(String reg,String checkStr) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(checkStr);
        // matches requires the whole string to fit the pattern, not just a part of it.
        return matcher.matches();
    }

    public static boolean validatePhone(Activity context, String checkStr, String reg, String errorStr) {
        boolean noError = true;
        // The phone pattern comes from the caller, and a mismatch always shows the same fixed
        // message.
        if (!matchesRegex(reg, checkStr)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            noError = false;
        }
        return noError;
    }


    public static boolean containsKeyInList(int oldProductId, List<Map<Integer, String>> productInstances) {
        // Scans from the end and stops at the first map holding the key; an empty list gives
        // false.
        for (int i = productInstances.size() - 1; i >= 0; i--) {
            if (productInstances.get(i).containsKey(oldProductId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumeric(String inputVal) {
        boolean flag = true;
        // 整数
        Pattern patInt = Pattern.compile("^[-\\+]?[\\d]+$");
        // 浮点数
        Pattern pat = Pattern.compile("[\\d]+\\.[\\d]+");
        if (inputVal == null ||"".equals(inputVal)) {
            flag = false;
        } else {
            // Signed integers such as "-12" or "+3" pass, but decimals pass only without a sign,
            // so "3.14" is true while "-3.14", ".5" and "1e3" are false.
            if (patInt.matcher(inputVal).matches()) {
                flag = true;
            } else {
                if (pat.matcher(inputVal).matches()) {
                    System.out.println("");
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        return flag;
    }
}
