package com.example.yelomerchantappp;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.google.gson.Gson;

/** Builds the server's models from JSON, as the app receives them. */
public class TestData {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** Logs out whoever was logged in, then saves this login, as the app does on a new login. */
    public static LoginData login(String json) {
        CommonData.clearData();
        LoginData loginData = fromJson(json, LoginData.class);
        CommonData.saveLoginResponseData(loginData);
        return loginData;
    }
}
