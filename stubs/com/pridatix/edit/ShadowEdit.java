// Stand-in: the native engine under Robolectric (see the class comment).
package com.pridatix.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Stand-in for the native engine (libPridatixEngine, libexifShared) under Robolectric: a shadow of
 * Edit's native methods. It keeps the edit history, logs every call with the fields of its args,
 * reads the handed-over picture (INPUT_NAME in the files directory) on create, writes it back as
 * the result on save, draws it into filter thumbnails and draws nothing with GL. It renders no
 * edit. Registered with shadows= (and instrumentedPackages=com.pridatix.edit.Edit) in
 * robolectric.properties.
 */
@Implements(value = Edit.class, isInAndroidSdk = false)
public class ShadowEdit
{
	/** The picture the gallery, the camera and other apps hand over to the engine. */
	public static final String INPUT_NAME = OpenImageTask.INPUT_NAME;
	public static final String RESULT_NAME = "result.jpg";

	@RealObject
	private Edit edit;
	private String dir;
	private Bitmap picture;
	private final ArrayList<String> history = new ArrayList<>();

	/** Edit's static block loads the native libraries, which are not there. */
	@Implementation
	protected static void __staticInitializer__()
	{
	}

	@Implementation
	protected void init(Context context, Object assets, String internalDirPath, String cacheDirPath, int thumbnailSize)
	{
		log("init", internalDirPath + " " + thumbnailSize);
		dir = internalDirPath;
	}

	@Implementation
	protected void create()
	{
		File input = new File(dir, INPUT_NAME);
		picture = BitmapFactory.decodeFile(input.getPath());
		log("create", input + (picture == null ? " unreadable" : " " + picture.getWidth() + "x" + picture.getHeight()));
		if (picture != null)
		{
			edit.callback(Edit.CALLBACK_IMAGE_READY, picture.getWidth(), picture.getHeight(), null, null);
		}
	}

	@Implementation
	protected void destroy()
	{
		log("destroy", "");
		history.clear();
		picture = null;
	}

	@Implementation
	protected int push(String path, FuiWidget.Args args)
	{
		history.add(path + " " + describe(args));
		log("push", history.get(history.size() - 1));
		return history.size() - 1;
	}

	@Implementation
	protected void set(FuiWidget.Args args)
	{
		log("set", describe(args));
		if (!history.isEmpty())
		{
			String top = history.get(history.size() - 1);
			history.set(history.size() - 1, top.substring(0, top.indexOf(' ')) + " " + describe(args));
		}
	}

	@Implementation
	protected boolean pop()
	{
		log("pop", "");
		return !history.isEmpty() && history.remove(history.size() - 1) != null;
	}

	@Implementation
	protected int count()
	{
		return history.size();
	}

	@Implementation
	protected void filterThumb(Bitmap thumb, int kind)
	{
		log("filterThumb", kind + " " + thumb.getWidth() + "x" + thumb.getHeight());
		if (picture != null)
		{
			new Canvas(thumb).drawBitmap(picture, null, new Rect(0, 0, thumb.getWidth(), thumb.getHeight()), null);
		}
	}

	@Implementation
	protected void save()
	{
		log("save", String.valueOf(history));
		File result = new File(dir, RESULT_NAME);
		try
		{
			write(result);
			Files.copy(result.toPath(), new File(dir, "preview.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException | RuntimeException e)
		{
			Log.e("Edit", "save failed", e);
			return;
		}
		edit.callback(Edit.CALLBACK_SAVE_DONE, 0, 0, result.getPath(), null);
	}

	private void write(File file) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
	}

	// GL and view calls: nothing is drawn.
	@Implementation protected void pause() { log("pause", ""); }
	@Implementation protected void resume() { log("resume", ""); }
	@Implementation protected void surface(int width, int height) { log("surface", width + "x" + height); }
	@Implementation protected void draw() { }
	@Implementation protected void setView(int view, float value) { log("setView", view + " " + value); }
	@Implementation protected void setPanAndZoom(float dx, float dy, float scale) { log("setPanAndZoom", dx + " " + dy + " " + scale); }
	@Implementation protected void requestRenderCallback() { log("requestRenderCallback", ""); }
	@Implementation protected void context(String renderer) { log("context", renderer); }

	private static void log(String call, String detail)
	{
		Log.i("Edit", call + " " + detail);
	}

	/** "LutSettings{val=1.0 id=3}": every instance field, the subclass's first. */
	static String describe(Object args)
	{
		if (args == null)
		{
			return "null";
		}
		StringBuilder text = new StringBuilder(args.getClass().getSimpleName()).append('{');
		String separator = "";
		for (Class<?> type = args.getClass(); type != Object.class; type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				if (!Modifier.isStatic(field.getModifiers()))
				{
					field.setAccessible(true);
					try
					{
						text.append(separator).append(field.getName()).append('=').append(field.get(args));
					}
					catch (IllegalAccessException e)
					{
						text.append(separator).append(field.getName()).append("=?");
					}
					separator = " ";
				}
			}
		}
		return text.append('}').toString();
	}
}
