package com.nortevia.xas;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XecureAppShield
{
	public static XecureAppShield xasInstance = new XecureAppShield();

	private native int CheckApp(String szCheckPoint, String szAppInfo, String szAPKPath);

	private native int CheckApp(String szCheckPoint, String szAppInfo, String szAPKPath, String szSoPath, String szCMVPPath);

	public native String GetErrorMsg(int error);

	public native int SOUpdate(String szUpdateURL);
	
	public boolean SO_LIVE_UPDATE = true;

	public String XAS_DOMAIN		= null;
	public String XAS_APP_ID		= null;
	public String XAS_APP_VER		= null;

	public int nSID = 0;
	public int mSDKVersion;
	
	public final int SUCCESS_CODE			= 0;
	public final int UPDATE_CODE			= -1;
	public final int ROOTED_KERNEL_STATUS	= 1;

	public boolean UPDATE_RESULT = false;
	
    /**
     * not used.
     */
	public boolean LOGIN_SUCCESS = false;
	
	public boolean SHOW_RESULT = false;
	
	/* live update path variables */
	public final String COPY_PATH	= "/files"; // establish update libraries on private data
	public final String TEMP_PATH	= "/temp"; // temporary folder holding a pending library
	public final String LIB_NAME	= "libXAS_jni.so"; // library name
	public final String LIB_VERSION = "library.properties"; 
	
	public boolean mLoadLibrary = false;
	
	/**
	 * installed apk full path 
	 */
	public String mAPKPath;  
	/**
	 * Native shared object path 
	 */
	public String mSOPath;   
	/**
	 * CrossVerify (CMVP) shared object path
	 */
	public String mCMVPPath; 

	// Device Collect Variables
	public String mPhone_number = null;
	public String mPhone_imei = null;
	public String mIdentifier = null;
	public String identifier = null;

	public String strToken = null;
	public String soUpdateUrl = null;

	public static synchronized XecureAppShield getInstance()
	{
		return xasInstance;
	}
	/**
	 * Set initial context of XecureAppShield before verify applications.
	 * @param domain	domain where APP_ID and version has been managed. default: update domain
	 * @param appid		APPID issued from XecureAppShield
	 * @param appver	version value of interest APP 
	 * @param bupdate	true if live update(default value), otherwise false.
	 */
	public void setXASContext(String domain, String appid, String appver, boolean bupdate)
	{
		// default setting
		XAS_DOMAIN = domain;
		XAS_APP_ID = appid;
		XAS_APP_VER = appver;
		SO_LIVE_UPDATE = bupdate; // declare use shared object updating. default is automatically libary updating mode. 
	}

	public int checkApp(Context context) {
		mSDKVersion = Build.VERSION.SDK_INT;

		int nRet = 0;

		if (loadXAS(context, SO_LIVE_UPDATE)) {

			try {
				if (mSDKVersion >= 9) {
					nRet = CheckApp(XAS_DOMAIN + "xasservice.do", 
							XAS_APP_ID + "|" + XAS_APP_VER, 
							mAPKPath,
							mSOPath, 
							mCMVPPath);
				} else {
					nRet = CheckApp(XAS_DOMAIN + "xasservice.do", 
							XAS_APP_ID + "|" + XAS_APP_VER, 
							mAPKPath);
				}

			}
			catch(Exception e)
			{
				Log.d("XecureAppShield", "CheckApp Error");
				nRet = -100; // the check did not complete: never report it as SUCCESS_CODE
			}
		} else { //fail loading xas library
			nRet = -100;
		}

		return nRet;
	}

	public int checkApp(Context context, String szVersionInfo)
	{
		mSDKVersion = Build.VERSION.SDK_INT;

		int nRet = 0;

		if(loadXAS(context, SO_LIVE_UPDATE))
		{
			try
			{
				if(mSDKVersion >= 9)
					nRet = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath, mSOPath, mCMVPPath);
				else
					nRet = CheckApp(XAS_DOMAIN + "xasservice.do", XAS_APP_ID + "|" + XAS_APP_VER, mAPKPath);
			}
			catch(Exception e)
			{
				Log.d("XecureAppShield", "CheckApp Error");
				nRet = -100; // the check did not complete: never report it as SUCCESS_CODE
			}
		}
		else
			nRet = -100;

		return nRet;
	}

	public String getUpdateURL()
	{
		return XAS_DOMAIN + soUpdateUrl;
	}
	
	public String getToken()
	{
		return strToken;
	}

	public String getSID()
	{
		// hex string
		return String.format("%08X", nSID);
	}

	/**
	 * Get app version which is using on XecureAppShield.  
	 * @return 
	 * package version code 
	 */
	public String getAppver()
	{
		return XAS_APP_VER;
	}
	
	/**
	 * Get app id which is using on XecureAppShield.  
	 * @return 
	 * app id 
	 */
	public String getAppId()
	{
		return XAS_APP_ID;
	}
	/**
	 * Get domain of XecureAppShield.  
	 * @return 
	 * XecureAppShield domain 
	 */
	public String getXASDomain()
	{
		return XAS_DOMAIN;
	}

	/**
	 * Returns url request path to judge session.
	 * @return
	 * url request path or null if domain has not been set
	 */
	public String getCheckSecureSessioinUrl()
	{
		if (XAS_DOMAIN == null) {
			return null;
		}
		
		return XAS_DOMAIN + "jsp/checkSecureSession.jsp";
	}

	/**
	 * Copy library for live update into private data area if it is missing or older.
	 * @param con The context where library copy into
	 * @return 
	 * new updated library path name
	 */
	private String copyLibraryToPrivate(Context con)
	{
		AssetManager assetManager 	= con.getResources().getAssets();
		String szCopyPath			= "/data/data/" + con.getPackageName() + COPY_PATH;
		String szLibraryVerPath 	= szCopyPath + "/" + LIB_VERSION;

		File folder 				= new File(szCopyPath);
		
		try 
		{
			// check and read current library info. version
			InputStream is = assetManager.open(LIB_VERSION);
			BufferedInputStream bis = new BufferedInputStream(is);
			Properties prop = new Properties();
			prop.load(bis);
			String newVer = prop.getProperty("so.version");
			bis.close();
			
			// check path whether exists or else create path
			if(!folder.exists())
				folder.mkdirs();
			
			// check library updating by checking temp folder who contains library  
			if(new File(folder.getPath(), LIB_NAME).exists()
				&& new File(folder.getPath(), LIB_VERSION).exists())
			{
				// make temp folder path 
				String szTempFolderPath	= new StringBuilder().append(folder.getPath()).append(TEMP_PATH).toString();
				File temp_folder		= new File(szTempFolderPath);
				if(temp_folder.exists())
				{
					// if temp folder who contains library has existed, then update via copy. 
					String szTempPath 	= folder.getPath() + TEMP_PATH + "/" + LIB_NAME;
					
					InputStream temp = new FileInputStream(szTempPath);
					
					// copy temp so into current library path
					copyFile(temp, "/data/data/" + con.getPackageName() + COPY_PATH + "/" + LIB_NAME);
					
					// delete temp path
					deleteFolder(temp_folder);
				}
				else
				{
					// check library version in order to compare version
					szLibraryVerPath 	= folder.getPath() + "/" + LIB_VERSION;
					
					File catchVerFile	= new File(szLibraryVerPath);
					FileInputStream fis = new FileInputStream(catchVerFile);
					BufferedInputStream fbis = new BufferedInputStream(fis); 
					
					prop.load(fbis);
					
					String oldVer		= prop.getProperty("so.version");
					
					fbis.close();
					
					double newSoVer 	= Double.parseDouble(newVer);
					double oldSoVer		= Double.parseDouble(oldVer);
					
					// if bundled library version is bigger than current library version 
					if(newSoVer > oldSoVer)
					{
						InputStream ins = null;
						
						if(mSDKVersion >= 9)
						{
							String szSoPath = getSOPath(con) + "/" + LIB_NAME;
							ins = new FileInputStream(szSoPath);
						}
						else
						{
							ins = assetManager.open(LIB_NAME);
						}
						
						// copy updated library and replace current one  
						copyFile(ins, "/data/data/" + con.getPackageName() + COPY_PATH + "/" + LIB_NAME);
						
						// write newly library version
						szLibraryVerPath 	= folder.getPath() + "/" + LIB_VERSION;
						File updateVerFile	= new File(szLibraryVerPath);
						
						FileOutputStream fos	= new FileOutputStream(updateVerFile);		
						BufferedOutputStream bos 	= new BufferedOutputStream(fos);
						prop.setProperty("so.version", newVer);
						
						prop.store(bos, null);		
						bos.close();
				
						Log.d("XecureAppShield", "[ xas library updated as latest version ]");
					}	
				}
			}
			else
			{
				InputStream ins = null;
				
				if(mSDKVersion >= 9)
				{
					String szSoPath = getSOPath(con) + "/" + LIB_NAME;
					ins = new FileInputStream(szSoPath);
				}
				else
				{
					ins = assetManager.open(LIB_NAME);
				}
				// copy originally or initializedly library
				copyFile(ins, "/data/data/" + con.getPackageName() + COPY_PATH + "/" + LIB_NAME);

				// write newly library configure version
				szLibraryVerPath 		= folder.getPath() + "/" + LIB_VERSION;
				File VerFile	= new File(szLibraryVerPath);					
				FileOutputStream fos	= new FileOutputStream(VerFile);		
				BufferedOutputStream bos 	= new BufferedOutputStream(fos);
				prop.setProperty("so.version", newVer);
				prop.store(bos, null);		
				bos.close();		
			}
		}
		catch(IOException e)
		{
			Log.d("XecureAppShield", "IO exception occurred. Copy library failed.");
		}
		catch(Exception e)
		{
			Log.d("XecureAppShield", "Exception occurred. Copy library failed.");
		}
	
		// private library path
		return folder.getPath() + "/" + LIB_NAME;
	}

	/**
	 * Get a path where apk loaded currently. 
	 * @param context - Context who call this method.
	 * @return
	 * Own package apk full path 
	 */
	private String getAPKPath(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;

		try
		{
			applicationInfo = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
			return applicationInfo.publicSourceDir;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.d("XecureAppShield", "Name Not Found exception occurred.");
		}
		catch (Exception e)
		{
			Log.d("XecureAppShield", "Exception occurred.");
		}

		return null;
	}

	/**
	 * Get a path where shared library has located.
	 * @param context
	 * @return
     * full path or, if sdk is below 9, null.
	 */
	@TargetApi(9)
	private String getSOPath(Context context)
	{
		if(mSDKVersion >= 9)
			return context.getApplicationInfo().nativeLibraryDir;
		else
			return null;
	}

	/* 
	 * Load(or update) library process 
	 * @return
	 * SUCCESS: true
	 * FAIL: false
	 */
	private boolean loadXAS(Context context, boolean isLiveUpdate)
	{
		String szTempPath;
		boolean ret;
        File file;
		
		if(isLiveUpdate)
			// loading shared library process
			szTempPath = copyLibraryToPrivate(context);
		else // non-live update
			szTempPath = null;
		
		try
		{
			System.loadLibrary("XecureCrypto"); // XecureCrypto 로딩

			mCMVPPath = getSOPath(context) + "/libXecureCrypto.so";

			if(isLiveUpdate)
			{
				ret = true;
				if(szTempPath != null)
				{
					// load the private copy only once
					if(mLoadLibrary == false)
					{
						System.load(szTempPath);
						mLoadLibrary = true;
						mSOPath = szTempPath;
					}
				}
				else
				{
					Log.d("XecureAppShield", "library copy process failed!");
				}	
			}
			else // remove any private copy and load the bundled library
			{
				file = new File("/data/data/" + context.getPackageName() + COPY_PATH + "/" + LIB_NAME);
				if(file.exists())
					file.delete();
				
				System.loadLibrary("XAS_jni"); // this is default loading method. 
				// set shared library full path with libXAS_jni.so 
				mSOPath = getSOPath(context) + "/" + "libXAS_jni.so";
				ret = true;
			}

			mAPKPath = getAPKPath(context);
		}
		catch (SecurityException e)
		{
			Log.d("XecureAppShield", "security exception occurred. loading library failed.");
			ret = false;
		}
		catch (UnsatisfiedLinkError e)
		{
			Log.d("XecureAppShield", "unsatisfied link error. loading library failed.");
			ret = false;
		}
		catch (Exception e)
		{
			Log.d("XecureAppShield", "Exception occurred. loading library failed.");
			ret = false;
		}

		return ret;
	}

	/**
	 * Delete all files and folders which is contained in param of deleteFolder 
	 * i. e) if dir is FOLDER : delete the inside files and folders and delete itself 
	 *       if dir is FILE : just delete the file itself 
	 * @param folder
	 * specific FOLDER path 
	 * @return
	 * SUCCESS : true
	 * FAIL : false 
	 */
	private boolean deleteFolder(File folder)
	{
		File[] files = folder.listFiles();
		int nSize = files.length;

		if(nSize > 0)
		{
			for(int ii = 0; ii < nSize; ii++)
			{
				if(files[ii].isFile())
					files[ii].delete();
				else
	                deleteFolder(files[ii]);
			}
		}

	    return folder.delete();
	}

	/**
	 * Copy library for live update into private data area.
	 * @param org - temporary input stream 
	 * @param fileName - library name and full path   
	 */
	private void copyFile(InputStream org, String fileName) throws IOException
	{
        try (org; FileOutputStream fos = new FileOutputStream(fileName);
             BufferedInputStream bis = new BufferedInputStream(org);
             BufferedOutputStream bos = new BufferedOutputStream(fos))
        {
            byte[] buff = new byte[1024];

            while (true) 
            {
                int read = bis.read(buff, 0, buff.length);

                if (read == -1) 
                    break;
            
	        
                bos.write(buff, 0, read);
            }
        }
	}
}
