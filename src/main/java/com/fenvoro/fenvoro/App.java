package com.fenvoro.fenvoro;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application. It starts OkGo and Logger, and keeps the logged-in user as JSON in
 * SharedPreferencesUtils under LOGIN_UserMessage, so the user survives a restart.
 */
public class App extends Application {
    private static App instance;
    private static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public static String getGsonStr(Object object) {
        return gson.toJson(object);
    }

    /**
     * Never null: with nobody logged in (or after logout) an empty UserBean comes back, whose token
     * is null.
     */
    public static UserBean getUsers(Context context) {
        String json = SharedPreferencesUtils.getValue(context, SharedPreferencesUtils.LOGIN_UserMessage);
        UserBean user = TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserBean.class);
        return user == null ? new UserBean() : user;
    }

    public static void setUsers(Context context, UserBean user) {
        SharedPreferencesUtils.putValue(context, SharedPreferencesUtils.LOGIN_UserMessage, user == null ? "" : gson.toJson(user));
    }
}
