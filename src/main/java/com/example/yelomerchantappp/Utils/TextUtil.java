package com.example.yelomerchantappp.Utils;

import android.content.Context;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.Terminology;

import java.util.Map;

/**
 * Texts shown to the user: the server's language strings over the app's own, and the labels of the
 * logged-in marketplace. Both are cached here until cleared.
 */
public class TextUtil {

    private static Map<String, String> languageStrings;
    private static Terminology terminology;

    /**
     * The server's text saved for this string resource's name, else the app's own text.
     */
    public static String getString(Context context, int stringId) {
        if (languageStrings != null) {
            String text = languageStrings.get(context.getResources().getResourceEntryName(stringId));
            if (text != null) {
                return text;
            }
        }
        return context.getString(stringId);
    }

    public static void setLanguageStrings() {
        languageStrings = CommonData.getLanguageStrings();
    }

    public static void clearLanguageStrings() {
        languageStrings = null;
    }

    public static Terminology getTerminology() {
        if (terminology == null) {
            terminology = CommonData.getLoginResponseData().getTerminology();
        }
        return terminology;
    }

    public static void clearTerminology() {
        terminology = null;
    }
}
