package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import broadcast.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The edit screen: the engine's view with the crop overlay, the tool bar (one PanelViews per value
 * of the landscape flag), undo, zoom and save. The picture handed over is opened by Edit.create,
 * and engine events arrive as "callback" broadcasts.
 */
public class EditActivity extends AppContextHolder implements RenderHost, BooleanCallback, View.OnClickListener
{
	public Edit edit;
	public int imageWidth, imageHeight;
	public EditPanelFragment editPanel;
	public CropView cropView;
	public TextView fadeText;
	public View undoButton;
	public ToolSelector toolSelector;
	public boolean zoomed;

	public final BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			onEngineEvent(intent);
		}
	};

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// CropView takes the engine from Edit.get(null), so the engine exists before the layout.
		edit = Edit.get(this);
		setContentView(R.layout.activity_edit);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("callback"));
		edit.create();
		editPanel = new EditPanelFragment(this);
		((ViewGroup) findViewById(R.id.engineView)).addView(editPanel);
		cropView = (CropView) findViewById(R.id.cropView);
		fadeText = (TextView) findViewById(R.id.fadeText);
		undoButton = findViewById(R.id.btnUndo);
		undoButton.setOnClickListener(this);
		findViewById(R.id.btnZoom).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		buildToolSelector();
		updateUndo();
	}

	public final void buildToolSelector()
	{
		ToolSelector ts = toolSelector = new ToolSelector();
		ts.activity = ts.context = ts.host = this;
		ts.handler = handler;
		ts.transition = new TaggedWrapper(27, null);
		ts.panelWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
		ts.items = new ArrayList<>();
		ts.panels = new HashMap<>();
		ts.itemDecorations = new HashMap<>();
		ts.viewsById = new HashMap<>();
		ts.idToItem = new HashMap<>();
		ts.viewToItem = new HashMap<>();
		for (Boolean side : ToolPanel.sides)
		{
			View bar = findViewById(side ? R.id.barV : R.id.barH);
			PanelViews views = new PanelViews();
			views.panelBar = bar;
			views.scrollViewA = bar.findViewById(R.id.scrollA);
			views.buttonContainer = bar.findViewById(R.id.buttons);
			views.frameContainerA = bar.findViewById(R.id.frameA);
			views.optionsPanel = bar.findViewById(R.id.optionsPanel);
			views.scrollViewB = bar.findViewById(R.id.scrollB);
			views.buttonContainerB = bar.findViewById(R.id.buttonsB);
			views.recyclerView = bar.findViewById(R.id.recycler);
			views.frameContainerB = bar.findViewById(R.id.frameB);
			PaddingItemDecoration decoration = new PaddingItemDecoration();
			views.recyclerView.addItemDecoration(decoration);
			ts.panels.put(side, views);
			ts.itemDecorations.put(side, decoration);
			ts.viewsById.put(side, new HashMap<>());
		}
		CropWidget crop = new CropWidget(ts);
		crop.cropView = cropView;
		ts.items.add(new ToolItem(1, R.drawable.tool_crop, crop));
		ts.items.add(new ToolItem(2, R.drawable.tool_rotate, new RotateFilter(ts)));
		ts.items.add(new ToolItem(3, R.drawable.tool_straighten, new RotateWidget(ts)));
		ts.items.add(new ToolItem(4, R.drawable.tool_flip, new FlipWidget(ts)));
		ts.items.add(new ToolItem(5, R.drawable.tool_adjust, new ColorAdjustPanel(ts)));
		ts.items.add(new ToolItem(6, R.drawable.tool_balance, new BalanceWidget(ts)));
		ts.items.add(new ToolItem(7, R.drawable.tool_hdr, new HdrFilter(ts)));
		ts.items.add(new ToolItem(8, R.drawable.tool_sharpen, new SharpenFilter(ts)));
		ts.items.add(new ToolItem(9, R.drawable.tool_vignette, new VignetteEditor(ts)));
		ts.items.add(new ToolItem(10, R.drawable.tool_lut, new LutFilter(ts)));
		ts.items.add(new ToolItem(11, R.drawable.tool_fx, new FxWidget(ts)));
		ts.populateButtons(false);
		ts.populateButtons(true);
		ts.setMode(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
		toolSelector.setMode(configuration.orientation);
	}

	/**
	 * Type 1: the picture is open, its size in intArg0 x intArg1. Type 4: the result was written
	 * to strArg0; it goes into the gallery and SavedActivity shows it.
	 */
	public final void onEngineEvent(Intent intent)
	{
		switch (intent.getIntExtra("type", 0))
		{
			case Edit.CALLBACK_IMAGE_READY:
				imageWidth = intent.getIntExtra("intArg0", 0);
				imageHeight = intent.getIntExtra("intArg1", 0);
				refresh();
				break;
			case Edit.CALLBACK_SAVE_DONE:
				Uri uri = MediaUtils.saveImageFile(this, FileNaming.timestampFormat.format(new Date()) + ".jpg", intent.getStringExtra("strArg0"));
				if (uri == null)
				{
					trackError("FILE_SAVE");
					showMessage(R.string.err_save_file);
					return;
				}
				Intent saved = new Intent(this, SavedActivity.class);
				saved.putExtra("uri", uri.toString());
				startActivity(saved);
				break;
		}
	}

	/**
	 * Redraws the picture. A tool may have changed the history just before (a crop or straighten
	 * commit reaches only this), so the undo button follows it here.
	 */
	public void requestRender()
	{
		updateUndo();
		editPanel.requestRender();
	}

	public void refresh()
	{
		requestRender();
	}

	public void updateUndo()
	{
		undoButton.setEnabled(edit.count() > 0);
	}

	public void setLocked(boolean locked)
	{
		toolSelector.locked = locked;
	}

	/**
	 * Shows text over the picture and fades it out; keep holds it longer.
	 */
	public void showText(String text, boolean keep)
	{
		fadeText.clearAnimation();
		fadeText.setText(text);
		AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		fade.setStartOffset(keep ? 3000 : 1000);
		fade.setDuration(500);
		fade.setAnimationListener(new AnimationFadeListener(0, fadeText));
		fadeText.startAnimation(fade);
	}

	/**
	 * Zooms the picture in to twice its size, or back out; the way out ends on pan 0, 0 and zoom 1.
	 */
	public final void toggleZoom()
	{
		ZoomAnimation zoom = new ZoomAnimation();
		zoom.editor = edit;
		zoom.host = this;
		zoom.startZoom = zoomed ? 2f : 1f;
		zoom.endZoom = zoomed ? 1f : 2f;
		zoom.setDuration(300);
		if (zoomed)
			zoom.setAnimationListener(new AnimationFadeListener(1, edit));
		zoomed = !zoomed;
		editPanel.startAnimation(zoom);
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.btnUndo)
		{
			// An open tool closes first, as on back, so that none is left writing into another's
			// entry; when closing it dropped its own entry, that was the step undone.
			int count = edit.count();
			while (toolSelector.dismiss())
				;
			if (edit.count() == count)
				edit.pop();
			refresh();
		}
		else if (id == R.id.btnZoom)
			toggleZoom();
		else if (id == R.id.btnSave)
			edit.save();
	}

	/**
	 * An open tool or item closes first. Then, with edits in the history, a dialog asks before
	 * leaving.
	 */
	@Override
	public void onBackPressed()
	{
		if (toolSelector.dismiss())
			return;
		if (edit.count() > 0)
		{
			YesNoDialog dialog = new YesNoDialog();
			dialog.messageId = R.string.leave_confirm;
			dialog.show(getSupportFragmentManager(), "dlgYesNo");
		}
		else
			finish();
	}

	@Override
	public void onToggle(boolean yes)
	{
		if (yes)
			finish();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		editPanel.onPause();
		edit.pause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		edit.resume();
		editPanel.onResume();
	}

	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		edit.destroy();
		super.onDestroy();
	}
}
