/*
 * Gathers app, device, display, build and network facts into one shared HashParam cache, and hands
 * out that cache or subsets of its keys. getAppInfo fills the cache once through initialDevInfo
 * and returns the same object afterwards. initOK turns true only when the whole fill completes, so
 * a failure partway through makes the next call clear the cache and retry. initialDevInfo does not
 * fill NET_TYPE and NET_SUBTYPE; initNetInfo writes them into the same cache. getShortAppInfo and
 * getShortAppInfoForLog pick fixed keys out of the cache into new HashParam objects.
 */
package com.iflytek.eclass.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.eclass.mvc.EClassApplication;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class AppInfoUtil
{
    /**
     * Set only at the end of a complete initialDevInfo run and read under getAppInfo's class lock.
     */
    private static boolean initOK = false;

    private static HashParam initInfo = new HashParam();

    public static final String APP_NAME = "appName";

    public static final String APP_PATH = "appPath";

    public static final String APP_PKG_NAME = "appPkg";

    public static final String APP_VER_NAME = "appVerName";

    public static final String APP_VER_CODE = "appVerCode";

    public static final String OS_SYSTEM = "osSystem";

    public static final String OS_RESOLUTION = "osResolution";

    public static final String OS_DENSITY = "osDensity";

    public static final String OS_IMEI = "osImei";

    public static final String OS_VERSION = "osVersion";

    public static final String OS_RELEASE = "osRelease";

    public static final String NET_MAC = "netMac";

    public static final String NET_TYPE = "netType";

    public static final String NET_SUBTYPE = "netSubtype";

    public static final String NET_CTNET = "ctnet";

    public static final String NET_CTWAP = "ctwap";

    public static final String NET_UNIWAP = "uniwap";

    public static final String NET_CMWAP = "cmwap";

    public static final String NET_WIFI = "wifi";

    public static final String NET_UNKNOWN = "none";

    public static final String CARRIER = "carrier";

    /**
     * Pairs of an output key and a Build value, read once when the class loads. getShortAppInfo
     * and getShortAppInfoForLog select keys by index, so reordering changes which keys they pick.
     */
    public static String[][] BUILD_INFO = {
            {"osManufact", Build.MANUFACTURER },
            {"osModel", Build.MODEL },
            {"osProduct", Build.PRODUCT },
            {"osDisplay", Build.DISPLAY } };

    /**
     * Pairs of an output key and the name of a Build field that is looked up by reflection, so a
     * field missing on a platform level gives "unknown" instead of a compile or load failure.
     */
    private static String[][] BUILD_INFO_KEYS = {
            {"os.cpu", "CPU_ABI" },
            {"os.cpu2", "CPU_ABI2" },
            {"os.serial", "SERIAL" },
            {"os.hardware", "HARDWARE" },
            {"os.bootloader", "BOOTLOADER" },
            {"os.radio", "RADIO" }, };

    /**
     * A missing field, an access error or a null value all leave "unknown". The fields are static,
     * so field.get ignores the instance passed in.
     */
    private static String GetBuildInfo(String item)
    {
        String ret = "unknown";
        try
        {
            Field field = Build.class.getField(item);
            if (field != null)
            {
                Object obj = field.get(new Build());

                if (obj != null)
                {
                    ret = obj.toString();
                }
            }
        }
        catch (Exception e)
        {
        }
        return ret;
    }

    /**
     * Being synchronized on the class keeps two threads from running initialDevInfo at once. Every
     * caller gets the same shared object.
     */
    public static synchronized HashParam getAppInfo(Context context)
    {
        if (!initOK)
        {
            initialDevInfo(context);
        }
        return initInfo;
    }

    public static String getCarrier(Context context)
    {
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty operator name, or any exception such as a missing telephony service,
            // gives "".
            String operatorName = tm.getNetworkOperatorName();
            if (!TextUtils.isEmpty(operatorName))
            {
                return operatorName;
            }
            else
            {
                return "";
            }
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static String getJsonStr(Context context)
    {
        JSONObject lDevInfo = new JSONObject();
        HashParam lInfo = getAppInfo(context);
        return"";
    }

    private static String getNetSubType(NetworkInfo info)
    {
        if (info == null)
        {
            return NET_UNKNOWN;
        }

        String typeDesc = NET_UNKNOWN;
        try
        {
            // Wi-Fi has no mobile subtype, so it reports NET_UNKNOWN. Otherwise the result is the
            // name and number joined by ";", for example "LTE;13".
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return NET_UNKNOWN;
            }
            typeDesc = "" + info.getSubtypeName();
            typeDesc = typeDesc + ";" + info.getSubtype();
        }
        catch (Exception e)
        {
        }
        return typeDesc;
    }

    @SuppressLint("DefaultLocale")
    private static String getNetType(NetworkInfo info)
    {
        if (info == null)
        {
            return NET_UNKNOWN;
        }

        String typeDesc = NET_UNKNOWN;
        try
        {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return NET_WIFI;
            }

            // A null extra info throws on toLowerCase, and the catch turns it into NET_UNKNOWN.
            // Names that start with one of the listed prefixes collapse to that prefix, and any
            // other name is returned lowercased as it is.
            typeDesc = info.getExtraInfo();
            typeDesc = typeDesc.toLowerCase();
            if (TextUtils.isEmpty(typeDesc))
            {
                typeDesc = NET_UNKNOWN;
            }
            else if (typeDesc.startsWith(NET_UNIWAP))
            {
                typeDesc = NET_UNIWAP;
            }
            else if (typeDesc.startsWith("3gwap"))
            {
                typeDesc = "3gwap";
            }
            else if (typeDesc.startsWith(NET_CMWAP))
            {
                typeDesc = NET_CMWAP;
            }
            else if (typeDesc.startsWith("ctwap"))
            {
                typeDesc = NET_CTWAP;
            }
            else if (typeDesc.startsWith("ctnet"))
            {
                typeDesc = NET_CTNET;
            }
        }
        catch (Exception e)
        {
            typeDesc = NET_UNKNOWN;
        }
        return typeDesc;
    }

    public static HashParam getShortAppInfo(Context context)
    {
        // Picks a fixed set of keys from the shared cache into a fresh HashParam through
        // putParam(info, key). BUILD_INFO indexes 0 to 3 select the manufacturer, model, product
        // and display keys.
        HashParam info = getAppInfo(context);

        HashParam rst = new HashParam();
        rst.putParam(info, APP_NAME);
        rst.putParam(info, APP_PATH);
        rst.putParam(info, APP_PKG_NAME);
        rst.putParam(info, APP_VER_NAME);
        rst.putParam(info, APP_VER_CODE);
        rst.putParam(info, OS_SYSTEM);
        rst.putParam(info, OS_RESOLUTION);
        rst.putParam(info, OS_DENSITY);
        rst.putParam(info, NET_MAC);
        rst.putParam(info, OS_IMEI);
        rst.putParam(info, OS_VERSION);
        rst.putParam(info, OS_RELEASE);
        rst.putParam(info, CARRIER);
        rst.putParam(info, NET_TYPE);
        rst.putParam(info, NET_SUBTYPE);
        rst.putParam(info, BUILD_INFO[0][0]);
        rst.putParam(info, BUILD_INFO[1][0]);
        rst.putParam(info, BUILD_INFO[2][0]);
        rst.putParam(info, BUILD_INFO[3][0]);
        return rst;
    }

    public static HashParam getShortAppInfoForLog()
    {
        // Takes its context from EClassApplication, so it needs none from the caller. BUILD_INFO
        // index 1 is the model key.
        HashParam info = getAppInfo(EClassApplication.getApplication());

        HashParam rst = new HashParam();
        rst.putParam(info, OS_RELEASE);
        rst.putParam(info, BUILD_INFO[1][0]);
        rst.putParam(info, NET_TYPE);
        rst.putParam(info, APP_VER_NAME);
        return rst;
    }

    /**
     * A package-manager failure is swallowed, so keys written before it stay and the rest are
     * simply missing.
     */
    public static void initAppVerInfo(HashParam info, Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    0);

            info.putParam(APP_VER_NAME, packageInfo.versionName);
            // The int version code is stored as text, for example 12 becomes "12".
            info.putParam(APP_VER_CODE, "" + packageInfo.versionCode);
            info.putParam(APP_PKG_NAME, applicationInfo.packageName);
            info.putParam(APP_PATH, applicationInfo.dataDir);
            info.putParam(APP_NAME, applicationInfo.loadLabel(context.getPackageManager()).toString());
        }
        catch (Exception e)
        {
        }
    }

    public static void initNetInfo(Context context)
    {
        // Without a connectivity service, both keys are set to "" rather than NET_UNKNOWN.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null)
        {
            // With no active network, getActiveNetworkInfo returns null and both helpers report
            // NET_UNKNOWN.
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            initInfo.putParam(NET_TYPE, getNetType(netInfo));
            initInfo.putParam(NET_SUBTYPE, getNetSubType(netInfo));
        }
        else
        {
            initInfo.putParam(NET_TYPE, "");
            initInfo.putParam(NET_SUBTYPE, "");
        }
    }

    private static void initialDevInfo(Context context)
    {
        try
        {
            // Cleared first so that a retry after a failed fill does not keep keys from the
            // earlier attempt.
            initInfo.clear();
            initInfo.putParam(OS_SYSTEM, "Android");
            initAppVerInfo(initInfo, context);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Stored as width*height, for example "1080*1920".
            initInfo.putParam(OS_RESOLUTION, dm.widthPixels + "*" + dm.heightPixels);
            initInfo.putParam(OS_DENSITY, "" + dm.density);

            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission. A SecurityException or a missing
            // service here skips the rest of the fill and leaves initOK false.
            initInfo.putParam(OS_IMEI, manager.getDeviceId());
            initInfo.putParam(OS_VERSION, Build.VERSION.SDK);
            initInfo.putParam(OS_RELEASE, Build.VERSION.RELEASE);

            int infosize = BUILD_INFO.length;
            for (int i = 0; i < infosize; i++)
            {
                initInfo.putParam(BUILD_INFO[i][0], BUILD_INFO[i][1]);
            }

            int infokeysize = BUILD_INFO_KEYS.length;
            for (int i = 0; i < infokeysize; i++)
            {
                // Each value comes from reflection, so a field missing on this platform level
                // becomes "unknown" rather than stopping the loop.
                String value = GetBuildInfo(BUILD_INFO_KEYS[i][1]);
                initInfo.putParam(BUILD_INFO_KEYS[i][0], value);
            }

            // A missing Wi-Fi service throws at this point and ends the fill the same way.
            WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi_service.getConnectionInfo();

            initInfo.putParam(NET_MAC, wifiInfo.getMacAddress());

            initInfo.putParam(CARRIER, getCarrier(context));

            initInfo.trimParam();
            // Set last, so the cache counts as filled only when every earlier step has run.
            initOK = true;
        }
        catch (Exception e)
        {
            initOK = false;
        }
    }
}
