/*
 * Finds the external storage root and makes directories under it, giving null or false instead of
 * throwing when storage is unusable.
 */
package com.a.textfilter;

import android.os.Environment;

import java.io.File;

/**
 * 
 * 存储工具类
 * 
 */
public final class StorageUtils
{
  public static String getExternalStoragePath(){
    Environment.getRootDirectory();
    // Read-only media still gives a path here, but createDirectory requires the writable "mounted"
    // state.
    boolean mounted = (Environment.getExternalStorageState().equals("mounted")) || (Environment.getExternalStorageState().equals("mounted_ro"));
    String path = null;
    if (mounted)
      path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    return path;
  }
  // Returns true only when the directory did not exist and was created.
  public static boolean createDirectory(String path){
    boolean created;
    String root = getExternalStoragePath();
    if ((root == null) || (!Environment.getExternalStorageState().equals("mounted")))
    {
      created = false;
    } else {
    	created = false;

	    // A relative path such as "logs" becomes root + "logs/"; mkdir makes only that last level
	    // and returns false if a parent is missing.
	    if (!path.startsWith(root))
	      path = root + path;
	    if (!path.endsWith(File.separator))
	      path = path + File.separator;
	    try
	    {
	      File localFile = new File(path);
	      if (!localFile.exists())
	        created = localFile.mkdir();
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
    }

    return created;
  }

}
