package com.seldefen.funnyringtongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;

import host.LegacyMediaStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as a user does, on a phone with mounted storage and the legacy media store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected MainActivity activity;

	@Before
	public void startApp() {
		Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Taps a row of a list and returns the dialog it opens. */
	protected Dialog tap(int listId, int position) {
		shadowOf(list(listId)).performItemClick(position);
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a catalog row, then a button of its dialog. */
	protected void press(int position, int buttonId) {
		tap(R.id.list_ringtones, position).findViewById(buttonId).performClick();
	}
}
