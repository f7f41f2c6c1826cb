// Stand-in for the device's media decoder, which Robolectric lacks (see README).
package com.zalterel.nbattle.host;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device's media decoder: Robolectric's MediaPlayer.create returns null for
 * media it knows nothing of, so every track is given a length here.
 */
public class DeviceMedia {

	public static void install() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}
}
