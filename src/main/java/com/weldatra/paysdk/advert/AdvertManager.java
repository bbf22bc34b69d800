/*
 * Fans out app lifecycle callbacks and user events (register, login, logout, purchase) to four
 * tracker singletons, so callers deal with one facade. init must run before config, because config
 * hands the stored Application to each tracker's setup and the field is null until init sets it.
 * The lifecycle hooks and event methods then forward only to the trackers that handle that event.
 */
package com.weldatra.paysdk.advert;

import android.app.Activity;
import android.app.Application;

import com.weldatra.paysdk.utils.MCLog;

public class AdvertManager {

    private static final String TAG = "AdvertManager";
    private Application mApplication;
    private static AdvertManager advertManager;
    /**
     * Only keeps the reference; no tracker starts until config is called.
     */
    public void init(Application application) {
        this.mApplication = application;
    }

    public void config(){
        JuLiangManager.getInstance().initJL(mApplication);
        GDTManager.getInstance().init(mApplication);
        KuaiShouLogin.instance().initApplication(mApplication);
        UMengManager.instance().init(mApplication);
    }

    public void onCreate(Activity activity){
        UMengManager.instance().initConfig(activity);
    }

    public void onResume(Activity activity){
        JuLiangManager.getInstance().onResume(activity);
        GDTManager.getInstance().onResume(activity);
        KuaiShouLogin.instance().onResume(activity);
    }

    /**
     * Only two of the trackers receive pause events; the others get nothing here.
     */
    public void onPause(Activity activity){
        JuLiangManager.getInstance().onPause(activity);
        KuaiShouLogin.instance().onPause(activity);
    }

    public void openPrivate(){
        GDTManager.getInstance().openPrivate();
    }

    public void register(String type, boolean result){
        JuLiangManager.getInstance().register(type,result);
        GDTManager.getInstance().register(type,result);
        KuaiShouLogin.instance().onRegister(result);
    }

    public void login(String type, String userID, boolean result){
        UMengManager.instance().login(type,userID,result);
    }

    public void logout(){
        UMengManager.instance().logout();
    }

    /**
     * The int cast drops the fraction for three trackers (9.99 becomes 9), while KuaiShouLogin
     * gets the float widened to double without truncation.
     */
    public void purchase(String name, String payName, float money, boolean isSuccess) {
        MCLog.e(TAG, "------- purchase ------" + name + "_" + payName + "_" + money + "_" + isSuccess);
        JuLiangManager.getInstance().purchase(name,payName,(int) money,isSuccess);
        GDTManager.getInstance().purchase(name,payName,(int) money,isSuccess);
        KuaiShouLogin.instance().onGamePay(money,payName,isSuccess);
        UMengManager.instance().purchase(name, payName,(int) money,isSuccess);
    }

    /**
     * Lazily creates the one shared instance on the first call.
     */
    public static AdvertManager getInstance() {
        if( advertManager== null){
            advertManager= new AdvertManager();
        }
        return advertManager;
    }

    private AdvertManager() {
    }
}
