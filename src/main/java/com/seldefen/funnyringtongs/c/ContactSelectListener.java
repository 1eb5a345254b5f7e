/*
 * Callback that RingtoneDialog fires with its Ringtone when the contacts icon is tapped.
 */
package com.seldefen.funnyringtongs.c;

/*
 * 联系人选择监听
 */
public interface ContactSelectListener {
	public void onContactSelected(Ringtone ringtone);
}
