package com.pridatix.edit;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The album list: "All pictures" first, then each bucket with its count. Tapping a row chooses
 * the album for the gallery and closes this screen.
 */
public final class AlbumsActivity extends AppContextHolder {

    public EntryHolder albums;
    public AlbumAdapter adapter;
    public RecyclerView albumList;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        albums = EntryHolder.instance;
        progressView = findViewById(R.id.progressView);
        adapter = new AlbumAdapter();
        adapter.data = albums;
        adapter.activity = this;
        albumList = (RecyclerView) findViewById(R.id.albumList);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(adapter);
        RecyclerTouchListener touch = new RecyclerTouchListener(0);
        touch.gestureDetector = new GestureDetector(this, new SingleTapListener(0));
        touch.owner = new AlbumListOwner(this);
        albumList.addOnItemTouchListener(touch);
        new Thread(new AlbumLoader(this, 0)).start();
    }
}
