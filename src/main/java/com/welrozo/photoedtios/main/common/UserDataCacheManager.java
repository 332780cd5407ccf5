/*
 * Keeps per-user settings, flags, counters and day stamps for the app in key-value storage reached
 * through SpManager.getInstance(), with one shared instance handed out by the nested CacheHolder.
 * Most methods are a matching get/put pair on one key, and the getter supplies the default that
 * applies until the setter runs. The tip-count methods store a "<day>-<count>" string whose day
 * part is rebuilt from Calendar on every call, so a stored count is only carried forward on the
 * same calendar day. logoutAndClearUserInfo resets several of these keys at once, and
 * tokenInvalidTip builds on it by clearing the token before logging out.
 */
package com.welrozo.photoedtios.main.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 用户数据缓存管理
 */
public class UserDataCacheManager {

    /**
     * Private, so callers get the instance only through getInstance or CacheHolder.getInstance.
     */
    private UserDataCacheManager() {
    }

    /**
     * Delegates to CacheHolder, whose static field is created once when that class is first
     * initialized, so every call returns the same object.
     */
    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }

    /**
     * Shares its key with setFirstInstallDay and returns an empty string until that setter has
     * run.
     */
    public String getFirstInstallDay() {
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE", "");
    }

    public String getTempAesKey() {
        return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
    }

    public void setTempAesKey(String aesKey) {
        SpManager.getInstance().put("KEY_TEMP_AESKEY", aesKey);
    }

    /**
     * Cleared by tokenInvalidTip but not by logoutAndClearUserInfo, so a plain logout leaves the
     * stored token in place.
     */
    public String getToken() {
        return SpManager.getInstance().get("KEY_TOKEN", "");
    }

    public void setToken(String token) {
        SpManager.getInstance().put("KEY_TOKEN", token);
    }

    public void setFirstInstallDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE", date);
    }

    public boolean isUploadOppoNextDay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY", false);
    }

    /**
     * One-way flag: the setter takes no argument and only ever writes true, and no method here
     * sets it back to false.
     */
    public void setUploadOppoNextDay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY", true);
    }

    public boolean isUploadOppoPay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_PAY", false);
    }

    public void setUploadOppoPay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_PAY", true);
    }



    public void setShowhaop(boolean show) {
        SpManager.getInstance().put("KEY_IS_SHOW_GOOD", show);
    }

    /**
     * Defaults to true, so it reads as shown until setShowhaop(false) is stored.
     */
    public boolean isShowhaop() {
        return SpManager.getInstance().get("KEY_IS_SHOW_GOOD", true);
    }

    public void setSIMScardEnable(boolean enable) {
        SpManager.getInstance().put("KEY_IS_HAS_SIM", enable);
    }

    /**
     * Also defaults to true when nothing has been stored yet.
     */
    public boolean isSIMScardEnable(){
        return SpManager.getInstance().get("KEY_IS_HAS_SIM", true);
    }


    public void setHasUploadRed(boolean hasUploadRed) {
        SpManager.getInstance().put("KEY_IS_HAS_UPLOAD_RED", hasUploadRed);
    }

    public boolean isHasUploadRed(){
        return SpManager.getInstance().get("KEY_IS_HAS_UPLOAD_RED", false);
    }


    public void setRedDeviceStatus(int status) {
        SpManager.getInstance().put("KEY_IS_RED", status);
    }

    public int getRedDeviceStatus(){
        return SpManager.getInstance().get("KEY_IS_RED", 0);
    }



    /**
     * Only ever writes false, turning isShowhaoPing off for good; its default of true applies
     * before the first call.
     */
    public void setHaoPing() {
        SpManager.getInstance().put("KEY_IS_HAO_PING", false);
    }

    public boolean isShowhaoPing() {
        return SpManager.getInstance().get("KEY_IS_HAO_PING", true);
    }

    /**
     * Reads 0 on a fresh install, but logoutAndClearUserInfo writes 1, so after any logout it
     * reads 1 instead.
     */
    public int getCheckpoint() {
        return SpManager.getInstance().get("KEY_CHECK_PIONT", 0);
    }

    /**
     * Builds today's stamp from year, zero-based Calendar.MONTH and day with no separators, so 5
     * March 2024 gives "202425". On a new day it stores "202425-number" whatever refresh is. On
     * the same day it changes the value only when refresh is true, storing the capped count minus
     * one without going below 0. Example: stored "202425-3", number 5, refresh true gives
     * getTipJVBAONumber 3, then "202425-2".
     */
    public void setTipJVBONumber(boolean refresh, int number) {
        Calendar instance = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(instance.get(Calendar.YEAR));
        buffer.append(instance.get(Calendar.MONTH));
        buffer.append(instance.get(Calendar.DAY_OF_MONTH));

        if (!getTipJVBAONumberDate().equals(buffer.toString())) {
            buffer.append("-").append(number);
            SpManager.getInstance().put("KEY_TIP_JV_BAO_NUMBER", buffer.toString());
        } else if (refresh) {
            int records = getTipJVBAONumber(number);
            if (records > 0) {
                records -= 1;
            }
            buffer.append("-").append(records);
            SpManager.getInstance().put("KEY_TIP_JV_BAO_NUMBER", buffer.toString());
        }
    }

    /**
     * Returns the part before "-" for comparison with today's stamp; an unset key gives "", which
     * never matches a real stamp, so the next setTipJVBONumber call starts a new day.
     */
    public String getTipJVBAONumberDate() {
        String value = SpManager.getInstance().get("KEY_TIP_JV_BAO_NUMBER", "");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            String[] splits = value.split("-");
            return splits[0];
        }
    }

    /**
     * Returns the stored count capped at number, or number itself when nothing is stored. Example:
     * stored "202425-7" with number 5 gives 5, and stored "202425-2" gives 2.
     */
    public int getTipJVBAONumber(int number) {
        String res = SpManager.getInstance().get("KEY_TIP_JV_BAO_NUMBER", "");
        if (TextUtils.isEmpty(res)) {
            return number;
        } else {
            String[] splits = res.split("-");
            int temp = Integer.parseInt(splits[1]);
            if (temp > number) {
                return number;
            }
            return temp;
        }
    }

    /**
     * Read, add one, write back: two calls on a fresh install leave getJvBaoNumber at 2.
     */
    public void setJvBaoNumber() {
        int number = SpManager.getInstance().get("KEY_JVBAO_NUMBER", 0);
        number++;
        SpManager.getInstance().put("KEY_JVBAO_NUMBER", number);
    }

    public int getJvBaoNumber() {
        return  SpManager.getInstance().get("KEY_JVBAO_NUMBER", 0);
    }

    /**
     * Writes today's stamp with count 0, so on the same day getTipNumber returns 0 for any number
     * of 0 or more, and setTipNumber with refresh keeps it at 0.
     */
    public void setTipNumberZero() {
        Calendar instance = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(instance.get(Calendar.YEAR));
        buffer.append(instance.get(Calendar.MONTH));
        buffer.append(instance.get(Calendar.DAY_OF_MONTH));
        buffer.append("-").append(0);
        SpManager.getInstance().put("KEY_TIP_NUMBER", buffer.toString());
    }

    /**
     * Same split as getTipJVBAONumberDate, but on the KEY_TIP_NUMBER string written by
     * setTipNumber, setTipNumberReset and setTipNumberZero.
     */
    public String getTipNumberDate() {
        String value = SpManager.getInstance().get("KEY_TIP_NUMBER", "");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            String[] splits = value.split("-");
            return splits[0];
        }
    }

    /**
     * Same capping rule as getTipJVBAONumber: returns the lower of the stored count and number, or
     * number when unset.
     */
    public int getTipNumber(int number) {
        String res = SpManager.getInstance().get("KEY_TIP_NUMBER", "");
        if (TextUtils.isEmpty(res)) {
            return number;
        } else {
            String[] splits = res.split("-");
            int temp = Integer.parseInt(splits[1]);
            if (temp > number) {
                return number;
            }
            return temp;
        }
    }

    public void setFirst() {
        SpManager.getInstance().put("KEY_IS_FIRST", false);
    }

    /**
     * True until setFirst has run once.
     */
    public boolean isFirst() {
        return SpManager.getInstance().get("KEY_IS_FIRST", true);
    }

    public boolean getKeyYinSi() {
        return SpManager.getInstance().get("KEY_CLICK_YINSI", false);
    }

    public void setKeyYinSi(boolean clicked) {
        SpManager.getInstance().put("KEY_CLICK_YINSI", clicked);
    }

    public void setUploadOppo() {
        SpManager.getInstance().put("KEY_IS_UPLOAD", true);
    }

    public boolean isUploadOppo() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD", false);
    }

    public void setUploadOppoRegister() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_REGISTER", true);
    }

    public boolean isUploadOppoRegister() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_REGISTER", false);
    }

    public boolean isLogin() {
        return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
    }

    /**
     * Marks the user logged out and blanks the stored login and user info. It sets the checkpoint
     * to 1 and reside time to 0, turns the close-ad flag off and empties the new-red date so that
     * date check starts over.
     */
    public void logoutAndClearUserInfo() {
        SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
        SpManager.getInstance().put("KEY_LOGIN_INFO", "");
        SpManager.getInstance().put("KEY_USER_INFO", "");

        SpManager.getInstance().put("KEY_CHECK_PIONT", 1);
        SpManager.getInstance().put("KEY_RESIDE_TIME", 0);

        SpManager.getInstance().put("KEY_IS_COLSE_AD", false);

        setShowOneNewRedDate("");

    }

    /**
     * Compares today's separator-free stamp with the saved string and returns true whenever they
     * differ, including when nothing has been saved.
     */
    public boolean isSHowFullVedioRed() {
        Calendar instance = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(instance.get(Calendar.YEAR));
        buffer.append(instance.get(Calendar.MONTH));
        buffer.append(instance.get(Calendar.DAY_OF_MONTH));
        String save = SpManager.getInstance().get("KEY_FULLVEDIO_RED", "");
        return !buffer.toString().equals(save);
    }

    public int getWxVedioNumber() {
        return SpManager.getInstance().get("KEY_WX_VEDIO_NUMBER", 0);
    }

    /**
     * Any nonzero argument is used only as a signal: the stored count is read and increased by
     * one. Zero resets it. Example: stored 4, setWxVedioNumber(9) stores 5.
     */
    public void setWxVedioNumber(int number) {
        if (number != 0) {
            number = SpManager.getInstance().get("KEY_WX_VEDIO_NUMBER", 0);
            number++;
        } else {
            number = 0;
        }

        SpManager.getInstance().put("KEY_WX_VEDIO_NUMBER", number);
    }

    /**
     * For badge text: 0 gives an empty string, 1 to 99 give the digits, and 100 or more give
     * "99+".
     */
    public String getWxVedioNumberStr() {
        int number = SpManager.getInstance().get("KEY_WX_VEDIO_NUMBER", 0);
        if (number > 99) {
            return "99+";
        } else if (number == 0) {
            return "";
        } else {
            return String.valueOf(number);
        }
    }

    public String getVideoRecordDate() {
        return SpManager.getInstance().get("KEY_VIDEO_RECORD_DATE", "");
    }

    public void setVideoRecordDate(String date) {
        SpManager.getInstance().put("KEY_VIDEO_RECORD_DATE", date);
    }

    public String getShowModeDate() {
        return SpManager.getInstance().get("KEY_SHOW_MODE_DATE", "");
    }

    public void setShowModeDate(String date) {
        SpManager.getInstance().put("KEY_SHOW_MODE_DATE", date);
    }

    public void setNotify(boolean enable) {
        SpManager.getInstance().put("KEY_IS_NOTIFY", enable);
    }

    public boolean getNotify() {
        return SpManager.getInstance().get("KEY_IS_NOTIFY", true);
    }

    public String getShowOneAdDate() {
        return SpManager.getInstance().get("KEY_SHOW_ON_AD_DATE", "");
    }

    public void setShowOneAdDate(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_AD_DATE", date);
    }

    public String getShowOneNewRedDate() {
        return SpManager.getInstance().get("KEY_SHOW_ON_NEW_RED_DATE", "");
    }

    /**
     * Also called with "" by logoutAndClearUserInfo.
     */
    public void setShowOneNewRedDate(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_NEW_RED_DATE", date);
    }

    public String getShowOneAdDateByFirsCoins() {
        return SpManager.getInstance().get("KEY_SHOW_ON_CLOSE_COINS_AD_DATE", "");
    }

    public void setShowOneAdDateByFirsCoins(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_CLOSE_COINS_AD_DATE", date);
    }

    public String getShowOneAdDateByFirstShareBounus() {
        return SpManager.getInstance().get("KEY_SHOW_ON_CLOSE_SHARE_AD_DATE", "");
    }

    public void setShowOneAdDateByFirstShareBounus(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_CLOSE_SHARE_AD_DATE", date);
    }

    /**
     * The long is kept as a decimal string, and the "0" default parses to 0 when it is unset.
     */
    public long getLastCoolerTime() {
        return Long.parseLong(SpManager.getInstance().get("KEY_LAST_COOLER_TIME", "0"));
    }

    public void setLastCoolerTime(long time) {
        SpManager.getInstance().put("KEY_LAST_COOLER_TIME", String.valueOf(time));
    }

    public boolean isGetBySysStep() {
        return SpManager.getInstance().get("KEY_GET_BY_SYS_STEP", false);
    }

    public void setGetBySysStep(boolean isGetBySysStep) {
        SpManager.getInstance().put("KEY_GET_BY_SYS_STEP", isGetBySysStep);
    }

    public int getSysStep() {
        return SpManager.getInstance().get("KEY_SYS_STEP", 0);
    }

    public void setSysStep(int sysStep) {
        SpManager.getInstance().put("KEY_SYS_STEP", sysStep);
    }

    public int getResideTime() {
        return SpManager.getInstance().get("KEY_RESIDE_TIME", 0);
    }

    /**
     * Reset to 0 by logoutAndClearUserInfo.
     */
    public void setResideTime(int resideTime) {
        SpManager.getInstance().put("KEY_RESIDE_TIME", resideTime);
    }

    public void setOaid(String oaid) {
        SpManager.getInstance().put("KEY_OAID", oaid);
    }

    public String getOaid() {
        return SpManager.getInstance().get("KEY_OAID", "");
    }

    /**
     * Reset to false by logoutAndClearUserInfo.
     */
    public void setCloseAd(boolean close) {
        SpManager.getInstance().put("KEY_IS_COLSE_AD", close);
    }

    public boolean isColseAd() {
        return SpManager.getInstance().get("KEY_IS_COLSE_AD", false);
    }


    public boolean getFitnessAudioSwitch(){
        return SpManager.getInstance().get("KEY_FITNESS_AUDIO_SWITCH", false);
    }

    public void setFitnessAudioSwitch(boolean status){
        SpManager.getInstance().put("KEY_FITNESS_AUDIO_SWITCH", status);
    }

    /**
     * Same day rule as setTipJVBONumber but on KEY_TIP_NUMBER. Example: stored "202425-1", number
     * 3, refresh true on that day gives getTipNumber 1, then "202425-0". Another call leaves it at
     * 0.
     */
    public void setTipNumber(boolean refresh, int number) {
        Calendar instance = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(instance.get(Calendar.YEAR));
        buffer.append(instance.get(Calendar.MONTH));
        buffer.append(instance.get(Calendar.DAY_OF_MONTH));

        if (!getTipNumberDate().equals(buffer.toString())) {
            buffer.append("-").append(number);
            SpManager.getInstance().put("KEY_TIP_NUMBER", buffer.toString());
        } else if (refresh) {
            int records = getTipNumber(number);
            if (records > 0) {
                records -= 1;
            }
            buffer.append("-").append(records);
            SpManager.getInstance().put("KEY_TIP_NUMBER", buffer.toString());
        }
    }

    /**
     * Writes today's stamp with number whatever stamp or count is already stored, unlike
     * setTipNumber, which keeps a same-day value unless refresh is true.
     */
    public void setTipNumberReset(int number) {
        Calendar instance = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(instance.get(Calendar.YEAR));
        buffer.append(instance.get(Calendar.MONTH));
        buffer.append(instance.get(Calendar.DAY_OF_MONTH));
        buffer.append("-").append(number);
        SpManager.getInstance().put("KEY_TIP_NUMBER", buffer.toString());
    }

    public void setSyncSystemStep(boolean sync) {
        SpManager.getInstance().put("KEY_IS_SYNC_SYSTEM_STEP", sync);
    }

    public boolean isSyncSystemStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_SYSTEM_STEP", false);
    }

    public void setSyncWXStep(boolean sync) {
        SpManager.getInstance().put("KEY_IS_SYNC_WX_STEP", sync);
    }

    public boolean isSyncWXStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_WX_STEP", false);
    }

    public void setSyncZFBStep(boolean sync) {
        SpManager.getInstance().put("KEY_IS_SYNC_ZFB_STEP", sync);
    }

    public boolean isSyncZFBStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_ZFB_STEP", false);
    }

    public void setFirstVedio() {
        SpManager.getInstance().put("KEY_IS_FIRST_VEDIO",  false);
    }

    /**
     * True until setFirstVedio has run once.
     */
    public boolean isFirstVedio() {
        return SpManager.getInstance().get("KEY_IS_FIRST_VEDIO",  true);
    }

    /**
     * One-way flag that only ever writes true.
     */
    public void setLookPrivate() {
        SpManager.getInstance().put("KEY_IS_LOOK_PRIVATE",  true);
    }

    public boolean isLookPrivate() {
        return SpManager.getInstance().get("KEY_IS_LOOK_PRIVATE",  false);
    }

    public int getZhuanPanNumber() {
        return SpManager.getInstance().get("KEY_ZHUANPAN_NUMBER", 0);
    }

    public void setZhuanPanNumber(int number) {
        SpManager.getInstance().put("KEY_ZHUANPAN_NUMBER", number);
    }

    public boolean isDownloadMoneyBox() {
        return SpManager.getInstance().get("KEY_IS_DOWNLOAD_MONEY_BOX", false);
    }

    /**
     * One-way flag that only ever writes true.
     */
    public void setDownloadMoneyBox() {
        SpManager.getInstance().put("KEY_IS_DOWNLOAD_MONEY_BOX", true);
    }


    /**
     * Holder for the single instance, so getInstance needs no null check or locking of its own.
     */
    public static class CacheHolder {
        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

    /**
     * Clears the token first because logoutAndClearUserInfo leaves it alone, then resets the login
     * state and shows a short toast using the given context.
     */
    public void tokenInvalidTip(Context context) {
        setToken("");
        logoutAndClearUserInfo();
        Toast.makeText(context, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
    }
}
