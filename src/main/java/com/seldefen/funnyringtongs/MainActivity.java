/*
 * Shows the ringtone catalog and the favourites in two lists, and opens a RingtoneDialog for
 * whichever row is tapped in either list. When that dialog asks for a contact, onContactSelected
 * stores the ringtone and launches the system contact picker. onActivityResult then gives the
 * picked contact's id and the stored ringtone to RingtoneSetter. The ringtone must therefore be
 * stored before the picker's result arrives.
 */
package com.seldefen.funnyringtongs;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldefen.funnyringtongs.adapters.FavouritesAdapter;
import com.seldefen.funnyringtongs.adapters.RingtonesAdapter;
import com.seldefen.funnyringtongs.c.ContactSelectListener;
import com.seldefen.funnyringtongs.c.Ringtone;
import com.seldefen.funnyringtongs.c.RingtoneDialog;
import com.seldefen.funnyringtongs.c.RingtoneSelectListener;
import com.seldefen.funnyringtongs.c.RingtoneSetter;
import com.seldefen.funnyringtongs.c.ScreenSize;

/*
 * 主界面：铃声列表和收藏列表
 */
public class MainActivity extends Activity implements RingtoneSelectListener, ContactSelectListener,
		AdapterView.OnItemClickListener {
	/**
	 * Request code that links the contact picker's result back to onActivityResult; results with
	 * any other code are ignored there.
	 */
	private static final int PICK_CONTACT = 1;
	/**
	 * Set in onContactSelected and read in onActivityResult; it stays set after a cancelled pick
	 * and is overwritten by the next contact request.
	 */
	private Ringtone contactRingtone;	//等待选择联系人的铃声

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		ListView ringtonesList = (ListView) findViewById(R.id.list_ringtones);
		// Both adapters are shared singletons, so the first context passed to getInstance is the
		// one they keep.
		ringtonesList.setAdapter(RingtonesAdapter.getInstance(this));
		ringtonesList.setOnItemClickListener(this);
		ListView favouritesList = (ListView) findViewById(R.id.list_favourites);
		favouritesList.setAdapter(FavouritesAdapter.getInstance(this));
		favouritesList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists share this listener; getItemAtPosition returns the Ringtone from whichever
		// adapter backs the tapped list.
		onRingtoneSelected((Ringtone) parent.getItemAtPosition(position));
	}

	@Override
	public void onRingtoneSelected(Ringtone ringtone) {
		RingtoneDialog dialog = new RingtoneDialog(this, R.style.RingtoneDialog);
		dialog.setRingtone(ringtone);
		dialog.setContactsListener(this);
		dialog.show();
		// Runs after show, so the shown window takes the full screen width and wraps its height;
		// MainActivityTest checks that width.
		dialog.getWindow().setLayout(ScreenSize.getInstance(this).getWidth(), LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onContactSelected(Ringtone ringtone) {
		contactRingtone = ringtone;
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
			// parseId reads the trailing numeric segment of the returned contact uri, so a uri
			// ending in /7 gives id 7; a cancelled pick skips this call.
			RingtoneSetter.getInstance(this).setContactRingtone(ContentUris.parseId(data.getData()), contactRingtone);
		}
	}
}
