package com.a.a.a.io;

import com.a.a.a.log.Log;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper
{
	private static final int BUFFER_SIZE = 1024;

	/**
	 * Extracts every file entry under dir and returns false on any error; files written before the
	 * error stay on disk.
	 */
	public static boolean unzip(FileHandle zip, FileHandle dir)
	{
		boolean result = false;
		ZipInputStream stream = null;

		try
		{
			stream = new ZipInputStream(zip.read());
			ZipEntry e = stream.getNextEntry();

			byte[] buffer = new byte[BUFFER_SIZE];
			while (e != null)
			{
				if (!e.isDirectory())
				{
					FileHandle target = dir.child(e.getName());
					// Canonical paths stop entries such as "../x" from writing outside dir.
					if (!isInside(dir, target))
					{
						throw new IOException("Zip entry outside target directory: " + e.getName());
					}

					FileHandle base = target.parent();
					base.mkdirs();

					boolean append = false;
					OutputStream OutputStream = target.write(append);

					try
					{
						for (;;)
						{
							// read stops at the end of the current entry, so each file gets only its
							// own bytes.
							int n = stream.read(buffer);
							if (n == -1)
							{
								break;
							}
							OutputStream.write(buffer, 0, n);
						}
					}
					finally
					{
						OutputStream.close();
					}
				}

				e = stream.getNextEntry();
			}

			stream.closeEntry();
			stream.close();

			result = true;
		}
		catch (IOException ex)
		{
			Log.error("Unzip io error", ex);
		}
		catch (Exception ex)
		{
			Log.error("Unzip error", ex);
		}
		finally
		{
			StreamUtils.closeQuietly(stream);
		}

		return result;
	}

	private static boolean isInside(FileHandle dir, FileHandle target) throws IOException
	{
		String base = dir.file().getCanonicalPath();
		String path = target.file().getCanonicalPath();
		// The separator is added so that a sibling such as "dir2" does not match "dir".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}
}
