/*
 * Static helpers. They draw TextureRegions centred on a point with scale and rotation, parse
 * numbers with a -1 fallback, write a texture to a PNG file, read one line of a text file, and fit
 * a byte key to the 16-byte AES length. saveImage reports its outcome through G.flatformNative.
 */
package com.app.game.app.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;

import javax.crypto.spec.SecretKeySpec;

public class Helper {
	
	// angle is given in radians and converted to degrees for drawing
	public static void drawR(SpriteBatch batch, TextureRegion t, float x, float y, float sx, float sy, float angle) {
		float w = (float) t.getRegionWidth();
		float h = (float) t.getRegionHeight();
		batch.draw(t, x - w/2, y - h/2,w/2, h/2, w, h, sx, sy, angle * 57.295647F);
	}
	
	/**
	 * Centres a w-by-h quad on (x, y) whatever the region's size; the caller chooses the origin.
	 */
	public static void drawRWH(SpriteBatch batch, TextureRegion t, float x, float y ,float w,float h,float originx,float originy, float sx, float sy, float angle) {
		batch.draw(t, x - w/2, y - h/2, originx,originy,w, h, sx, sy, angle * 57.295647F);
	}
	
	/**
	 * Centred on (x, y) like drawR, but scale and rotation pivot on (x0, y0), measured from the
	 * bottom-left corner.
	 */
	public static void drawRCoordinates(SpriteBatch batch, TextureRegion t, float x, float y,float x0,float y0, float sx, float sy, float angle) {
		float w = (float) t.getRegionWidth();
		float h = (float) t.getRegionHeight();
		batch.draw(t, x - w/2, y - h/2, x0,y0,w, h, sx, sy, angle * 57.295647F);
	}
	public static void drawR(SpriteBatch batch, TextureRegion t, float x, float y) {
		drawR(batch, t, x, y, 1, 1, 0);
	}
    
    /**
     * A null or unparsable string gives -1 because parseInt throws NumberFormatException; a parsed
     * "-1" gives the same value.
     */
    public static int converInt(String str){ 
    	int n=-1;
    	try { 
    		n= Integer.parseInt(str); 
    		
    		}catch (NumberFormatException nfe){ 
    		  n=-1;
    		
    		}
    	return n; 
    	
    }

    /**
     * A null string makes parseFloat throw NullPointerException, so that case is caught too and
     * also gives -1.
     */
    public static float converFloat(String str){ 
    	float n=-1;
    	try { 
    		n= Float.parseFloat(str); 
    		
    		}catch (NullPointerException | NumberFormatException nfe){ 
    		  n=-1;
    		
    		}
    	return n; 
    	
    }
    
    /**
     * Writes to external storage when it is available, otherwise to local storage. On success it
     * shows two messages, stringSuccess and then the file path; on any exception it shows only
     * stringError.
     */
    public static void saveImage(String fileImage,Texture texture, String stringSuccess,String stringError){
    	FileHandle fileHandle;
		if (Gdx.files.isExternalStorageAvailable()) {
			fileHandle = Gdx.files.external(fileImage);
		} else {
			fileHandle = Gdx.files.local(fileImage);
		}
		try {
			// prepare must run before consumePixmap can return the pixel data.
			texture.getTextureData().prepare();
			Pixmap p = texture.getTextureData().consumePixmap();
			PixmapIO.writePNG(fileHandle, p);
			p.dispose();
			G.flatformNative.showBackgroundMessage(stringSuccess);
			G.flatformNative.showBackgroundMessage(fileHandle.path());

		} catch (Exception e) {
			System.out.println("" + e.getMessage());
			G.flatformNative.showBackgroundMessage(stringError);
		}
    }
	/**
	 * Returns the line at the zero-based index. For example, with lines a, b, c, index 1 gives b,
	 * and index 5 gives c, the last line read. An empty file or a read error returns the initial
	 * value.
	 */
	public static String loadFileMission(FileHandle file,int index){
		String line="";
		try {
			InputStream stream = file.read();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			Scanner scanner = new Scanner(reader);
			// A fixed locale keeps the scanner's behaviour the same whatever the device's
			// settings.
			scanner.useLocale(Locale.US);
			
			int i=0;
			while (scanner.hasNextLine()) {
				line = scanner.nextLine();
				if(i==index){
					break;
				}
				i++;
			}
			scanner.close();
			reader.close();
			stream.close();
			return line;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return line;
		
		
	}
	/**
	 * A null or empty key is returned unchanged. Any other key is copied into 16 bytes, truncated
	 * or zero-padded: a 20-byte key keeps its first 16 bytes, and a 5-byte key fills the first 5
	 * and leaves 11 zero bytes.
	 */
	public static byte[] getKey(byte[] key) { 	 
        if (key != null && key.length != 0) {  	  

            byte[] raw = new byte[16];  
            Arrays.fill(raw, (byte) 0); 

            System.arraycopy(key, 0, raw, 0, key.length < raw.length ? key.length : raw.length);
            SecretKeySpec spec = new SecretKeySpec(raw, "AES"); 	  
            key = spec.getEncoded(); 
        }		 		 
        return key; 	
    }
	
}
