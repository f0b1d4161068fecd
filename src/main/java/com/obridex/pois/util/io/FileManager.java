/*
 * Copies, clears and deletes files on the device, and copies bundled assets out to a folder. Copy
 * failures are reported to registered listeners as an error message rather than thrown. Every copy
 * goes through copyStream, which moves bytes in buffers sized by AppConfig. Each file is caught on
 * its own, so one bad file does not stop the rest. Only top-level plain files are handled:
 * clearDirectory and copyDirectory both skip subfolders.
 */
package com.obridex.pois.util.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.obridex.pois.R;
import com.obridex.pois.types.MessageType;
import com.obridex.pois.events.ListenerList;
import com.obridex.pois.factories.ValueFactory;
import com.obridex.pois.util.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager extends ListenerList {

	private Context context;
	
	public FileManager(Context context) 
	{
		this.context = context;
	}
	
	/**
	 * Uses mkdir, so the parent must already exist; copyTo uses mkdirs instead.
	 */
	public void createDirectory(String path) 
	{
		File directory = new File(path);
		if (!directory.exists())
			directory.mkdir();
	}
	
	public void copyFile(String fromPath, String toPath)
	{
		try 
		{
			File fromFile = new File(fromPath);		
			copyStream(new FileInputStream(fromFile), toPath);
		} catch (Exception e) 
		{
			reportCopyError();
		}
	}

	/**
	 * Creates destination with its parents and copies each file the app bundles in its assets
	 * into it. Like copyDirectory, each failed copy is reported while the rest continue.
	 */
	public void copyTo(String destination)
	{
		new File(destination).mkdirs();
		AssetManager assets = context.getAssets();
		try 
		{
			for (String name : assets.list(""))
			{
				try 
				{
					// Each name is appended straight onto destination, so destination should end
					// with a separator.
					copyStream(assets.open(name), destination + name);
				} catch (Exception e) 
				{
					reportCopyError();
				}
			}
		} catch (Exception e) 
		{
			reportCopyError();
		}
	}

	private void reportCopyError()
	{
		Log.v("FILE_MNGR", "IO Error.");
		notifyListeners(ValueFactory.createMessage(MessageType.Error, 
				context.getString(R.string.error_copy_file)));
	}

	private void copyStream(InputStream in, String toPath) throws Exception
	{
		// Both streams close when the block ends, even on failure, so the input stream handed in
		// is owned and closed here.
		try (InputStream source = in;
				OutputStream out = new FileOutputStream(toPath))
		{
			int bufferSize = AppConfig.getBufferSize();
			byte[] buffer = new byte[bufferSize];
			int size = 0;
			// Only the bytes read are written, so a 10,000-byte file with a 4,096-byte buffer
			// writes 4,096, 4,096, then 1,808.
			while ((size = source.read(buffer)) > 0) 
				out.write(buffer, 0, size);					
		
			out.flush();
		}
	}
	
	public void clearDirectory(String path, boolean deleteRoot)
	{
		File directory = new File(path);
		// listFiles returns null when path is not a readable folder, which skips the loop.
		File filesToDelete[] = directory.listFiles();
		if (filesToDelete != null && filesToDelete.length > 0)
		{
			for (File file : filesToDelete)
			{
				if (file.isDirectory())
					continue;
				
				file.delete();
			}
		}		
		
		// File.delete removes a folder only when it is empty, so a root that still holds
		// subfolders stays.
		if (deleteRoot)
			directory.delete();
	}
	
	public void deleteFile(String path)
	{
		File f = new File(path);
		f.delete();
	}
	
	public void copyDirectory(String path, String destination) 
	{
		File dir = new File(path);
		File[] children = dir.listFiles();
		if (children != null && children.length > 0) 
		{
			for (File child : children) 
			{
				if (child.isDirectory())
					continue;
				
				// As in copyTo, the name is appended directly, so destination needs a trailing
				// separator.
				copyFile(child.getAbsolutePath(), 
						destination + child.getName());
			}
		}
	}
	
}
