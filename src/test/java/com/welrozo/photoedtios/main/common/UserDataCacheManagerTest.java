/*
 * Checks, through UserDataCacheManager, that each stored value starts at its default, keeps what
 * is set, and follows its counting and daily rules. A few tests set up state by writing raw values
 * through SpManager. Every test assumes empty storage at start. This holds because Robolectric
 * builds a fresh application and preferences per test, and App.onCreate rebinds SpManager to them.
 */
package com.welrozo.photoedtios.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The app is started by Robolectric through the Application named in robolectric.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataCacheManagerTest {

    /**
     * JUnit makes a new test object per method, but getInstance returns the same shared object
     * each time.
     */
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();

    private static String today() {
        Calendar c = Calendar.getInstance();
        // The leading empty string forces text concatenation instead of int addition. Fields are
        // joined with no separators or padding, and Calendar.MONTH counts from zero. The date
        // assertions compare this text for exact equality, so it must match the form the cache
        // writes.
        return "" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void loginSessionIsStoredAndLogoutResetsIt() {
        // With fresh storage the user is not logged in and the checkpoint is 0.
        assertFalse(cache.isLogin());
        assertEquals(0, cache.getCheckpoint());
        cache.setToken("tok");
        cache.setTempAesKey("aes");
        assertEquals("tok", cache.getToken());
        assertEquals("aes", cache.getTempAesKey());

        cache.setResideTime(30);
        cache.setCloseAd(true);
        cache.setShowOneNewRedDate("2026-12-16");
        // Logout must reset more than the session: checkpoint goes from 0 to 1, reside time back
        // to 0, the ad flag off, and the date to empty text.
        cache.logoutAndClearUserInfo();
        assertFalse(cache.isLogin());
        assertEquals(1, cache.getCheckpoint());
        assertEquals(0, cache.getResideTime());
        assertFalse(cache.isColseAd());
        assertEquals("", cache.getShowOneNewRedDate());
    }

    @Test
    public void tokenInvalidTipTellsTheUserAndLogsOut() {
        cache.setToken("tok");
        // Shows a toast through the passed Context and performs the same logout: the token becomes
        // empty and the checkpoint 1.
        cache.tokenInvalidTip(RuntimeEnvironment.getApplication());
        assertEquals("", cache.getToken());
        assertEquals(1, cache.getCheckpoint());
        assertFalse(cache.isLogin());
        // ShadowToast records toasts, so the latest text can be read without a screen.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipCountersFollowTheDailyRules() {
        // false stores today's date with a count of 3. A second false call on the same day keeps
        // the count rather than restoring it.
        cache.setTipNumber(false, 3);
        assertEquals(today(), cache.getTipNumberDate());
        assertEquals(3, cache.getTipNumber(5));
        cache.setTipNumber(false, 3);
        assertEquals(3, cache.getTipNumber(5));
        // true takes one off: 3 becomes 2.
        cache.setTipNumber(true, 3);
        assertEquals(2, cache.getTipNumber(5));
        // After setTipNumberReset(5), a decrement still reads 2 through getTipNumber(5).
        cache.setTipNumberReset(5);
        cache.setTipNumber(true, 3);
        assertEquals(2, cache.getTipNumber(5));
        // After setTipNumberZero, a decrement stays at 0 rather than reaching -1.
        cache.setTipNumberZero();
        cache.setTipNumber(true, 3);
        assertEquals(0, cache.getTipNumber(5));

        cache.setTipJVBONumber(false, 5);
        assertEquals(today(), cache.getTipJVBAONumberDate());
        cache.setTipJVBONumber(false, 1);
        assertEquals(5, cache.getTipJVBAONumber(9));
        // Unlike setTipNumber, true here subtracts the argument: 5-3=2, then two calls with 1 give
        // 0.
        cache.setTipJVBONumber(true, 3);
        assertEquals(2, cache.getTipJVBAONumber(9));
        cache.setTipJVBONumber(true, 1);
        cache.setTipJVBONumber(true, 1);
        assertEquals(0, cache.getTipJVBAONumber(9));
    }

    @Test
    public void tipCountersDefaultToNumberCapAtItAndRestartOnAnotherDay() {
        // With nothing stored, both dates are empty and each getter returns its argument, 7.
        assertEquals("", cache.getTipNumberDate());
        assertEquals("", cache.getTipJVBAONumberDate());
        assertEquals(7, cache.getTipNumber(7));
        assertEquals(7, cache.getTipJVBAONumber(7));
        // The getter never returns more than its argument: after setTipNumberReset(9) it reads 4
        // when given 4.
        cache.setTipNumberReset(9);
        assertEquals(4, cache.getTipNumber(4));

        // Writes raw values straight under the cache's keys, bypassing its setters, to set up
        // records from another day. The key text must match what the cache uses.
        SpManager.getInstance().put("KEY_TIP_NUMBER", "199901-0");
        SpManager.getInstance().put("KEY_TIP_JV_BAO_NUMBER", "199901-9");
        assertEquals(4, cache.getTipJVBAONumber(4));
        // On another day's record, a decrement does not work from the planted count. Both counters
        // then read 3 and the date becomes today().
        cache.setTipNumber(true, 3);
        cache.setTipJVBONumber(true, 3);
        assertEquals(3, cache.getTipNumber(9));
        assertEquals(3, cache.getTipJVBAONumber(9));
        assertEquals(today(), cache.getTipNumberDate());
    }

    @Test
    public void reportCounterAddsOne() {
        // Starts at 0, and each call adds exactly one.
        assertEquals(0, cache.getJvBaoNumber());
        cache.setJvBaoNumber();
        cache.setJvBaoNumber();
        assertEquals(2, cache.getJvBaoNumber());
    }

    @Test
    public void wxVideoBadgeCountsResetsAndShowsText() {
        assertEquals("", cache.getWxVedioNumberStr());
        // Any non-zero argument counts as one more, so 7 then 1 gives 2, not 8.
        cache.setWxVedioNumber(7);
        cache.setWxVedioNumber(1);
        assertEquals(2, cache.getWxVedioNumber());
        assertEquals("2", cache.getWxVedioNumberStr());
        // 98 more calls reach 100, which shows as the text 99+.
        for (int i = 0; i < 98; i++) {
            cache.setWxVedioNumber(1);
        }
        assertEquals(100, cache.getWxVedioNumber());
        assertEquals("99+", cache.getWxVedioNumberStr());
        // Zero resets the count, and a zero count shows as empty text rather than "0".
        cache.setWxVedioNumber(0);
        assertEquals(0, cache.getWxVedioNumber());
        assertEquals("", cache.getWxVedioNumberStr());
    }

    @Test
    public void oneWayFlagsFlipOnce() {
        // Defaults: the first three are true and the rest false. Each setter takes no argument and
        // flips its flag to the other value.
        assertTrue(cache.isFirst());
        assertTrue(cache.isFirstVedio());
        assertTrue(cache.isShowhaoPing());
        assertFalse(cache.isLookPrivate());
        assertFalse(cache.isDownloadMoneyBox());
        assertFalse(cache.isUploadOppo());
        assertFalse(cache.isUploadOppoRegister());
        assertFalse(cache.isUploadOppoNextDay());
        assertFalse(cache.isUploadOppoPay());

        cache.setFirst();
        cache.setFirstVedio();
        cache.setHaoPing();
        cache.setLookPrivate();
        cache.setDownloadMoneyBox();
        cache.setUploadOppo();
        cache.setUploadOppoRegister();
        cache.setUploadOppoNextDay();
        cache.setUploadOppoPay();

        assertFalse(cache.isFirst());
        assertFalse(cache.isFirstVedio());
        assertFalse(cache.isShowhaoPing());
        assertTrue(cache.isLookPrivate());
        assertTrue(cache.isDownloadMoneyBox());
        assertTrue(cache.isUploadOppo());
        assertTrue(cache.isUploadOppoRegister());
        assertTrue(cache.isUploadOppoNextDay());
        assertTrue(cache.isUploadOppoPay());
    }

    @Test
    public void switchesHaveTheirDefaultsAndKeepWhatIsSet() {
        // Defaults: the first three are true and the rest false. Each setter stores exactly the
        // value passed.
        assertTrue(cache.isShowhaop());
        assertTrue(cache.isSIMScardEnable());
        assertTrue(cache.getNotify());
        assertFalse(cache.isColseAd());
        assertFalse(cache.getFitnessAudioSwitch());
        assertFalse(cache.isSyncSystemStep());
        assertFalse(cache.isSyncWXStep());
        assertFalse(cache.isSyncZFBStep());
        assertFalse(cache.getKeyYinSi());
        assertFalse(cache.isGetBySysStep());
        assertFalse(cache.isHasUploadRed());

        cache.setShowhaop(false);
        cache.setSIMScardEnable(false);
        cache.setNotify(false);
        cache.setCloseAd(true);
        cache.setFitnessAudioSwitch(true);
        cache.setSyncSystemStep(true);
        cache.setSyncWXStep(true);
        cache.setSyncZFBStep(true);
        cache.setKeyYinSi(true);
        cache.setGetBySysStep(true);
        cache.setHasUploadRed(true);

        assertFalse(cache.isShowhaop());
        assertFalse(cache.isSIMScardEnable());
        assertFalse(cache.getNotify());
        assertTrue(cache.isColseAd());
        assertTrue(cache.getFitnessAudioSwitch());
        assertTrue(cache.isSyncSystemStep());
        assertTrue(cache.isSyncWXStep());
        assertTrue(cache.isSyncZFBStep());
        assertTrue(cache.getKeyYinSi());
        assertTrue(cache.isGetBySysStep());
        assertTrue(cache.isHasUploadRed());
    }

    @Test
    public void datesTextAndNumbersAreKept() {
        // Text defaults to empty and numbers to 0. Each value must come back unchanged through its
        // own getter, so no two keys collide.
        assertEquals("", cache.getFirstInstallDay());
        assertEquals(0, cache.getSysStep());
        cache.setFirstInstallDay("a");
        cache.setVideoRecordDate("b");
        cache.setShowModeDate("c");
        cache.setShowOneAdDate("d");
        cache.setShowOneNewRedDate("e");
        cache.setShowOneAdDateByFirsCoins("f");
        cache.setShowOneAdDateByFirstShareBounus("g");
        cache.setOaid("h");
        cache.setRedDeviceStatus(1);
        cache.setSysStep(2);
        cache.setResideTime(3);
        cache.setZhuanPanNumber(4);

        assertEquals("a", cache.getFirstInstallDay());
        assertEquals("b", cache.getVideoRecordDate());
        assertEquals("c", cache.getShowModeDate());
        assertEquals("d", cache.getShowOneAdDate());
        assertEquals("e", cache.getShowOneNewRedDate());
        assertEquals("f", cache.getShowOneAdDateByFirsCoins());
        assertEquals("g", cache.getShowOneAdDateByFirstShareBounus());
        assertEquals("h", cache.getOaid());
        assertEquals(1, cache.getRedDeviceStatus());
        assertEquals(2, cache.getSysStep());
        assertEquals(3, cache.getResideTime());
        assertEquals(4, cache.getZhuanPanNumber());
    }

    @Test
    public void lastCoolerTimeIsKeptAsText() {
        // Nothing stored reads as 0L, and a value beyond int range must come back unchanged.
        assertEquals(0L, cache.getLastCoolerTime());
        cache.setLastCoolerTime(1765850000123L);
        assertEquals(1765850000123L, cache.getLastCoolerTime());
    }

    @Test
    public void fullVideoRedShowsUntilTodayIsStored() {
        // Shown by default and while the stored text differs from today(). Hidden only once
        // today's text is stored.
        assertTrue(cache.isSHowFullVedioRed());
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", "199901");
        assertTrue(cache.isSHowFullVedioRed());
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", today());
        assertFalse(cache.isSHowFullVedioRed());
    }

    @Test
    public void oneSharedInstance() {
        // The holder and the public accessor must hand out one shared object.
        assertSame(UserDataCacheManager.CacheHolder.getInstance(), UserDataCacheManager.getInstance());
    }
}
