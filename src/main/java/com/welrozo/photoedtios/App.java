/*
 * Declares the application class whose startup binds SpManager to the application Context before
 * any stored value is used.
 */
package com.welrozo.photoedtios;

import android.app.Application;

import com.welrozo.photoedtios.main.common.SpManager;

/**
 * 应用入口，把 Context 交给本地存储
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpManager.getInstance().init(this);
    }
}
