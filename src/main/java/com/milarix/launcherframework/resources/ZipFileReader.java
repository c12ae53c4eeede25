/*
 * BytesLoader that returns the bytes of one named entry in a zip file and scans the archive from
 * its start on every call. A missing entry, a null stream or an I/O error gives null.
 */
package com.milarix.launcherframework.resources;

import com.badlogic.gdx.files.FileHandle;
import com.milarix.uiengine.utils.BytesLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileReader implements BytesLoader
{
	private FileHandle file;

	public ZipFileReader(FileHandle file)
    {
		this.file = file;
    }

    public boolean exists()
    {
        return this.file.exists();  
    }

    @Override
    public byte[] loadBytes(String name)
	{
		InputStream inputStream = file.read();
		if(inputStream != null)
		{
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			ZipInputStream zis = new ZipInputStream(bis);
			try
			{
				// Skips directory entries and any entry whose full name differs; names must match
				// exactly, including any directory prefix.
				ZipEntry entry = zis.getNextEntry();
				// Go through and find the file we need
				while(entry != null && (entry.isDirectory() || !entry.getName().equals(name)))
					entry = zis.getNextEntry();

				if(entry != null)
				{
					// Load data into a byte array
					byte[] data = new byte[131072];
					ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
					while(true)
					{
						int nRead = zis.read(data);
						if(nRead == -1)
							break;
						outBuffer.write(data, 0, nRead);
					}

					byte[] bytes = outBuffer.toByteArray();
					return bytes;
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					// Closing the ZipInputStream also closes the wrapped buffered and file
					// streams, including after the early return.
					zis.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return null;
	}
}
