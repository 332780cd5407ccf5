/*
 * Prints sample results of UserDataCacheManager calls as a runnable demonstration, with no
 * assertions.
 */
package com.welrozo.photoedtios;

import com.welrozo.photoedtios.main.common.UserDataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the rest of the app: Robolectric starts App, then this stores a few values and prints
 * what comes back. Run it with: mvn -q test -Dtest=UserDataCacheExample
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataCacheExample {

    @Test
    public void run() {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();

        cache.setToken("token-123");
        System.out.println("token: " + cache.getToken());

        // Each call adds one whatever its argument, so three calls print 3.
        cache.setWxVedioNumber(1);
        cache.setWxVedioNumber(1);
        cache.setWxVedioNumber(1);
        System.out.println("wx video badge: " + cache.getWxVedioNumberStr());

        // false records a count of 3 for today; true then takes one off, so it prints 2 along with
        // today's day text.
        cache.setTipNumber(false, 3);
        cache.setTipNumber(true, 3);
        System.out.println("tips left today: " + cache.getTipNumber(3)
                + " (day " + cache.getTipNumberDate() + ")");

        // Logout should print false and checkpoint 1.
        cache.logoutAndClearUserInfo();
        System.out.println("after logout, logged in: " + cache.isLogin()
                + ", checkpoint: " + cache.getCheckpoint());
    }
}
