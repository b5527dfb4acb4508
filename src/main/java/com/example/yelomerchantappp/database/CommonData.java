/*
 * Persists session data and settings in Paper key-value books and serves them through static
 * methods. Login data, device token, marketing params and app mode each have a static field that
 * acts as a read-through cache: a save writes both the field and disk, and a get loads from disk
 * only while the field is null. The role and identity accessors all derive from the cached login
 * data, so they need a saved login first. clearData ends a session by dropping the login record
 * and in-memory text state while other keys stay on disk.
 */
package com.example.yelomerchantappp.database;

import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.filter.activity.OrderFilterActivity;
import com.example.yelomerchantappp.home.model.checkoutTemplate.TemplateData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.CustomField;
import com.example.yelomerchantappp.retrofit2.ServerConfig;
import com.example.yelomerchantappp.splash.model.marketingModel.MarketingParams;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Map;

public class CommonData {

    /**
     * Null until a save or the first getLoginResponseData call fills it from disk; clearData
     * resets it, and because it also deletes the key, the next read returns null.
     */
    private static LoginData loginData;
    private static String deviceToken;
    private static MarketingParams marketingParams;
    /**
     * Starts as "en" and changes only through setLanguageCode or a non-empty stored value, so "en"
     * is the result when no language was ever chosen.
     */
    private static String languageCode = "en";

    public static void saveDeviceToken(String deviceToken) {
        CommonData.deviceToken = deviceToken;
        Paper.book("com.tupuca.merchant").write("PAPER_DB_DEVICE_TOKEN", CommonData.deviceToken);
    }

    public static String readDeviceToken() {
        if (deviceToken == null) {
            deviceToken = Paper.book("com.tupuca.merchant").read("PAPER_DB_DEVICE_TOKEN");
        }
        return deviceToken;
    }

    public static void saveLoginResponseData(LoginData loginData) {
        CommonData.loginData = loginData;
        Paper.book("com.tupuca.merchant").write("PAPER_DB_LOGIN_RESPONSE_DATA_V2", loginData);
    }

    public static LoginData getLoginResponseData() {
        if (loginData == null)
            loginData = Paper.book("com.tupuca.merchant").read("PAPER_DB_LOGIN_RESPONSE_DATA_V2");
        return loginData;
    }

    public static void saveMarketingParams(MarketingParams marketingParams) {
        CommonData.marketingParams = marketingParams;
        Paper.book("com.tupuca.merchant").write("PAPER_DB_MARKETING_PARAMS", marketingParams);
    }

    public static MarketingParams getMarketingParams() {
        if (marketingParams == null)
            marketingParams = Paper.book("com.tupuca.merchant").read("PAPER_DB_MARKETING_PARAMS");
        return marketingParams;
    }

    /**
     * Like the user accessors below, this dereferences getLoginResponseData directly: with no
     * saved login, Paper's read returns null and the call throws NullPointerException.
     */
    public static String getAccessToken() {
        return getLoginResponseData().getAccessToken();
    }

    /*  USER_TYPES
     *   ADMIN = 2;
     *   MANAGER = 8;
     */
    public static boolean isAdmin() {
        return getLoginResponseData().getUserType() == 2;
    }

    public static boolean isManager() {
        return getLoginResponseData().getUserType() == 8;
    }

    public static String getMarketplaceUserId() {
        return String.valueOf(getLoginResponseData().getMarketplaceUserId());
    }

    public static String getUserType() {
        return String.valueOf(getLoginResponseData().getUserType());
    }

    public static String getUserId() {
        return String.valueOf(getLoginResponseData().getUserId());
    }

    /**
     * Takes the symbol of the first payment setting only; an empty payment settings list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public static String getCurrency() {
        return String.valueOf(getLoginResponseData().getPaymentSettings().get(0).getSymbol());
    }

    public static void saveLanguageStrings(Map<String, String> languageStrings) {
        Paper.book("com.tupuca.merchant").write("PAPER_DB_LANGUAGE_STRINGS", languageStrings);
        TextUtil.setLanguageStrings();
    }

    public static Map<String, String> getLanguageStrings() {
        return Paper.book("com.tupuca.merchant").read("PAPER_DB_LANGUAGE_STRINGS");
    }

    /**
     * Only the login record is deleted from disk; the device token, marketing params, app mode,
     * language and template keys survive, so a later login reuses them.
     */
    public static void clearData() {
        OrderFilterActivity.merchantListData = null;
        loginData = null;
        TextUtil.clearTerminology();
        TextUtil.clearLanguageStrings();
        Paper.book("com.tupuca.merchant").delete("PAPER_DB_LOGIN_RESPONSE_DATA_V2");
    }

