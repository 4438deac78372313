/*
 * Keeps app settings in two places: static helpers read the default SharedPreferences, while a
 * process-wide instance stores string key-value pairs in a Properties file named config inside the
 * app's private config directory. Every read reloads that file, and every write loads it, changes
 * the in-memory copy and rewrites the whole file, so nothing is cached between calls. getInstance
 * must run before any instance method, since they all use the context it stores.
 */
package com.weltazo.point.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

    public final static String FROM_RECOMMEND_LIST = "from_recommend_list";

    public final static String FROM_DOCTOR_LIST = "from_doctor_list";

    public final static String CIRCLE = "circle";

    public final static String UNIQUE_ID_KEY = "APP_UNIQUEID";

    public final static String COOKIE_KEY = "cookie";

    public final static String ACCESS_TOKEN_KEY = "accessToken";

    public final static String ACCESS_SECRET_KEY = "accessSecret";

    public final static String EXPIRES_IN_KEY = "expiresIn";

    public final static String PERF_LOAD_IMAGE_KEY = "perf_loadimage";

    public final static String PERF_SCROLL_KEY = "perf_scroll";

    public final static String PERF_HTTPS_LOGIN_KEY = "perf_httpslogin";

    public final static String PERF_VOICE_KEY = "perf_voice";

    public final static String PACKAGE_NAME = "com.example.healthapp";

    public final static String TEMP_IMAGE_NAME_KEY = "temp_image_name";

    public final static String TODAY_KEY = "today_key";

    public final static String POINT_KEY = "point_key";

    public final static String LAST_MESSAGE_TIME_KEY = "last_get_messege_time";

    public final static String LAST_HOTPHOTO_TIME_KEY = "last_hotphoto_time";

    private final static String CONFIG_DIR_NAME = "config";

    private static AppConfig instance;

    private Context context;

    /**
     * The context from the first call is kept for good; later calls return the same instance and
     * ignore their argument.
     */
    public static AppConfig getInstance(Context context) {
        if (null == instance) {
            instance = new AppConfig();
            instance.context = context;
        }
        return instance;
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Defaults to true when the preference has never been set.
     */
    public static boolean isLoadImageEnabled(Context context) {
        return getDefaultPreferences(context)
                .getBoolean(PERF_LOAD_IMAGE_KEY, true);
    }

    public String getCookie() {
        return getValue(COOKIE_KEY);
    }

    public void setAccessToken(String accessToken) {
        setValue(ACCESS_TOKEN_KEY, accessToken);
    }

    public String getAccessToken() {
        return getValue(ACCESS_TOKEN_KEY);
    }

    public void setAccessSecret(String accessSecret) {
        setValue(ACCESS_SECRET_KEY, accessSecret);
    }

    public String getAccessSecret() {
        return getValue(ACCESS_SECRET_KEY);
    }

    /**
     * Stored as decimal text, so 3600 is saved as "3600".
     */
    public void setExpiresIn(long expiresIn) {
        setValue(EXPIRES_IN_KEY, String.valueOf(expiresIn));
    }

    /**
     * Returns null when the key is absent from the file.
     */
    public String getValue(String key) {
        Properties props = loadProperties();
        return (props == null ? null : props.getProperty(key));
    }

    public Properties loadProperties() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // getDir returns the private directory and creates it when needed; the file inside it
            // has the same name.
            File dirConf = context.getDir(CONFIG_DIR_NAME, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + CONFIG_DIR_NAME);
            props.load(fis);
        } catch (Exception e) {
            // a missing or unreadable config file yields the properties read so far
        } finally {
            // When the file could not be opened, fis is still null, and the NullPointerException
            // from close is swallowed here.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Opening the stream truncates the file, so the whole property set is written back. Failures
     * are only printed, which leaves callers with no error signal.
     */
    private void saveProperties(Properties properties) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir(CONFIG_DIR_NAME, Context.MODE_PRIVATE);
            File conf = new File(dirConf, CONFIG_DIR_NAME);
            fos = new FileOutputStream(conf);
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keys in the argument overwrite stored keys with the same name; all other stored keys are
     * kept.
     */
    public void updateProperties(Properties properties) {
        Properties props = loadProperties();
        props.putAll(properties);
        saveProperties(props);
    }

    public void setValue(String key, String value) {
        Properties prop = loadProperties();
        prop.setProperty(key, value);
        saveProperties(prop);
    }

    /**
     * Keys that are not stored are skipped, and the file is rewritten even when nothing changed.
     */
    public void removeKeys(String... keys) {
        Properties prop = loadProperties();
        for (String key : keys) {
            prop.remove(key);
        }

        saveProperties(prop);
    }
}
