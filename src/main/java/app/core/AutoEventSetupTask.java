/*
 * Runs a one-off refresh of the stored auto event setup setting, with the task's timestamp
 * recorded as that setting's last update time. It proceeds only when the crash guard allows it,
 * the auto-init setting is on, the app settings report the feature and an advertiser ID can be
 * loaded. It then issues an "app" request for the auto_event_setup_enabled field and writes the
 * reply into the shared setting. The shared fetching flag is cleared afterwards, whichever check
 * failed.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import appsettings.AdvertisingIds;
import appsettings.AppSettings;
import appsettings.SettingsManager;
import guard.CrashGuard;

public final class AutoEventSetupTask implements Runnable {
    public final long timestamp;

    public AutoEventSetupTask(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final long timestamp = this.timestamp;
        // An early return here leaves the fetching flag as it was, because the reset below is
        // never reached.
        if (CrashGuard.isDisabled(UserSettingsManager.class)) {
            return;
        }
        try {
            if (UserSettingsManager.autoInitSetting.isEnabled()) {
                final SettingsManager settingsManager = SettingsManager.INSTANCE;
                final AppSettings settings = SettingsManager.getAppSettings(SdkConfig.getApplicationId(), false);
                if (settings != null && settings.autoEventSetupEnabled) {
                    final Context context = SdkConfig.getApplicationContext();
                    final AdvertisingIds cached = AdvertisingIds.CACHED;
                    // The loader may return null, so the ID is used only when both the result and
                    // its advertiser ID are non-null; otherwise nothing is requested.
                    final AdvertisingIds ids = AdvertisingIds.Loader.load(context);
                    String advertiserId = null;
                    if (ids != null && ids.getAdvertiserId() != null) {
                        advertiserId = ids.getAdvertiserId();
                    }
                    if (advertiserId != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("advertiser_id", advertiserId);
                        bundle.putString("fields", "auto_event_setup_enabled");
                        final String tag = UploadClient.TAG;
                        final UploadClient request = UploadClient.Factory.create(null, "app", null);
                        // The request's parameters are replaced with this bundle, so only the
                        // advertiser ID and the single requested field are sent.
                        request.parameters = bundle;
                        final JSONObject json = request.execute().jsonObject;
                        // A reply with no JSON body leaves the stored setting and its timestamp
                        // unchanged.
                        if (json != null) {
                            final UserSettingsManager.Setting setting = UserSettingsManager.autoEventSetupSetting;
                            // A reply without the field stores false, not the previous value.
                            setting.value = json.optBoolean("auto_event_setup_enabled", false);
                            setting.lastTimestamp = timestamp;
                            UserSettingsManager.INSTANCE.writeSetting(setting);
                        }
                    }
                }
            }
            // The reset sits after every branch inside the try, so it runs when any check fails,
            // but not when an exception is caught below.
            UserSettingsManager.isFetching.set(false);
        } catch (final Throwable e) {
            CrashGuard.handle(UserSettingsManager.class, e);
        }
    }
}
