/*
 * Callback interface that receives a single Ringtone through onRingtoneSelected.
 */
package com.seldefen.funnyringtongs.c;

/*
 * 铃声选择监听
 */
public interface RingtoneSelectListener {
	public void onRingtoneSelected(Ringtone ringtone);
}
