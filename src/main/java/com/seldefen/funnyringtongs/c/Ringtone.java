/*
 * Plain pair of a display name and the raw resource id of its audio.
 */
package com.seldefen.funnyringtongs.c;

/*
 * 铃声处理
 */
public class Ringtone {
	public String name;  //铃声名称
	public int resId;    //对应音乐ID
	
	public Ringtone() {
		super();
	}
	
	public Ringtone(String name, int resId) {
		super();
		this.name = name;
		this.resId = resId;
	}
}
