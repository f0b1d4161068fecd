/*
 * Extracts every entry of a zip archive under a destination folder, creating folders as needed.
 * Any failure is reported to registered listeners as a single error message. The archive and
 * destination are fixed at construction, so unzip needs no arguments. Entries whose resolved path
 * falls outside the destination are passed over.
 */
package com.obridex.pois.util.io;

import android.content.Context;
import android.util.Log;

import com.obridex.pois.R;
import com.obridex.pois.types.MessageType;
import com.obridex.pois.events.ListenerList;
import com.obridex.pois.factories.ValueFactory;
import com.obridex.pois.util.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper extends ListenerList {
	
	private String archivePath;
	private String destination;
	private Context context;
	
	public Unzipper(String archivePath, String destination, Context context) {
		this.archivePath = archivePath;
		this.destination = destination;
		this.context = context;
	}
	
	public void unzip()
	{	
		try (FileInputStream fin = new FileInputStream(archivePath);
				ZipInputStream zin = new ZipInputStream(fin)) {
			ZipEntry ze = null;
			// An exception from any entry ends the whole extraction, and files already written
			// stay in place.
			while ((ze = zin.getNextEntry()) != null) 
			{
				Log.v("ARCHIVE", "Unzipping " + ze.getName());
				
				// Skip entries that would be written outside the destination
				File target = new File(destination + ze.getName());
				if (!target.getCanonicalPath().startsWith(
						new File(destination).getCanonicalPath() + File.separator))
					continue;
				// Folders are made as they come, and each file gets its parent folders.
				if (ze.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				
				// A fresh buffer for each entry, sized by AppConfig; its length also sets the
				// BufferedOutputStream size.
				byte[] buffer = new byte[AppConfig.getBufferSize()];
				try (FileOutputStream fout = 
						new FileOutputStream(destination + ze.getName());
					BufferedOutputStream bout = 
						new BufferedOutputStream(fout, buffer.length)) {
					int size = 0;
					// ZipInputStream.read returns -1 at the end of the current entry, not of the
					// archive, so this loop copies one entry at a time.
					while ((size = zin.read(buffer, 0, buffer.length)) != -1) {
						bout.write(buffer, 0, size);
					}
					
					bout.flush();
				}
			}
		} catch(Exception e) {
			Log.v("ARCHIVE", "Unzipping error.");
			notifyListeners(ValueFactory.createMessage(MessageType.Error, 
					context.getString(R.string.sync_unzip_error)));
		}	
	}
	
}
