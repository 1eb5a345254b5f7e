/*
 * Checks the first screen and the dialog. The catalog list shows all 44 RingtoneCatalog entries in
 * order, and the favourites list starts empty. A tapped row opens a dialog sized to the screen
 * width, whose ring button writes that entry's mp3 under external storage. Cancel closes the
 * dialog without adding a favourite, showing a toast or launching any activity.
 */
package com.seldefen.funnyringtongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;

import com.seldefen.funnyringtongs.c.Ringtone;
import com.seldefen.funnyringtongs.c.RingtoneCatalog;
import com.seldefen.funnyringtongs.c.ScreenSize;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class MainActivityTest extends AppTest {
	/**
	 * Reads the name through the list's adapter, so it checks the data behind each row rather than
	 * its rendered text.
	 */
	private String name(int listId, int position) {
		return ((Ringtone) list(listId).getAdapter().getItem(position)).name;
	}

	@Test
	public void startListsTheCatalogAndNoFavourites() {
		List catalog = RingtoneCatalog.getInstance().getRingtones();
		assertEquals(44, list(R.id.list_ringtones).getCount());
		// Compares names position by position, so an entry shown in the wrong order fails.
		for (int i = 0; i < catalog.size(); i++) {
			assertEquals(((Ringtone) catalog.get(i)).name, name(R.id.list_ringtones, i));
		}
		assertEquals(0, list(R.id.list_favourites).getCount());
	}

	@Test
	public void tappedRowOpensItsDialogAtScreenWidth() {
		Dialog dialog = tap(R.id.list_ringtones, 3);
		assertTrue(dialog.isShowing());
		assertEquals(ScreenSize.getInstance(activity).getWidth(), dialog.getWindow().getAttributes().width);
		// Pressing ring is expected to save row 3 as Helicopter.mp3 under MyRingTongs/funnyring.
		dialog.findViewById(R.id.img_ring).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "MyRingTongs/funnyring/Helicopter.mp3").exists());
	}

	@Test
	public void cancelClosesTheDialogAndChangesNothing() {
		Dialog dialog = tap(R.id.list_ringtones, 0);
		dialog.findViewById(R.id.img_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, list(R.id.list_favourites).getCount());
		assertNull(ShadowToast.getLatestToast());
		// No started activity means the contact picker was not launched.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
