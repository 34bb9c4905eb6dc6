/*
 * Groups several unrelated helpers behind one object with six untyped slots, and each method casts
 * those slots to the types it expects. The EGL methods run in order: start() fills in the display,
 * config and context, createSurface() builds and binds a window surface for the panel held weakly
 * in first, destroySurfaceImp() unbinds and drops that surface, and destroyContextAndDisplay()
 * tears down the rest. get() acts as a provider, building a Loader when kind is 2 and a Client
 * through createClient() otherwise. build() and addMetadata() use the slots as transport event
 * fields, getTintList() reads drawable id arrays set by the no-argument constructor, and the
 * static members build and tint drawables.
 */
package ads.client;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.ads.Fd;
import com.pridatix.edit.ConfigChooser;
import com.pridatix.edit.EditPanelBase;
import com.pridatix.edit.EglContextFactory;
import com.pridatix.edit.EglConfigChooser;
import com.pridatix.edit.WindowSurfaceFactory;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Shared holder whose six slots are used differently depending on {@link #kind}.
 */
public final class EglHelper implements services.Provider {
    /**
     * Selects the get() branch: 2 builds a Loader and every other value goes to createClient();
     * three constructors fix kind at 1, 6 or 7 and the others take it from the caller.
     */
    public final int kind;
    /**
     * In the EGL methods, first holds a WeakReference to the EditPanelBase, second the EGL10,
     * third the EGLDisplay, fourth the window EGLSurface, fifth the chosen EGLConfig and sixth the
     * EGLContext.
     */
    public Object first;
    /**
     * In build(), first is the transport name, second an Integer, third the encoded payload,
     * fourth and fifth the two Long timestamps and sixth the metadata HashMap.
     */
    public Object second;
    /**
     * In getTintList(), second, fifth and sixth are the int arrays of drawable ids that the
     * no-argument constructor assigns.
     */
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public EglHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Linear scan that returns on the first match; an empty array gives false and a null array
     * throws NullPointerException from the for-each.
     */
    public static boolean arrayContains(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList takes the first state set that matches, so EMPTY_STATE_SET must stay last or
     * it would hide disabled, pressed and focused. Pressed and focused both composite the theme
     * overlay over baseColor, so baseColor = 0 gives the overlay over transparent.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        // states and colors must stay index-aligned: slot 0 is disabled, 1 pressed, 2 focused and
        // 3 the default.
        int[] colors = new int[4];
        int overlayColor = widget.ThemeColors.getThemeAttrColor(context, 2130903166);
        // The disabled color comes from the disabled variant of a theme attribute and does not
        // depend on baseColor.
        colors[0] = widget.ThemeColors.getDisabledThemeAttrColor(context, 2130903164);
        int[][] states = new int[4][];
        states[0] = widget.ThemeColors.DISABLED_STATE_SET;
        states[1] = widget.ThemeColors.PRESSED_STATE_SET;
        int pressedColor = graphics.ColorMath.compositeColors(overlayColor, baseColor);
        states[2] = widget.ThemeColors.FOCUSED_STATE_SET;
        int focusedColor = graphics.ColorMath.compositeColors(overlayColor, baseColor);
        states[3] = widget.ThemeColors.EMPTY_STATE_SET;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Turns both drawables into size-by-size bitmaps, with size read in pixels from the sizeResId
     * dimension, so the three layers line up.
     */
    public static LayerDrawable getRatingBarLayerDrawable(widget.ResourceManager resourceManager, Context context, int sizeResId) {
        int size = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable star = resourceManager.getDrawable(context, 2131165247);
        Drawable halfStar = resourceManager.getDrawable(context, 2131165248);
        BitmapDrawable starBitmap;
        BitmapDrawable tiledStarBitmap;
        // A drawable is reused only when it is already a square bitmap of the requested size.
        // Otherwise it is drawn into a new square bitmap of that size.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size
                && star.getIntrinsicHeight() == size) {
            starBitmap = (BitmapDrawable) star;
            // Wraps the same bitmap in a second BitmapDrawable so the REPEAT tile mode set below
            // applies only to the progress layer, not to the background layer.
            tiledStarBitmap = new BitmapDrawable(starBitmap.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, size, size);
            star.draw(canvas);
            starBitmap = new BitmapDrawable(bitmap);
            tiledStarBitmap = new BitmapDrawable(bitmap);
        }
        // Repeats the bitmap horizontally, so a layer 5 × size pixels wide draws five copies; the
        // other two layers stay untiled.
        tiledStarBitmap.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable halfStarBitmap;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size
                && halfStar.getIntrinsicHeight() == size) {
            halfStarBitmap = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, size, size);
            halfStar.draw(canvas);
            halfStarBitmap = new BitmapDrawable(bitmap);
        }
        // Array order is drawing order, so the tiled progress layer is drawn last, on top; the ids
        // below tie each layer to the slot a progress-style view looks up.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{starBitmap, halfStarBitmap, tiledStarBitmap});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate() keeps the color filter from spreading to other drawables that share the same
        // constant state.
        Drawable mutated = drawable.mutate();
        // A null mode falls back to the manager's DEFAULT_MODE.
        if (mode == null) {
            mode = widget.CompatDrawableManager.DEFAULT_MODE;
        }
        PorterDuffColorFilter filter;
        synchronized (widget.CompatDrawableManager.class) {
            filter = widget.ResourceManager.getPorterDuffColorFilter(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * Sends a "no_ads_fallback" action tagged with the caller's flow name, together with the app
     * version from ClientSingletons, through ClientUtil.report.
     */
    public static void reportNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        ClientSingletons singletons = ClientSingletons.instance;
        util.ClientUtil clientUtil = singletons.util;
        String version = singletons.versionInfo.version;
        // Dereferences clientUtil so that a missing instance fails here with NullPointerException,
        // before report runs.
        clientUtil.getClass();
        util.ClientUtil.report(context, version, bundle, new callbacks.ContextCallback(clientUtil, 13, context));
    }

    @Override
    public Object get() {
        // kind 2 reads five providers in slot order and takes the registry straight from sixth;
        // note that Loader's arguments skip the ApplicationHelper fetched from second.
        switch (this.kind) {
            case 2:
                {
                    Application application = (Application) ((services.SimpleProvider) first).get();
                    services.ApplicationHelper applicationHelper =
                            (services.ApplicationHelper) ((services.SimpleProvider) second).get();
                    services.Repository repository = (services.Repository) ((services.CachedProvider) third).get();
                    services.Environment environment = (services.Environment) ((services.SimpleProvider) fourth).get();
                    // fifth is a ConstantProvider, so its value is read directly rather than
                    // through get().
                    services.Config config = (services.Config) ((services.ConstantProvider) fifth).value;
                    shared.Registry registry = (shared.Registry) this.sixth;
                    return new services.Loader(application, repository, environment, config, registry);
                }
            default:
                return createClient();
        }
    }

    /**
     * Requires sixth to already hold the metadata HashMap; before that it throws
     * IllegalStateException. A repeated key overwrites the earlier value.
     */
    public void addMetadata(String key, String value) {
        HashMap metadata = (HashMap) this.sixth;
        if (metadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        metadata.put(key, value);
    }

    /**
     * Collects the names of every missing required slot so that one exception lists them all; for
     * example, with first and fourth null the message is "Missing required properties:
     * transportName eventMillis". second is not checked.
     */
    public transport.TransportEvent build() {
        String missing;
        if (first == null) {
            missing = " transportName";
        } else {
            missing = "";
        }
        if (third == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (fourth == null) {
            missing = missing + " eventMillis";
        }
        if (fifth == null) {
            missing = missing + " uptimeMillis";
        }
        if (sixth == null) {
            missing = missing + " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new transport.TransportEvent((String) first, (Integer) this.second, (transport.EncodedPayload) third,
                (Long) fourth, (Long) fifth, (HashMap) sixth);
    }

    /**
     * start() must have run first, since second, third and fifth must be set; otherwise this
     * throws RuntimeException.
     */
    public boolean createSurface() {
        if (this.second == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (this.third == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (this.fifth == null) {
            throw new RuntimeException("mEglConfig not initialized");
        }
        // Releases any earlier window surface before a new one replaces it in fourth.
        destroySurfaceImp();
        EditPanelBase editPanel = (EditPanelBase) ((WeakReference) first).get();
        EGLSurface surface = null;
        // If the panel has been garbage-collected, fourth becomes null and the method falls
        // through to return false.
        if (editPanel != null) {
            WindowSurfaceFactory windowSurfaceFactory = editPanel.windowSurfaceFactory;
            EGL10 egl = (EGL10) this.second;
            EGLDisplay display = (EGLDisplay) this.third;
            EGLConfig config = (EGLConfig) this.fifth;
            SurfaceTexture surfaceTexture = editPanel.getSurfaceTexture();
            // Dereferences the factory so that a null factory fails here with
            // NullPointerException.
            windowSurfaceFactory.getClass();
            // An IllegalArgumentException from EGL is only logged; surface stays null and the
            // method returns false.
            try {
                surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
            } catch (IllegalArgumentException e) {
                Log.e("GlTextureView", "eglCreateWindowSurface", e);
            }
            this.fourth = surface;
        } else {
            this.fourth = null;
        }
        EGLSurface windowSurface = (EGLSurface) this.fourth;
        // On success the surface is made current for both drawing and reading with the context in
        // sixth; if eglMakeCurrent fails, the error code is logged and false is returned.
        if (windowSurface != null && windowSurface != EGL10.EGL_NO_SURFACE) {
            if (!((EGL10) this.second).eglMakeCurrent((EGLDisplay) this.third, windowSurface, windowSurface,
                    (EGLContext) this.sixth)) {
                Log.w("EGLHelper", "eglMakeCurrent failed: " + ((EGL10) this.second).eglGetError());
                return false;
            }
            return true;
        }
        // EGL_BAD_NATIVE_WINDOW gets its own log line; every path that reaches here returns false.
        if (((EGL10) this.second).eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
            Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
        }
        return false;
    }

    /**
     * Does nothing when fourth is null or EGL_NO_SURFACE; otherwise it first unbinds the context
     * so that the surface is no longer current when eglDestroySurface runs.
     */
    public void destroySurfaceImp() {
        EGLSurface windowSurface = (EGLSurface) this.fourth;
        if (windowSurface != null) {
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            if (windowSurface != noSurface) {
                ((EGL10) this.second).eglMakeCurrent((EGLDisplay) this.third, noSurface, noSurface,
                        EGL10.EGL_NO_CONTEXT);
                EditPanelBase editPanel = (EditPanelBase) ((WeakReference) first).get();
                if (editPanel != null) {
                    WindowSurfaceFactory windowSurfaceFactory = editPanel.windowSurfaceFactory;
                    EGL10 egl = (EGL10) this.second;
                    EGLDisplay display = (EGLDisplay) this.third;
                    EGLSurface currentSurface = (EGLSurface) this.fourth;
                    windowSurfaceFactory.getClass();
                    egl.eglDestroySurface(display, currentSurface);
                }
                // fourth is cleared even when the panel is gone, in which case eglDestroySurface
                // is not called.
                this.fourth = null;
            }
        }
    }

    /**
     * Meant to follow destroySurfaceImp(); the context is destroyed before the display is
     * terminated.
     */
    public void destroyContextAndDisplay() {
        if (this.sixth != null) {
            EditPanelBase editPanel = (EditPanelBase) ((WeakReference) first).get();
            if (editPanel != null) {
                EglContextFactory contextFactory = editPanel.contextFactory;
                EGL10 egl = (EGL10) this.second;
                EGLDisplay display = (EGLDisplay) this.third;
                EGLContext context = (EGLContext) this.sixth;
                contextFactory.getClass();
                // A failed destroy throws RuntimeException before sixth is cleared and before the
                // display is terminated, so both slots stay set.
                if (!egl.eglDestroyContext(display, context)) {
                    Log.e("DefaultContextFactory", "display:" + display + " context: " + context);
                    String message = "eglDestroyContex failed: " + egl.eglGetError();
                    throw new RuntimeException(message);
                }
            }
            // sixth is cleared even when the panel is gone and eglDestroyContext was not called.
            this.sixth = null;
        }
        EGLDisplay display = (EGLDisplay) this.third;
        if (display != null) {
            ((EGL10) this.second).eglTerminate(display);
            this.third = null;
        }
    }

    /**
     * Checks fixed ids first, then membership in the second, fifth and sixth arrays, then one more
     * id; the first match wins, and null means the id gets no tint.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == 2131165204) {
            return content.Colors.getColorStateList(context, 2131034133);
        }
        if (resId == 2131165250) {
            return content.Colors.getColorStateList(context, 2131034136);
        }
        if (resId == 2131165249) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList list = widget.ThemeColors.getThemeAttrColorStateList(context, 2130903172);
            // With a stateful theme list, the disabled and default colors come from that list (0
            // if it has no disabled color); otherwise both are derived from the theme attribute
            // directly.
            if (list != null && list.isStateful()) {
                colors[0] = list.getColorForState(states[0] = widget.ThemeColors.DISABLED_STATE_SET, 0);
                states[1] = widget.ThemeColors.CHECKED_STATE_SET;
                colors[1] = widget.ThemeColors.getThemeAttrColor(context, 2130903165);
                states[2] = widget.ThemeColors.EMPTY_STATE_SET;
                colors[2] = list.getDefaultColor();
            } else {
                states[0] = widget.ThemeColors.DISABLED_STATE_SET;
                colors[0] = widget.ThemeColors.getDisabledThemeAttrColor(context, 2130903172);
                states[1] = widget.ThemeColors.CHECKED_STATE_SET;
                colors[1] = widget.ThemeColors.getThemeAttrColor(context, 2130903165);
                states[2] = widget.ThemeColors.EMPTY_STATE_SET;
                colors[2] = widget.ThemeColors.getThemeAttrColor(context, 2130903172);
            }
            return new ColorStateList(states, colors);
        }
        if (resId == 2131165192) {
            return createButtonColorStateList(context, widget.ThemeColors.getThemeAttrColor(context, 2130903164));
        }
        if (resId == 2131165186) {
            return createButtonColorStateList(context, 0);
        }
        if (resId == 2131165191) {
            return createButtonColorStateList(context, widget.ThemeColors.getThemeAttrColor(context, 2130903162));
        }
        // The two excluded ids share one color list, returned at the end of the method.
        if (resId != 2131165245 && resId != 2131165246) {
            if (arrayContains((int[]) second, resId)) {
                return widget.ThemeColors.getThemeAttrColorStateList(context, 2130903167);
            }
            if (arrayContains((int[]) fifth, resId)) {
                return content.Colors.getColorStateList(context, 2131034132);
            }
            if (arrayContains((int[]) sixth, resId)) {
                return content.Colors.getColorStateList(context, 2131034131);
            }
            if (resId == 2131165242) {
                return content.Colors.getColorStateList(context, 2131034134);
            }
            return null;
        }
        return content.Colors.getColorStateList(context, 2131034135);
    }

    /**
     * Any failed step throws: RuntimeException for the display, initialize or context steps and
     * IllegalArgumentException for config selection. fourth is reset at the end, so
     * createSurface() must run afterwards.
     */
    public void start() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        this.second = egl;
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.third = display;
        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        // eglInitialize writes the major and minor EGL version into this two-element array.
        int[] version = new int[2];
        if (!((EGL10) this.second).eglInitialize(display, version)) {
            throw new RuntimeException("eglInitialize failed");
        }
        EditPanelBase editPanel = (EditPanelBase) ((WeakReference) first).get();
        EGLContext noContext = EGL10.EGL_NO_CONTEXT;
        if (editPanel != null) {
            ConfigChooser configChooser = editPanel.configChooser;
            EGL10 chooserEgl = (EGL10) this.second;
            EGLDisplay chooserDisplay = (EGLDisplay) this.third;
            EglConfigChooser sizeChooser = (EglConfigChooser) configChooser;
            // Two-pass query: the first call with a null array only counts the matches, and the
            // second fills an array of exactly that size.
            int[] configCount = new int[1];
            if (!chooserEgl.eglChooseConfig(chooserDisplay, sizeChooser.configAttribs, null, 0, configCount)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }
            int numConfigs = configCount[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[numConfigs];
            if (!chooserEgl.eglChooseConfig(chooserDisplay, sizeChooser.configAttribs, configs, numConfigs, configCount)) {
                throw new IllegalArgumentException("eglChooseConfig#2 failed");
            }
            int index = 0;
            EGLConfig config;
            // Pick the first config with enough depth/stencil and the exact color sizes.
            while (true) {
                if (index >= numConfigs) {
                    config = null;
                    break;
                }
                config = configs[index];
                int depth = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_DEPTH_SIZE);
                int stencil = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_STENCIL_SIZE);
                // Depth must be at least depthSize, any stencil size passes, and color sizes must
                // match exactly; for example, with redSize 8 a config reporting 5 red bits is
                // skipped whatever its depth.
                if (depth >= sizeChooser.depthSize && stencil >= 0) {
                    int red = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_RED_SIZE);
                    int green = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_GREEN_SIZE);
                    int blue = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_BLUE_SIZE);
                    int alpha = sizeChooser.getConfigAttrib(chooserEgl, chooserDisplay, config, EGL10.EGL_ALPHA_SIZE);
                    if (red == sizeChooser.redSize && green == sizeChooser.greenSize
                            && blue == sizeChooser.blueSize && alpha == sizeChooser.alphaSize) {
                        break;
                    }
                }
                index++;
            }
            if (config == null) {
                throw new IllegalArgumentException("No config chosen");
            }
            fifth = config;
            EGL10 contextEgl = (EGL10) this.second;
            EGLDisplay contextDisplay = (EGLDisplay) this.third;
            gl.ContextFactory contextFactory = (gl.ContextFactory) editPanel.contextFactory;
            // glVersion 0 passes null so EGL picks its default client version, while 2 requests a
            // version 2 context.
            int[] attribs = new int[3];
            contextFactory.getClass();
            attribs[0] = EGL14.EGL_CONTEXT_CLIENT_VERSION;
            int glVersion = attribs[1] = ((EditPanelBase) contextFactory.target).eglContextClientVersion;
            attribs[2] = EGL10.EGL_NONE;
            // EGL_NO_CONTEXT as the share context means the new context shares no objects with
            // another one.
            this.sixth = contextEgl.eglCreateContext(contextDisplay, config, noContext,
                    glVersion == 0 ? null : attribs);
        } else {
            // With no panel, no config or context is made, and the check below throws
            // RuntimeException.
            fifth = null;
            this.sixth = null;
        }
        EGLContext context = (EGLContext) this.sixth;
        if (context == null || context == noContext) {
            this.sixth = null;
            String message = "createContext failed: " + ((EGL10) this.second).eglGetError();
            throw new RuntimeException(message);
        }
        fourth = null;
    }

    /**
     * Pulls each dependency from the six slots in order; the main-thread handler and executor must
     * be non-null, or requireNonNull fails before the Client is built.
     */
    public services.Client createClient() {
        Application application = (Application) ((services.SimpleProvider) first).get();
        services.Repository repository = (services.Repository) ((services.CachedProvider) second).get();
        Handler handler = services.MainThread.handler;
        services.Checks.requireNonNull(handler);
        services.MainExecutor executor = services.MainThread.executor;
        services.Checks.requireNonNull(executor);
        services.Store store = (services.Store) ((services.SimpleProvider) third).get();
        Fd fd = ((services.FdProvider) fourth).get();
        // fifth is used here as a provider whose get() yields the Loader.
        services.Loader loader = (services.Loader) ((gl.ContextFactory) fifth).get();
        services.Environment environment = (services.Environment) ((services.SimpleProvider) sixth).get();
        return new services.Client(application, repository, handler, executor, store, fd, loader, environment);
    }

    /**
     * Sets every slot directly; kind decides which get() branch later interprets them.
     */
    public EglHelper(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * kind 6: first is the application context, second the label, third an empty TreeMap, and
     * sixth a "package-version" label.
     */
    public EglHelper(Context context, String label) {
        kind = 6;
        first = context.getApplicationContext();
        this.second = label;
        third = new TreeMap<>();
        String packageName = context.getPackageName();
        String versionLabel;
        try {
            String versionName = wrappers.PackageWrappers.packageManager(context)
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // The length is only a StringBuilder capacity hint; for package "a.b" and versionName
            // "1.0" the label is "a.b-1.0", and a lookup failure gives "a.b-missing".
            int length = String.valueOf(packageName).length() + 1 + String.valueOf(versionName).length();
            versionLabel = new StringBuilder(length).append(packageName).append("-").append(versionName).toString();
        } catch (PackageManager.NameNotFoundException e) {
            util.Logger.warn("Unable to get package version name for reporting", e);
            versionLabel = String.valueOf(packageName).concat("-missing");
        }
        sixth = versionLabel;
    }

    /**
     * kind 1: a null set becomes the empty set, and third and fourth hold the two strings.
     */
    public EglHelper(Set set, String primary, String secondary) {
        kind = 1;
        Set requiredSet;
        if (set == null) {
            requiredSet = Collections.EMPTY_SET;
        } else {
            // unmodifiableSet is a view, so later changes to the caller's set show in first, while
            // second holds a copy taken at this point.
            requiredSet = Collections.unmodifiableSet(set);
        }
        first = requiredSet;
        Map map = Collections.EMPTY_MAP;
        this.third = primary;
        this.fourth = secondary;
        fifth = signin.SignInDefaults.DEFAULT;
        HashSet allSet = new HashSet<>(requiredSet);
        Iterator iterator = map.values().iterator();
        // map is always the empty map, so this branch never runs.
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        second = Collections.unmodifiableSet(allSet);
    }

    /**
     * kind 7: six arrays of drawable resource ids, of which getTintList() reads second, fifth and
     * sixth.
     */
    public EglHelper() {
        kind = 7;
        first = new int[]{2131165260, 2131165258, 2131165184};
        second = new int[]{2131165208, 2131165243, 2131165215, 2131165210, 2131165211, 2131165214, 2131165213};
        third = new int[]{2131165257, 2131165259, 2131165201, 2131165253, 2131165254, 2131165255, 2131165256};
        fourth = new int[]{2131165233, 2131165199, 2131165232};
        fifth = new int[]{2131165251, 2131165261};
        sixth = new int[]{2131165187, 2131165193, 2131165188, 2131165194};
    }
}
