/*
 * Extracts every file entry of a zip archive into a target directory, creating parent folders as
 * needed and copying data in 1 KB chunks. Each entry's resolved path is checked against the
 * directory before anything is written. The result is true only when all entries were written; any
 * exception is logged, the stream is closed and false is returned, with files already extracted
 * left on disk.
 */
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

	public static boolean unzip(FileHandle zip, FileHandle dir)
	{
		boolean result = false;
		ZipInputStream stream = null;

		try
		{
			stream = new ZipInputStream(zip.read());
			ZipEntry entry = stream.getNextEntry();

			byte[] buffer = new byte[BUFFER_SIZE];
			while (entry != null)
			{
				// Directory entries are skipped; folders are created only as parents of files, so
				// empty folders in the archive are not recreated.
				if (!entry.isDirectory())
				{
					FileHandle target = dir.child(entry.getName());
					// Names that resolve outside dir, such as ones with ".." segments, abort the
					// whole extraction before any bytes of that entry are written.
					if (!isInside(dir, target))
					{
						throw new IOException("Zip entry outside target directory: " + entry.getName());
					}

					FileHandle base = target.parent();
					base.mkdirs();

					// Opens in overwrite mode, so an existing file with the same name is replaced.
					OutputStream output = target.write(false);

					try
					{
						for (;;)
						{
							// The zip stream returns -1 at the end of the current entry, not the
							// end of the archive.
							int n = stream.read(buffer);
							if (n == -1)
							{
								break;
							}
							output.write(buffer, 0, n);
						}
					}
					finally
					{
						output.close();
					}
				}

				entry = stream.getNextEntry();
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
		// Canonical paths resolve ".." and symbolic links, so the comparison is made between real
		// locations.
		String base = dir.file().getCanonicalPath();
		String path = target.file().getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/out2 from matching the base
		// /data/out; the base itself also fails, since its path lacks the separator.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}
}
