/*
 * Loads a helper class from a jar at run time and calls it by reflection to turn a play address
 * into another address. get builds one shared instance from hdp.jar in the app's files directory
 * when that file exists, otherwise from a copy of the bundled asset written to the cache
 * directory. Callers run prepareLoad to make a fresh plugin object, then call getUrl or stop on
 * it, and close to drop it.
 */
package hdp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexClassLoader;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoMain {

	private static SoMain instance = null;
	private Object plugin;
	private Class<?> pluginClass;

	static {
		fixHelper.fixfunc(new int[]{3910, 3911, 3912, 3913, 3914});
	}
	
	public static SoMain get(Context ctx) {
		
		if (instance == null) {
			// jarOnline runs twice here; a null or empty result selects the copied asset instead.
			instance = new SoMain(ctx,(TextUtils.isEmpty(jarOnline(ctx)))?jarPath(ctx):jarOnline(ctx));
		}
		return instance;
	}
	private static String jarOnline(Context ctx)
	{
		try {

			String filePath = ctx.getFilesDir().getAbsolutePath()+ "/hdp.jar";

			File jar = new File(filePath);
			if (jar == null
					|| !jar.isFile() || !jar.exists())
				return null;
			return filePath;
		} catch (Exception e) {
			return null;
		}

	}
	// 将assets中的hdp.jar复制到缓存目录并返回其路径
	private static String jarPath(Context ctx) {


		InputStream is = null;
		FileOutputStream fos = null;
		String dexName = "hdp.jar";
		// The asset is copied again on every first get, overwriting any earlier copy.
		File dex = new File(ctx.getCacheDir(),dexName);
		try {
			is = ctx.getResources().getAssets().open(dexName);
			dex.createNewFile();
			fos = new FileOutputStream(dex);
			byte[] buffer = new byte[1024];
			int len=-1;

			while((len=is.read(buffer))!=-1){
				/*每次读1024 bytes*/
				fos.write(buffer,0,len);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		} finally{
			try {
				if(fos!=null){
					fos.close();
				}
				if(is!=null){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dex.getAbsolutePath();
	}
	// Loads com.hdp.HdpGet from the jar at path (parent first: a class the app has wins)
	@SuppressLint("NewApi")
	public SoMain(Context ctx, String path) {
		try {
			// Optimised dex output goes to the app-private "dex" directory, and no native library
			// path is given.
			pluginClass = new DexClassLoader(path, ctx.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, ctx.getClassLoader())
					.loadClass("com.hdp.HdpGet");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	// A new instance of the plugin for the next address
	public void prepareLoad() {
		try {
			plugin = pluginClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null on any failure, including a call made before prepareLoad, because invoking on a
	 * null plugin fails.
	 */
	public String getUrl(String url) {
		try {
			return (String) pluginClass.getMethod("getUrl", String.class).invoke(plugin, url);
		} catch (Exception e) {
			return null;
		}
	}
	public void stop() {
		try {
			pluginClass.getMethod("stop").invoke(plugin);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void close() {
		plugin = null;
	}
}
