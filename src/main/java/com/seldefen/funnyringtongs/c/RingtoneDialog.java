/*
 * Dialog of six icons that act on one Ringtone. It can make the ringtone the phone's ringtone,
 * alarm or notification sound through RingtoneSetter, pass it to the ContactSelectListener, toggle
 * it in FavouriteDb, or cancel. onClick uses both fields as they stand, so setRingtone must be
 * called before any icon is tapped, and setContactsListener before the contacts icon is tapped.
 * onCreate sets the layout first and then wires the icons, so the views exist only once the dialog
 * is created.
 */
package com.seldefen.funnyringtongs.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.seldefen.funnyringtongs.R;
import com.seldefen.funnyringtongs.adapters.FavouritesAdapter;
import com.seldefen.funnyringtongs.adapters.RingtonesAdapter;
import com.seldefen.funnyringtongs.b.FavouriteDb;

public class RingtoneDialog extends Dialog implements View.OnClickListener {
	/**
	 * Handed to the RingtoneSetter, FavouriteDb and adapter singletons, which keep only the
	 * context from their first getInstance call.
	 */
	private Context context;
	private Ringtone ringtone;
	private ImageView ringImage;
	private ImageView alarmImage; 
	private ImageView notificationImage;
	private ImageView contactsImage; 
	private ImageView favouriteImage; 
	private ImageView cancelImage;
	private ContactSelectListener contactsListener;
	
	public RingtoneDialog(Context context, int theme) {
		super(context, theme);
		this.setContext(context);
	}
	
	/**
	 * findViewById can find these icons only after setContentView, which is why onCreate calls
	 * this after setting the layout.
	 */
	private void initViews() {
		ringImage = (ImageView) findViewById(R.id.img_ring);
		ringImage.setOnClickListener(this);
		alarmImage = (ImageView) findViewById(R.id.img_alarm);
		alarmImage.setOnClickListener(this);
		notificationImage = (ImageView) findViewById(R.id.img_notification);
		notificationImage.setOnClickListener(this);
		contactsImage = (ImageView) findViewById(R.id.img_contacts);
		contactsImage.setOnClickListener(this);
		favouriteImage = (ImageView) findViewById(R.id.img_favourite);
		favouriteImage.setOnClickListener(this);
		cancelImage = (ImageView) findViewById(R.id.img_cancel);
		cancelImage.setOnClickListener(this);
	}
	
	private void setContext(Context context) {
		this.context = context;
	}
	
	public void setContactsListener(ContactSelectListener contactsListener) {
		this.contactsListener = contactsListener;
	}
	
	public void setRingtone(Ringtone ringtone) {
		this.ringtone = ringtone;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog closes on every tap, cancel included, before the chosen action runs.
		this.dismiss();
		switch (v.getId()) {
		case R.id.img_ring:		//设置为来电铃声
			// The TYPE_ constants are instance fields, so they are read through the setter
			// instance.
			RingtoneSetter.getInstance(context).
			setAsType(RingtoneSetter.getInstance(context).TYPE_RINGTONE, ringtone);
			break;
		case R.id.img_alarm:	//设置为闹钟
			RingtoneSetter.getInstance(context).
			setAsType(RingtoneSetter.getInstance(context).TYPE_ALARM, ringtone);
			break;
		case R.id.img_notification:  //设置为短信通知
			RingtoneSetter.getInstance(context).
			setAsType(RingtoneSetter.getInstance(context).TYPE_NOTIFICATION, ringtone);
			break;
		case R.id.img_contacts:		//设置为联系人铃声
			contactsListener.onContactSelected(ringtone);
			break;
		case R.id.img_favourite:    //添加到收藏
			// The favourite icon toggles: a ringtone not yet stored is added and a stored one is
			// removed, and then both list adapters are told to update.
			if (!FavouriteDb.getInstance(context).isFavourite(ringtone)) {
				FavouriteDb.getInstance(context).addFavourite(ringtone);
			}else{
				FavouriteDb.getInstance(context).removeFavourite(ringtone);  //已收藏则取消收藏
			}
			FavouritesAdapter.getInstance(context).refresh();
			RingtonesAdapter.getInstance(context).notifyDataSetChanged();
			break;
		case R.id.img_cancel:
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mydialog);
		this.initViews();
	}
}
