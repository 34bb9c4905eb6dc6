package gl;

import com.pridatix.edit.EglContextFactory;

/**
 * The panel's contextFactory: EglHelper creates the EGL context with the client version of
 * target (the panel). As a provider, get() yields target.
 */
public final class ContextFactory implements EglContextFactory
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
