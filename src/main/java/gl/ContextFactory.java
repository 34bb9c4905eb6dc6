package gl;

import com.pridatix.edit.ExportCallback;

/**
 * The panel's contextFactory: EglHelper creates the EGL context with the client version of
 * target (the panel). As a provider, get() yields target.
 */
public final class ContextFactory implements ExportCallback
{
	public final Object target;

	public ContextFactory(Object target)
	{
		this.target = target;
	}

	public Object get()
	{
		return target;
	}
}
