/*
 * Checks that the dialog's favourite button toggles an entry and that both lists follow the
 * change: the favourites list gains and then loses the row, and the catalog marker switches on and
 * off.
 */
package com.seldefen.funnyringtongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListAdapter;

import com.seldefen.funnyringtongs.c.Ringtone;

import org.junit.Test;

/** Alone in its class: the favourites it writes would otherwise reach the other tests through FavouriteDb. */
public class FavouriteTest extends AppTest {
	/**
	 * Draws a fresh catalog row (null convertView) and returns the drawable resource id behind its
	 * marker image.
	 */
	private int stateImage(int position) {
		ListAdapter adapter = list(R.id.list_ringtones).getAdapter();
		ImageView state = (ImageView) adapter.getView(position, null, list(R.id.list_ringtones)).findViewById(R.id.img_state);
		return shadowOf(state.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void favouriteButtonAddsThenRemovesAndBothListsFollow() {
		// Catalog row 5 is Eagle, as the next assertions confirm.
		press(5, R.id.img_favourite);
		assertEquals(1, list(R.id.list_favourites).getCount());
		assertEquals("Eagle", ((Ringtone) list(R.id.list_favourites).getItemAtPosition(0)).name);
		assertEquals(R.drawable.favourite_on, stateImage(5));
		// Row 4 stays off, so only the tapped entry is marked.
		assertEquals(R.drawable.favourite_off, stateImage(4));

		// Tapping the same entry in the favourites list and pressing the button again removes it.
		tap(R.id.list_favourites, 0).findViewById(R.id.img_favourite).performClick();
		assertEquals(0, list(R.id.list_favourites).getCount());
		assertEquals(R.drawable.favourite_off, stateImage(5));
	}
}
