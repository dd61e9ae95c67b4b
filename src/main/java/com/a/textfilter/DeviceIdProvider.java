/*
 * Returns an identifier for the device, preferring the telephony device ID, then a SIM serial
 * longer than five characters, then the secure Android ID. When all three are empty, it reads an
 * INSTALLATION file under external storage's xogame/cache folder if one already exists. Otherwise
 * it creates or reads one holding a random UUID in the app's private files directory. The result
 * is cached in a static field. The method is synchronized, so concurrent callers share one file
 * and one cached value.
 */
package com.a.textfilter;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class DeviceIdProvider {

	private static String cachedInstallId = null;

	public synchronized static String getDeviceId(Context context) {
		String deviceId = null;
		// Telephony and the Android ID come from GlobalConfig's context; the context argument is
		// only used for the private files directory.
		TelephonyManager tm = (TelephonyManager) GlobalConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = "";
		final String tmSerial = tm.getSimSerialNumber();
		tmDevice = tm.getDeviceId();
		String androidId = Settings.Secure.getString(GlobalConfig.getInstance().getContext().getContentResolver(),	Settings.Secure.ANDROID_ID);
		if ((tmDevice != null) && (!tmDevice.equals(""))) {
			deviceId = tmDevice;
		} else if ((tmSerial != null) && (tmSerial.length() > 5)) {
			deviceId = tmSerial;
		} else if ((androidId != null) && (!androidId.equals(""))) {
			deviceId = androidId;
		} else {
			if (cachedInstallId == null) {
				String cardPath = StorageUtils.getExternalStoragePath()
						+ "xogame/cache/";
				StorageUtils.createDirectory(cardPath);
				File installation = null;
				try {
					installation = new File(cardPath, "INSTALLATION");
				} catch (Exception ex) {
				}
				if (installation == null || !installation.exists()) {
					installation = new File(context.getFilesDir(),
							"INSTALLATION");
				}
				try {
					if (!installation.exists()) {
						FileOutputStream out = new FileOutputStream(
								installation);
						String id = UUID.randomUUID().toString();
						out.write(id.getBytes());
						out.close();
					}
					RandomAccessFile f = new RandomAccessFile(installation, "r");
					byte[] bytes = new byte[(int) f.length()];
					f.readFully(bytes);
					f.close();
					cachedInstallId = new String(bytes);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			deviceId = cachedInstallId;
		}
		return deviceId;
	}
}
