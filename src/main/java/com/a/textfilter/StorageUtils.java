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
  /**
   * Returns the root with a trailing separator when storage is mounted, even read-only; otherwise
   * null.
   */
  public static String getExternalStoragePath(){
    Environment.getRootDirectory();
    boolean bool = (Environment.getExternalStorageState().equals("mounted")) || (Environment.getExternalStorageState().equals("mounted_ro"));
    String str = null;
    if (bool)
      str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    return str;
  }
  // Returns true only when the directory did not exist and was created.
  public static boolean createDirectory(String path){
    boolean bool;
    String str = getExternalStoragePath();
    // Creation needs writable "mounted" state; read-only storage gives false.
    if ((str == null) || (!Environment.getExternalStorageState().equals("mounted")))
    {
      bool = false;
    } else {
    	bool = false;

	    // Relative paths are placed under the storage root and end with a separator.
	    if (!path.startsWith(str))
	      path = str + path;
	    if (!path.endsWith(File.separator))
	      path = path + File.separator;
	    try
	    {
	      File localFile = new File(path);
	      if (!localFile.exists())
	        bool = localFile.mkdir();
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
    }

    return bool;
  }

}
