/*
 * Java side of a native engine: nearly all methods are native, and the two libraries are loaded
 * when the class is initialized. get() creates one shared instance on its first call. It stores
 * the application context and calls the native init with the asset manager, the files directory
 * and a thumbnail size. callback() sends engine events to local broadcast receivers that listen
 * for the action "callback". The view style constants are passed to setView, for example by
 * CropView with its scale, and the callback constants are the type codes.
 */
package com.pridatix.edit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import broadcast.LocalBroadcastManager;
import broadcast.ReceiverRecord;
import common.ActionHandler;

import java.util.ArrayList;
import java.util.Set;

public class Edit {

    public static final int VIEW_STYLE_NORMAL = 1;
    public static final int VIEW_STYLE_CROP = 2;
    public static final int VIEW_STYLE_ROT = 3;
    public static final int VIEW_STYLE_SPLIT = 4;

    public static final int CALLBACK_IMAGE_READY  = 1;
    public static final int CALLBACK_RENDER_READY = 2;
    public static final int CALLBACK_SIZE_CHANGED = 3;
    public static final int CALLBACK_SAVE_DONE    = 4;

    // Forwards an engine event as a local broadcast with the action "callback".
    @SuppressWarnings("unused")
    public void callback(final int type, final int intArg0, final int intArg1, final String strArg0, final String strArg1) {
        final Intent intent = new Intent("callback");
        intent.putExtra("type", type);
        intent.putExtra("intArg0", intArg0);
        intent.putExtra("intArg1", intArg1);
        intent.putExtra("strArg0", strArg0);
        intent.putExtra("strArg1", strArg1);
        // Works directly on the manager's receiver tables, holding its receiver lock for the whole
        // match.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
        synchronized (manager.mReceivers) {
            final String action = intent.getAction();
            final String resolvedType = intent.resolveTypeIfNeeded(manager.mAppContext.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }
            // When no receiver is registered for this action, nothing is queued and the event is
            // dropped.
            ArrayList<ReceiverRecord> entries = manager.mActions.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                ArrayList<ReceiverRecord> receivers = null;
                for (int j = 0; j < entries.size(); j++) {
                    ReceiverRecord receiver = entries.get(j);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
                    }
                    // The broadcasting flag stops a record that appears twice in the list from
                    // being queued twice in one pass. Every matched record has the flag cleared
                    // again once matching ends.
                    if (receiver.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = receiver.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }
                            receivers.add(receiver);
                            receiver.broadcasting = true;
                        } else if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = "action"; break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = "category"; break;
                                case IntentFilter.NO_MATCH_DATA: reason = "data"; break;
                                case IntentFilter.NO_MATCH_TYPE: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (receivers != null) {
                    for (int j = 0; j < receivers.size(); j++) {
                        receivers.get(j).broadcasting = false;
                    }
                    // Matched receivers are queued together with the intent. Message 1 is posted
                    // only if none is pending, so several events in quick succession are handled
                    // in one pass.
                    manager.mPendingBroadcasts.add(new ActionHandler(intent, 2, receivers));
                    if (!manager.mHandler.hasMessages(1)) {
                        manager.mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public static Edit instance;

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static Edit get(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            instance = new Edit();
            // Set before the native init call, so the context is in place before any engine work
            // starts.
            instance.appContext = applicationContext;
            // The thumbnail size is the resource dimension in pixels, rounded to an int.
            int thumbnailSize = Math.round(context.getResources().getDimension(R.dimen.tile_image_height));
            String internalDirPath = context.getFilesDir().getAbsolutePath();
            // The files directory is passed as both the internal path and the cache path.
            instance.init(context, context.getAssets(), internalDirPath, internalDirPath, thumbnailSize);
        }

        return instance;
    }

    public native void init(
            Context context,
            Object assets,
            String internalDirPath,
            String cacheDirPath,
            int thumbnailSize);

    public native void create();

    public native void destroy();

    public native void pause();

    public native void resume();

    public native void surface(int width, int height);

    public native void draw();

    /**
     * CropView passes the crop style with its scale fraction, and the normal style with 0.
     */
    public native void setView(int view, float value);

    public native void setPanAndZoom(float dx, float dy, float scale);

    public native void requestRenderCallback();

    public native void set(FuiWidget.Args args);

    public native void filterThumb(Bitmap thumb, int kind);

    public native void save();

    public native int push(String path, FuiWidget.Args args);

    public native boolean pop();

    public native int count();

    public native void context(String renderer);

    static {
        System.loadLibrary("exifShared");
        System.loadLibrary("PridatixEngine");
    }

    public Context appContext;

}
