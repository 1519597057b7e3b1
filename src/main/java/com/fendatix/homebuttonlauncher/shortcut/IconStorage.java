/*
 * Keeps icon images as PNG files named after their key in an "icons" folder under the app's
 * private files directory. iconDir is shared static state set lazily by ensureIconDir. saveIcon,
 * loadIconDrawable and copyIconFromUri call ensureIconDir first, while deleteIcons, loadIconHex
 * and saveIconHex use whatever value iconDir already has. The hex methods move an icon's bytes to
 * and from a hex string.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.fendatix.common.FileUtil;
import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.backup.HexCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IconStorage {

	private static File iconDir;
	
	public static void ensureIconDir(Context ctx){
		if (iconDir==null){
			iconDir=new File(ctx.getFilesDir(),"icons");
			if (!iconDir.exists()){
				iconDir.mkdir();
			}
		}
	}
	
	public static void saveIcon(Context ctx,String key,Bitmap bitmap){
		ensureIconDir(ctx);
		try {
			File f=new File(iconDir,key+".png");
			FileOutputStream fos=new FileOutputStream(f);
			try {
				// The quality value 100 is ignored for lossless PNG.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			finally {
				fos.close();
			}
		}
		catch (Throwable e) {
			// Any failure is only logged, and the method returns normally either way.
			PackageUtil.logError(e);
		}
	}
	
	public static void deleteIcons(ArrayList<String> keys){
		// Nothing is deleted before iconDir has been set.
		if (iconDir!=null){
			for (String key:keys){
				new File(iconDir,key+".png").delete();
			}
		}
	}
	
	public static String loadIconHex(String iconFilename) throws IOException{
        File fIcon=new File (iconDir,iconFilename+".png");
        if (!fIcon.exists()){
        	// A missing icon gives an empty string, which saveIconHex skips, so an icon that was
        	// missing stays missing after a round trip.
        	return "";
        }
        else {
        	ByteArrayOutputStream bos=FileUtil.readFile(fIcon);
            String iconHex=HexCodec.toHex(bos.toByteArray(), false);
            FileUtil.close(bos);
            return iconHex;
        }
	}
	
	public static void saveIconHex(String iconFilename, String iconHex) throws IOException{
		if (iconHex!=null && iconHex.length()!=0){
	    	byte[] iconBytes=HexCodec.fromHex(iconHex);
	    	FileUtil.writeFile(new File(iconDir,iconFilename+".png"), iconBytes);	
		}
	}
	
	public static Drawable loadIconDrawable(Context ctx,String key){
		ensureIconDir(ctx);
		File fIcon=new File(iconDir, key+".png");
		// Drawable.createFromPath gives null when the file is absent or cannot be decoded.
		return Drawable.createFromPath(fIcon.getAbsolutePath());
	}

    public static File copyIconFromUri(Context ctx,Uri uri,String shortcutId) throws IOException {
        ensureIconDir(ctx);
        // Uses the same key plus ".png" naming as the other methods, so loadIconDrawable finds the
        // copied file under shortcutId.
        String key=shortcutId+".png";
        return FileUtil.copyFromUri(ctx,uri,iconDir,key);
    }
	
}
