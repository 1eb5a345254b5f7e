/*
 * Checks what each dialog button of catalog row 0, Train, sets up. Each button is expected to copy
 * the raw sound to Train.mp3, add a media row pointing at that file with the matching flag, make
 * it the system default for that type and show a success toast. The contact cases play back a
 * picker result and check the update to the contact's CUSTOM_RINGTONE. Separate cases cover a
 * media store that refuses inserts and missing external storage, and each expects no setting and
 * no success toast.
 */
package com.seldefen.funnyringtongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowContentResolver.UpdateStatement;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class RingtoneSetterTest extends AppTest {
	/**
	 * Where row 0's sound is expected to be copied; trainRow and the storage test both check this
	 * path.
	 */
	private final File trainFile = new File(Environment.getExternalStorageDirectory(), "MyRingTongs/funnyring/Train.mp3");

	/** Reads the media row at uri, checking that it holds the saved Train.mp3. */
	private Cursor trainRow(Uri uri) {
		Cursor row = activity.getContentResolver().query(uri, null, null, null, null);
		// Fails when the uri names no row.
		assertTrue(row.moveToFirst());
		// The row's DATA column must hold the absolute path of the copied file.
		assertEquals(trainFile.getAbsolutePath(), row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
		return row;
	}

	/** Taps Train's button, then checks the copied file, the flagged media row and the default sound. */
	private void assertSetAs(int buttonId, int type, String flag) throws Exception {
		// Taps catalog row 0, Train, then the given dialog button.
		press(0, buttonId);
		// The copied file must match the raw musica01 resource byte for byte.
		assertArrayEquals(activity.getResources().openRawResource(R.raw.musica01).readAllBytes(),
				Files.readAllBytes(trainFile.toPath()));
		// The default uri for the given type must name the Train row, and that row's flag column,
		// such as is_ringtone, must be 1.
		try (Cursor row = trainRow(RingtoneManager.getActualDefaultRingtoneUri(activity, type))) {
			assertEquals(1, row.getInt(row.getColumnIndex(flag)));
		}
		assertEquals("Set Ring Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ringButtonSetsThePhoneRingtone() throws Exception {
		assertSetAs(R.id.img_ring, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE);
	}

	@Test
	public void alarmButtonSetsTheAlarmSound() throws Exception {
		assertSetAs(R.id.img_alarm, RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM);
	}

	@Test
	public void notificationButtonSetsTheNotificationSound() throws Exception {
		assertSetAs(R.id.img_notification, RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION);
	}

	@Test
	public void eachCatalogEntrySavesItsOwnSound() throws Exception {
		// Sets row 22 and then row 26; the default must end on row 26's sound, the raw musica27,
		// so the second press replaces the first and each entry saves its own file.
		press(22, R.id.img_ring);
		press(26, R.id.img_ring);
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		try (Cursor row = activity.getContentResolver().query(ringtone, null, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertArrayEquals(activity.getResources().openRawResource(R.raw.musica27).readAllBytes(),
					Files.readAllBytes(Paths.get(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)))));
		}
	}

	/** The host's own media store refuses rows that name their file, so every insert fails. */
	@Test
	public void aRefusedMediaRowSetsNothingAndReportsNoSuccess() {
		Uri before = Uri.parse("content://media/external/audio/media/1");
		// A known prior default, so the test can show that the failed attempt leaves it unchanged.
		RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, before);
		// Registers Robolectric's FakeMediaProvider under authority media, replacing
		// LegacyMediaStore for the rest of this test.
		Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
		// The contact path must also write nothing, so pickContact finds no update statement.
		assertNull(pickContact(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7)));
		press(0, R.id.img_ring);
		// The default is still the earlier uri and no toast was shown, so a failed insert reports
		// no success.
		assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutSdcardNothingIsSet() {
		// With storage unmounted, the setter must show "No Sdcard", leave no default ringtone and
		// write no file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		press(0, R.id.img_ring);
		assertEquals("No Sdcard", ShadowToast.getTextOfLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertFalse(trainFile.exists());
	}

	/** Taps Train's contacts button, checks the picker it opens and hands back the contact as the picker would. */
	private UpdateStatement pickContact(Uri contact) {
		press(0, R.id.img_contacts);
		// The contacts button must have launched an ACTION_PICK on the contacts collection.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Contacts.CONTENT_URI, pick.getData());
		// Plays back the picker's answer, which reaches MainActivity.onActivityResult with the
		// contact's uri.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		List<UpdateStatement> updates = shadowOf(activity.getContentResolver()).getUpdateStatements();
		// Returns the latest update sent to the content resolver, or null when none was made.
		return updates.isEmpty() ? null : updates.get(updates.size() - 1);
	}

	@Test
	public void contactButtonGivesThePickedContactTheSavedFile() {
		Uri contact = ContentUris.withAppendedId(Contacts.CONTENT_URI, 7);
		UpdateStatement update = pickContact(contact);
		// The update targets the picked contact's uri itself.
		assertEquals(contact, update.getUri());
		// CUSTOM_RINGTONE holds a media row uri as text, which must name the Train row flagged as
		// a ringtone.
		Uri ringtone = Uri.parse(update.getContentValues().getAsString(Contacts.CUSTOM_RINGTONE));
		try (Cursor row = trainRow(ringtone)) {
			assertEquals(1, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)));
		}
		assertEquals("Set Contact Ring Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactRingtoneReusesTheMediaRowOfTheSavedFile() {
		// First sets Train as the phone ringtone, which creates its media row.
		press(0, R.id.img_ring);
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		UpdateStatement update = pickContact(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7));
		// The contact gets the very same media uri as the default ringtone.
		assertEquals(ringtone.toString(), update.getContentValues().getAsString(Contacts.CUSTOM_RINGTONE));
		// removeId turns the row uri into its collection, and a count of one shows the contact
		// step inserted no second row.
		try (Cursor rows = activity.getContentResolver().query(ContentUris.removeId(ringtone), null, null, null, null)) {
			assertEquals(1, rows.getCount());
		}
	}
}
