package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The gallery: a grid of the pictures in the media store (all, or the album chosen in
 * AlbumsActivity), with buttons for the albums, the camera and the menu.
 */
public final class MainActivity extends AppContextHolder implements View.OnClickListener {

    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_CAMERA = 2;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EntryHolder albums;
    public ThumbnailAdapter adapter;
    public RecyclerView imageGrid;
    public GridLayoutManager gridLayoutManager;
    public StoragePermissionCallback permissionCallback;
    public ScheduledExecutorService executor;
    /** The engine's input: the picture handed to the editor, and the camera's output. */
    public String originalFilePath;
    public int savedPosition = -1;
    public boolean paused = true;
    public boolean busy;
    public boolean permissionAsked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupInsets();
        albums = EntryHolder.instance;
        originalFilePath = new File(getFilesDir(), OpenImageTask.INPUT_NAME).getAbsolutePath();
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("position", -1);
        }
        adapter = new ThumbnailAdapter();
        adapter.activity = this;
        adapter.items = ThumbnailAdapter.EMPTY;
        adapter.cache = new TaggedWrapper(200);
        adapter.setHasStableIds(true);
        int cellSize = getResources().getDimensionPixelSize(R.dimen.tile_image_height);
        gridLayoutManager = new GridLayoutManager(this, Math.max(1, metrics.widthPixels / cellSize));
        imageGrid = (RecyclerView) findViewById(R.id.imageGrid);
        imageGrid.setLayoutManager(gridLayoutManager);
        imageGrid.setAdapter(adapter);
        permissionCallback = new StoragePermissionCallback(this);
        RecyclerTouchListener touch = new RecyclerTouchListener(1);
        touch.gestureDetector = new GestureDetector(this, new SingleTapListener(1));
        touch.owner = permissionCallback;
        imageGrid.addOnItemTouchListener(touch);
        findButton(R.id.btnAlbums, this);
        findButton(R.id.btnCamera, this);
        findButton(R.id.btnMenu, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        setBusy(false);
        if (checkSelfPermission(ExtEditActivity.REQUIRED_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            new StartupTask(2, this).run();
        } else if (!permissionAsked) {
            // Asked once per screen; a refusal ends in the state 2 message.
            permissionAsked = true;
            requestPermissions(new String[]{ExtEditActivity.REQUIRED_PERMISSION}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", gridLayoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            permissionCallback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            new Thread(new StartupTask(0, this)).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAlbums:
                startActivity(new Intent(this, AlbumsActivity.class));
                trackClick("albums");
                break;
            case R.id.btnCamera: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pridatix.edit.files", new File(originalFilePath)));
                startActivityForResult(intent, REQUEST_CAMERA);
                trackClick("camera");
                break;
            }
            case R.id.btnMenu: {
                PopupMenu popup = new PopupMenu(this, v);
                popup.inflate(R.menu.main_menu);
                popup.setOnMenuItemClickListener(new MainMenuClickListener(this, billingState.subscribed, consentHolder));
                popup.show();
                break;
            }
        }
    }

    /** State 0 shows the grid, 1 the empty message, 2 the no-access message with a settings button. */
    public final void showPermissionMessage(int state) {
        TextView message = (TextView) findViewById(R.id.messageView);
        message.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        message.setText(state == 1 ? R.string.no_pictures : R.string.no_access);
        if (state == 2 && !getSupportFragmentManager().isStateSaved() && getSupportFragmentManager().findFragmentByTag("dlgPerm") == null) {
            MessageDialog.newInstance(getString(R.string.no_access), 1).show(getSupportFragmentManager(), "dlgPerm");
        }
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        findViewById(R.id.progressView).setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /** Tracks the error and shows a failed save; may be called off the UI thread. */
    public final void showError(String name) {
        showError(name, R.string.err_save_file);
    }

    public final void showError(final String name, final int msgId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setBusy(false);
                trackError(name);
                showMessage(msgId);
            }
        });
    }
}
