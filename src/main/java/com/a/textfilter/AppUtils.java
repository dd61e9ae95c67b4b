/*
 * Static helpers for an Android app: parsing numbers and JSON with fallback results, splitting and
 * replacing in strings, MD5 hex hashing, reading GB2312 asset text, looking up package versions
 * and the SIM operator, checking network state and the local IP, and showing one shared progress
 * dialog. The helpers do not call one another. Only showProgressDialog and dismissProgressDialog
 * share state, the static progressDialog, and they are meant to be used as a pair. Most failures
 * are caught and turned into a default return value such as 0, -1, "", null or false instead of
 * being thrown.
 */
package com.a.textfilter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.telephony.TelephonyManager2;
import android.util.Log;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 
 * 应用工具类
 *
 */
public final class AppUtils {
	
	/**
	 * Shared by the show and dismiss methods; it holds at most one dialog, bound to the Context of
	 * the show call that created it.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * Null or non-numeric text prints a stack trace and returns the fallback widened to float, so
	 * "abc" with fallback 5 gives 5.0f.
	 */
	public static float parseFloatOr(String text, int fallback)
    {
      float f;
      try
      {
        f = Float.parseFloat(text);
      }
      catch (Exception localException)
      {
        System.out.println("parseFloat:" + text);
        localException.printStackTrace();
        f = fallback;
      }
      return f;
    }
    
    /**
     * A contains-match for 46000, 46002 or 46007 gives 1; an exact 46001 gives 2 and an exact
     * 46003 gives 3; null or any other code gives 0.
     */
    public static int getOperatorType(Context context)
    {
      String str = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
      
      str = TelephonyManager2.getSimOperator();
      
      if (str != null)
      {
        if ((str.indexOf("46000") >= 0) || (str.indexOf("46002") >= 0) || (str.indexOf("46007") >= 0))
          return 1;
        if (str.equals("46001"))
          return 2;
        if (str.equals("46003")) {
          return 3;
        }
      }
      return 0;
    }
    
    /**
     * Returns 0 for null or unparsable text as well as for "0", so callers cannot tell them apart;
     * "4.2" also gives 0.
     */
    public static int parseIntSafe(String text)
    {
      int i = 0;
      i = 0;
      if (text == null)
        return i;

      try
      {
        i = Integer.parseInt(text);
      }
      catch (Exception localException)
      {
      }
      return i;
    }
    
    /**
     * Returns the current local date as an eight-digit yyyyMMdd string and also prints it to
     * standard output.
     */
    public static String getTodayDate(int days)
    {
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.add(Calendar.DATE, 0);
      Date localDate = localCalendar.getTime();
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
      System.out.println(localSimpleDateFormat.format(localDate));

      return localSimpleDateFormat.format(localDate);
    }
    
    /**
     * Reads the asset in one read into a buffer sized by available() and decodes it as GB2312; any
     * failure returns null.
     */
    public static String readAssetText(Context context, String fileName)
    {
      try
      {
        InputStream localInputStream = context.getAssets().open(fileName);

        byte[] arrayOfByte = new byte[localInputStream.available()];

        localInputStream.read(arrayOfByte);

        localInputStream.close();

        return new String(arrayOfByte, "GB2312");
      }
      catch (Exception localException) {
    	  localException.printStackTrace();
      }
      return null;
    }
    
    /**
     * Replaces every occurrence of target with replacement and returns "" for null input;
     * for example, ("a,b", ",", ";") gives "a;b".
     */
    public static String replaceAllWith(String text, String target, String replacement)
    {
      if (text == null)
        return "";
      int start = 0;
      String result = "";
      int index = text.indexOf(target, 0);
      int length = text.length();
      while (index >= 0)
      {
        if (start >= length)
          break;
        result = result + text.substring(start, index) + replacement;
        start = index + target.length();
        // A match that ends the text stops the loop here, so ("a,", ",", ";") gives "a;" with
        // nothing after it.
        if (start >= length)
          break;
        start = index + target.length();
        index = text.indexOf(target, start);
      }

      // Appends the text after the last match, or all of it when target never occurs.
      if (start < length)
        result = result + text.substring(start, length);

      return result;
    }

	/**
	 * Empty pieces between separators or at the start are kept, but a trailing one is not: "a,,b"
	 * gives a, empty, b and "a," gives only a. Null, "" or ch alone give an empty Vector.
	 */
	public static Vector splitString(String text, char ch)
    {
      Vector localVector = new Vector();

      if (!((text == null) || (text.equals("")) || (text.equals("" + ch))))
      {
        int end = text.indexOf(ch);
        if (end == -1)
        {
          localVector.addElement(text);
        }
        else
        {
          int length = text.length();
          int start = 0;
          while (start < length)
          {
            localVector.addElement(text.substring(start, end));
            start = end + 1;
            end = text.indexOf(ch, start);
            if (end == -1)
            {
              end = length;
            }
          }
        }
      }
      return localVector;
     }
    
