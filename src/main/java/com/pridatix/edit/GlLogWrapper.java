package com.pridatix.edit;

import android.util.Log;

import java.io.Writer;

/**
 * Writer for GLDebugHelper: collects the text and logs it one line at a time.
 */
public final class GlLogWrapper extends Writer
{
	private final StringBuilder line = new StringBuilder();

	@Override
	public void write(char[] buf, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			if (buf[i] == '\n')
			{
				flush();
			}
			else
			{
				line.append(buf[i]);
			}
		}
	}

	@Override
	public void flush()
	{
		if (line.length() > 0)
		{
			Log.v("GLTextureView", line.toString());
			line.setLength(0);
		}
	}

	@Override
	public void close()
	{
		flush();
	}
}