    private static ServerConfig.AppMode appMode;

    public static ServerConfig.AppMode getAppMode() {
        if (appMode == null)
            appMode = Paper.book("com.tupuca.merchant").read("PAPER_DB_APP_MODE");
        return appMode;
    }

    public static void setAppMode(ServerConfig.AppMode storedAppMode) {
        appMode = storedAppMode;
        Paper.book("com.tupuca.merchant").write("PAPER_DB_APP_MODE", appMode);
    }

    /**
     * Reads disk on every call instead of caching once; a stored "fr" returns "fr", while a
     * missing or empty stored value keeps the current field, which is "en" until set.
     */
    public static String getLanguageCode() {
        if (Paper.book("com.tupuca.merchant").read("PAPER_DP_LANGUAGE_CODE") != null && !Paper.book("com.tupuca.merchant").read("PAPER_DP_LANGUAGE_CODE").toString().isEmpty())
            languageCode = Paper.book("com.tupuca.merchant").read("PAPER_DP_LANGUAGE_CODE");
        return languageCode;
    }

    /**
     * Writes the code under two keys: the selected-language key through saveLanguage, and the
     * language-code key that getLanguageCode reads.
     */
    public static void setLanguageCode(String storedLanguageCode) {
        languageCode = storedLanguageCode;
        saveLanguage(languageCode);
        Paper.book("com.tupuca.merchant").write("PAPER_DP_LANGUAGE_CODE", languageCode);
    }

    /**
     * Templates, custom fields, the selected language and IP data use Paper's default book, not
     * the named book above, so clearData's delete does not reach them.
     */
    public static void setTemplate(ArrayList<TemplateData> templateData) {
        Paper.book().write("PAPER_DB_TEMPLATE_FIELDS", templateData);
    }

    public static void setAdminTemplate(ArrayList<TemplateData> templateData) {
        Paper.book().write("PAPER_DB_ADMIN_TEMPLATE", templateData);
    }

    public static ArrayList<TemplateData> getAdminTemplate() {
        return Paper.book().read("PAPER_DB_ADMIN_TEMPLATE");
    }

    public static ArrayList<TemplateData> getTemplate() {
        return Paper.book().read("PAPER_DB_TEMPLATE_FIELDS");
    }

    public static void setCustomFields(ArrayList<CustomField> customFields) {
        Paper.book().write("PAPER_DB_CUSTOME_FIELDS", customFields);
    }

    public static ArrayList<CustomField> getCustomeField() {
        return Paper.book().read("PAPER_DB_CUSTOME_FIELDS");
    }

    public static void saveLanguage(String language) {
        Paper.book().write("PAPER_DB_LANGUAGE_SELECTED", language);
    }

    public static String getLanguage() {
        return Paper.book().read("PAPER_DB_LANGUAGE_SELECTED", null);
    }

    public static void saveIPData(String ipData) {
        Paper.book().write("PAPER_DB_IP_DATA", ipData);
    }

    public static String getIpData() {
        return Paper.book().read("PAPER_DB_IP_DATA", null);
    }

    /**
     * The host comes from ServerConfig.getDefaultAppMode, not the stored appMode; the language
     * code becomes the first path segment and the access token a query parameter, so for LIVE with
     * code "en" the result is the live host, then "/en/get-started/app?access_token=", then the
     * token.
     */
    public static String getStartedUrl() {
        String baseUrl;
        if (ServerConfig.getDefaultAppMode() == ServerConfig.AppMode.LIVE) {
            baseUrl = "https://admin.merchant-panel.example/" + getLanguageCode();
        } else if (ServerConfig.getDefaultAppMode() == ServerConfig.AppMode.BETA) {
            baseUrl = "https://admin2.merchant-panel.example/" + getLanguageCode();
        } else {
            baseUrl = "https://dev10.merchant-panel.example/" + getLanguageCode();
        }
        return baseUrl + "/get-started/app?" + "access_token" + "=" + getAccessToken();
    }

    // user type 3 is a merchant
    public static boolean isMerchant() {
        // Converts the numeric user type to getUserType's string and parses it back, so the result
        // is true exactly when the stored type is 3.
        return Integer.parseInt(CommonData.getUserType())
                == 3;
    }
}