    /**
     * True only when GlobalConfig.versionCode equals one of the fourteen listed values.
     */
    public static boolean isSupportedOperator()
    {
      return (GlobalConfig.versionCode == 3364) || (GlobalConfig.versionCode == 3370) || (GlobalConfig.versionCode == 3371) || (GlobalConfig.versionCode == 3373) || (GlobalConfig.versionCode == 3374) || (GlobalConfig.versionCode == 3375) || (GlobalConfig.versionCode == 4346) || (GlobalConfig.versionCode == 3535) || (GlobalConfig.versionCode == 3745) || (GlobalConfig.versionCode == 4350) || (GlobalConfig.versionCode == 3750) || (GlobalConfig.versionCode == 3760) || (GlobalConfig.versionCode == 4399) || (GlobalConfig.versionCode == 3788);
    }
    
    
    public static int getAppVersionCode(Context context) {
      PackageManager pm = context.getPackageManager();
      int packageVersion = 0;

      PackageInfo packageInfo;
      try {
        packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        packageVersion = packageInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      return packageVersion;
    }
    
    /**
     * Returns -1 when the package is missing or lookup fails, unlike getAppVersionCode, which
     * falls back to 0.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
      PackageManager pm = context.getPackageManager();
      int packageVersion = -1;

      try {
        packageVersion = pm.getPackageInfo(packageName,
            PackageManager.GET_CONFIGURATIONS).versionCode;
      } catch (Exception e) {
        e.printStackTrace();
      }

      return packageVersion;
    }
    
    /**
     * Returns the first address, in enumeration order, that is neither loopback nor link-local, so
     * it may be IPv6; returns null when none exists or listing fails.
     */
    public static String getLocalIpAddress() {
      try {
        for (Enumeration<NetworkInterface> en = NetworkInterface
            .getNetworkInterfaces(); en.hasMoreElements();) {
          NetworkInterface intf = en.nextElement();

          for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
              .hasMoreElements();) {
            InetAddress inetAddress = enumIpAddr.nextElement();
            if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
              return inetAddress.getHostAddress().toString();
            }
          }
        }
      } catch (SocketException ex) {
        Log.e("WifiPreference IpAddress", ex.toString());
      } 

      return null;
    }
    
    /**
     * Each char is cut to its low 8 bits before hashing, so only ASCII text hashes the same as its
     * UTF-8 bytes. The result is 32 lowercase hex characters, or "" when MD5 is unavailable.
     */
    public static String md5(String str) {
      MessageDigest md;

      try {
        md = MessageDigest.getInstance("MD5");
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }

      char[] charArray = str.toCharArray();
      byte[] byteArray = new byte[charArray.length];

      for (int i = 0; i < charArray.length; i++) {
        byteArray[i] = (byte) charArray[i];
      }

      byte[] md5Bytes = md.digest(byteArray);
      StringBuffer hexValue = new StringBuffer();

      for (int i = 0; i < md5Bytes.length; i++) {
        int val = md5Bytes[i] & 0xff;
        // Pads bytes below 16 so each byte takes two characters: 0x0a gives "0a", not "a".
        if (val < 16)
          hexValue.append("0");
        hexValue.append(Integer.toHexString(val));
      }

      return hexValue.toString();
    }

    public static String getPackageVersionName(Context context, String packageName) {
      PackageManager pm = context.getPackageManager();
      String packageVersion = "";

      try {
        packageVersion = pm.getPackageInfo(packageName,
            PackageManager.GET_CONFIGURATIONS).versionName;
      } catch (Exception e) {
        e.printStackTrace();
      }

      return packageVersion;
    }
    
	/**
	 * Null input and invalid JSON both give null.
	 */
	public static JSONObject parseJson(String json)
    {
      JSONObject localJSONObject = null;

      if (json != null)
        try
        {
          localJSONObject = new JSONObject(json);
        }
        catch (Exception localException)
        {
        }
      return localJSONObject;
    }
	
	/**
	 * Clears the field even when nothing was showing, so the next show builds a new dialog with
	 * the new Context.
	 */
	public static void dismissProgressDialog()
    {
      if ((progressDialog != null) && (progressDialog.isShowing())) {
        progressDialog.dismiss();
      }

      progressDialog = null;
    }
	
	public static boolean isNetworkConnected(Context context)
	{
	  boolean bool;
      try
      {
        ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();

        bool = (localNetworkInfo != null) && (localNetworkInfo.isConnected());
        
        return bool;
      }
      catch (Exception localException)
      {
      }
      return false;
      
    }
	
	/**
	 * A second call before dismissal only changes the message and keeps the first Context. The
	 * dialog is not cancelable, so the back key does not close it and dismissProgressDialog must
	 * be called.
	 */
	public static void showProgressDialog(Context context, String text)
    {
      if (progressDialog == null) {
        progressDialog = new ProgressDialog(context);
      }
      progressDialog.setMessage(text);
      progressDialog.setCancelable(false);
      progressDialog.show();
    }
}
