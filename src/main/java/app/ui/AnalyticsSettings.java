/*
 * Holds settings copied from a zzdt config and gives lazy access to a SharedPreferences file and
 * its editor. The two constructors fill different fields: one copies values from the config, the
 * other derives the preferences name from the package name. getPreferences opens the file by
 * prefsName on its first call. getEditor builds on getPreferences and caches an editor only while
 * collectionEnabled is true.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdt;

public final class AnalyticsSettings {
    
    public final Context appContext;
    
    public Object config;
    
    public Object editor;
    
    public Object prefs;
    
    public String prefsName;
    
    public Object timestamp;
    
    public Object extraConfig;
    
    public Comparable defaultCollectionEnabled;
    
    public boolean collectionEnabled;
    
    public long lastUpdate;
    
    public AnalyticsSettings(final Context context, final zzdt config, final Long extraConfig) {
        
        super();
        
        // Set before the null check, so a null config still leaves it true. The one-argument
        // constructor never sets it, so it stays false there.
        this.collectionEnabled = true;
        
        Preconditions.checkNotNull(context);
        
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held.
        Context applicationContext = context.getApplicationContext();
        
        Preconditions.checkNotNull(applicationContext);
        
        this.appContext = applicationContext;
        
        // The Long parameter goes into timestamp, not extraConfig; extraConfig is filled from
        // config.zzh below.
        this.timestamp = extraConfig;
        if (config == null) {
            return;
        }
        
        this.config = config;
        this.prefsName = config.zzf;
        this.prefs = config.zze;
        this.editor = config.zzd;
        this.collectionEnabled = config.zzc;
        this.lastUpdate = config.zzb;
        this.extraConfig = config.zzh;
        // When the bundle is null, defaultCollectionEnabled stays null; otherwise a missing key
        // reads as true.
        BaseBundle defaults = config.zzg;
        if (defaults != null) {
            this.defaultCollectionEnabled = defaults.getBoolean("dataCollectionDefaultEnabled", true);
        }
    }
    
    public AnalyticsSettings(Context context)
    {
        lastUpdate = 0L;
        // Stores the context as given, not its application context.
        appContext = context;
        String str = getPreferencesName(context);
        prefsName = str;
        prefs = null;
    }
    
    /**
     * For a package named a.b this returns "a.b_preferences".
     */
    public static String getPreferencesName(Context context)
    {
        return context.getPackageName() + "_preferences";
    }
    
    // Reuses one editor while collectionEnabled is set, otherwise hands out a fresh one each call.
    public final SharedPreferences.Editor getEditor()
    {
        if (collectionEnabled)
        {
            if ((SharedPreferences.Editor)editor == null)
            {
                SharedPreferences prefs = getPreferences();
                SharedPreferences.Editor newEditor = prefs.edit();
                editor = newEditor;
            }
            return (SharedPreferences.Editor)editor;
        }
        else
        {
            SharedPreferences prefs = getPreferences();
            SharedPreferences.Editor newEditor = prefs.edit();
            return newEditor;
        }
    }
    
    /**
     * Opens the file only once; later calls return the cached object even if prefsName has changed
     * since.
     */
    public final SharedPreferences getPreferences()
    {
        if ((SharedPreferences)prefs == null)
        {
            String str = prefsName;
            SharedPreferences prefs = appContext.getSharedPreferences(str, 0);
            this.prefs = prefs;
        }
        return (SharedPreferences)prefs;
    }
}
