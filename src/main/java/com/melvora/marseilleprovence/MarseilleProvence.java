/*
 * Copies bundled SQLite tile databases from the APK assets into the app's databases folder, then
 * starts the Cordova web view with a splash screen and the local index page. Each copy runs on its
 * own background thread, so onCreate does not wait for them and the page may start loading before
 * the copies finish.
 */
package com.melvora.marseilleprovence;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.cordova.DroidGap;

public class MarseilleProvence extends DroidGap
{
	void copy(final String file, final String folder) throws IOException{ 
		 new Thread(new Runnable() {
			public void run() {
				 File _check = new File(folder + file);
				 // An existing target file is left as is, so only a launch that finds the file
				 // missing pays for the copy.
				 if (_check.exists()) {
					 Log.i("MAssifDb exist", file);
				 } else {
					 File _dir = new File(folder);
					 if (!_dir.exists()) {
						 _dir.mkdir();
					 }
					 try {
						 Log.i("MAssifDb copy", file);
						 // The data goes to a ".part" file that is renamed only after the whole
						 // asset is read, so a copy cut short never leaves a file at the final
						 // path that the exists check would accept.
						 File _part = new File(_check + ".part");
						 InputStream _ins = getApplicationContext().getAssets().open( file );
				         OutputStream _out = new FileOutputStream(_part);
				         byte[] _buffer = new byte[1024];
						 int _len;
						   // read returns -1 at end of stream, which ends the loop.
						   while ((_len = _ins.read(_buffer)) > 0) {
							     _out.write(_buffer, 0, _len);
						   }
						   _ins.close();
						   _out.close();
						   _part.renameTo(_check);
										
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
			}
		 }).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		
		try {
			// The package name doubles as the app data directory name, e.g.
			// /data/data/com.melvora.marseilleprovence/databases/.
			String baseFolder = this.getClass().getPackage().getName();
			copy("pacaTiles_8_9.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_10_12.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_13_15.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_16.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_17.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_18.db", "/data/data/" + baseFolder + "/databases/");
			copy("MarseilleCustom_19.db", "/data/data/" + baseFolder + "/databases/");
			copy("AixSmall_10_16.db", "/data/data/" + baseFolder + "/databases/");
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
        super.onCreate(savedInstanceState);
        super.setIntegerProperty("splashscreen", R.drawable.splash); 
        super.setIntegerProperty("loadUrlTimeoutValue", 70000);
        super.loadUrl("file:///android_asset/www/index.html", 5000);        
    }
	
	
}
