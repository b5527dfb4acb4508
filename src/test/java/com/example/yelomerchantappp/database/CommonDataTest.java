/*
 * Checks CommonData's session and settings storage under Robolectric. login() saves a login, and
 * each read made after restart() shows that the login persisted. clearData must remove the session
 * and the cached texts, while the device token, app mode, language code and saved strings survive.
 */
package com.example.yelomerchantappp.database;

import static com.example.yelomerchantappp.TestData.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.filter.activity.OrderFilterActivity;
import com.example.yelomerchantappp.home.model.checkoutTemplate.TemplateData;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.CustomField;
import com.example.yelomerchantappp.retrofit2.ServerConfig;
import com.example.yelomerchantappp.splash.model.marketingModel.MarketingParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    /**
     * Two payment settings, of which the first gives the currency; the terminology sets only
     * COMPLETED.
     */
    private static final String LOGIN = "{'accessToken':'tok-1','userId':7,'marketplaceUserId':70,'userType':2,"
        + "'paymentSettings':[{'symbol':'RM'},{'symbol':'$'}],'terminology':{'COMPLETED':'Delivered'}}";

    private final Context context = RuntimeEnvironment.getApplication();

    /** The static cache is gone after a restart; the saved login must come back from storage. */
    private static void restart() throws Exception {
        // Depends on the private static field being named loginData; if it is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field cached = CommonData.class.getDeclaredField("loginData");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void sessionAnswersFromTheSavedLogin() throws Exception {
        login(LOGIN);
        restart();
        // Numeric ids come back as strings, so userId 7 reads as "7". The currency is the first
        // symbol, RM, and userType 2 counts only as admin.
        assertEquals("tok-1", CommonData.getAccessToken());
        assertEquals("7", CommonData.getUserId());
        assertEquals("70", CommonData.getMarketplaceUserId());
        assertEquals("2", CommonData.getUserType());
        assertEquals("RM", CommonData.getCurrency());
        assertTrue(CommonData.isAdmin());
        assertFalse(CommonData.isManager() || CommonData.isMerchant());

        // Each login replaces the last one: userType 8 reads as manager, and 3 reads as merchant
        // and not as admin.
        login("{'userType':8}");
        assertTrue(CommonData.isManager());
        login("{'userType':3}");
        assertTrue(CommonData.isMerchant());
        assertFalse(CommonData.isAdmin());
    }

    @Test
    public void logoutDropsTheSessionAndKeepsTheSettings() throws Exception {
        login(LOGIN);
        // Reading the terminology here fills TextUtil's cache, which the later login must not see.
        assertEquals("Delivered", TextUtil.getTerminology().getCOMPLETED());
        CommonData.saveLanguageStrings(Collections.singletonMap("paid", "Settled"));
        OrderFilterActivity.merchantListData = new ArrayList<>();
        CommonData.saveDeviceToken("device-1");
        CommonData.setAppMode(ServerConfig.AppMode.BETA);
        CommonData.setLanguageCode("fr");

        CommonData.clearData();
        restart();

        assertNull(CommonData.getLoginResponseData());
        assertNull(OrderFilterActivity.merchantListData);
        // The saved strings still map paid to Settled, yet the screen text falls back to the app's
        // own Paid. So after clearData, TextUtil's cached strings no longer apply.
        assertEquals("Paid", TextUtil.getString(context, R.string.paid));
        login("{'terminology':{'COMPLETED':'Done'}}");
        // A stale cache would still return Delivered here.
        assertEquals("Done", TextUtil.getTerminology().getCOMPLETED());
        assertEquals("device-1", CommonData.readDeviceToken());
        assertEquals(ServerConfig.AppMode.BETA, CommonData.getAppMode());
        assertEquals("fr", CommonData.getLanguageCode());
        assertEquals("Settled", CommonData.getLanguageStrings().get("paid"));
    }

    @Test
    public void serverStringsOverrideTheAppsOwnByName() {
        CommonData.clearData();
        CommonData.saveLanguageStrings(Collections.singletonMap("text_ok", "D'accord"));
        // Saving alone makes TextUtil answer by the resource's entry name, text_ok. unpaid has no
        // entry, so it falls back to the app's Unpaid.
        assertEquals("D'accord", TextUtil.getString(context, R.string.text_ok));
        assertEquals("Unpaid", TextUtil.getString(context, R.string.unpaid));

        CommonData.setLanguageCode("fr");
        assertEquals("fr", CommonData.getLanguageCode());
        assertEquals("fr", CommonData.getLanguage());
        CommonData.setLanguageCode("en");
        Paper.book("com.tupuca.merchant").write("PAPER_DP_LANGUAGE_CODE", "");
        assertEquals("en", CommonData.getLanguageCode());
    }

    @Test
    public void settingsRoundTrip() {
        MarketingParams params = new MarketingParams();
        CommonData.saveMarketingParams(params);
        // The same object comes back, not an equal copy.
        assertSame(params, CommonData.getMarketingParams());
        CommonData.setAppMode(ServerConfig.AppMode.LIVE);
        assertEquals(ServerConfig.AppMode.LIVE, CommonData.getAppMode());

        CommonData.setTemplate(new ArrayList<>(List.of(new TemplateData(), new TemplateData())));
        CommonData.setAdminTemplate(new ArrayList<>(List.of(new TemplateData())));
        CommonData.setCustomFields(new ArrayList<>(List.of(new CustomField())));
        CommonData.saveIPData("{\"country_code\":\"MY\"}");
        assertEquals(2, CommonData.getTemplate().size());
        assertEquals(1, CommonData.getAdminTemplate().size());
        // The sizes show that each list is kept separately: two templates, one admin template and
        // one custom field.
        assertEquals(1, CommonData.getCustomeField().size());
        assertEquals("{\"country_code\":\"MY\"}", CommonData.getIpData());
    }

    @Test
    public void getStartedUrlPutsTheLanguageInItsOwnSegment() {
        login(LOGIN);
        CommonData.setLanguageCode("ar");
        // With code ar and token tok-1, the language is its own path segment before get-started,
        // and the token is the access_token query value.
        assertEquals("https://admin.merchant-panel.example/ar/get-started/app?access_token=tok-1",
            CommonData.getStartedUrl());
    }
}
