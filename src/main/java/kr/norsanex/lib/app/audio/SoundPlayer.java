package kr.norsanex.lib.app.audio;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import kr.norsanex.lib.app.utils.ULog;

/**
 * Alarm sounds, made from the phone's own tones (the app ships no sound files).
 * <ul>
 * <li>{@link #playAlarm(Context, int)}: the new-call sound, played once on the media stream (whose
 * volume the settings screen controls). The index picks one of the system notification tones, in
 * the order the system lists them.</li>
 * <li>{@link #playMsgAlarm(Context)}: the default notification tone, once.</li>
 * <li>{@link #playAlarmContinuously(Context)}: the default alarm tone in a loop until
 * {@link #stopAlarm()}, with {@link #isPlayingCountinue} set meanwhile.</li>
 * </ul>
 * While {@link #SetPlayable(boolean)} is false (the phone is ringing) nothing plays.
 */
public class SoundPlayer {
	private static final String TAG = SoundPlayer.class.getSimpleName();

	private static SoundPlayer instance;

	/** True while the looping alarm plays. */
	public boolean isPlayingCountinue = false;

	private boolean isPlayable = true;

	private MediaPlayer alarmPlayer;
	private MediaPlayer continuousPlayer;
	private Ringtone msgRingtone;

	private SoundPlayer() {
	}

	/**
	 * Created on first use; synchronized so concurrent first calls still make one instance.
	 */
	public static synchronized SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	/**
	 * False stops what is playing and keeps every play call silent until it is set true again.
	 */
	public void SetPlayable(boolean playable) {
		isPlayable = playable;
		if (!playable) {
			stopAlarm();
		}
	}

	/**
	 * Plays the new-call sound number soundType once.
	 */
	public void playAlarm(Context context, int soundType) {
		if (!isPlayable) {
			return;
		}
		// Releases the previous call sound first, so sounds replace rather than overlap and no
		// MediaPlayer is left unreleased.
		releaseAlarmPlayer();
		alarmPlayer = startPlayer(context, getAlarmUri(context, soundType), false);
		if (alarmPlayer != null) {
			alarmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// A late completion from a player already replaced must not release the
					// current one.
					if (mp == alarmPlayer) {
						releaseAlarmPlayer();
					}
				}
			});
		}
	}

	/**
	 * Plays the message sound once.
	 */
	public void playMsgAlarm(Context context) {
		if (!isPlayable) {
			return;
		}
		if (msgRingtone != null) {
			// Stops the previous tone so quick successive messages do not stack.
			msgRingtone.stop();
		}
		msgRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), Settings.System.DEFAULT_NOTIFICATION_URI);
		if (msgRingtone != null) {
			msgRingtone.play();
		}
	}

	/**
	 * Plays the alarm tone over and over until stopAlarm.
	 */
	public void playAlarmContinuously(Context context) {
		if (!isPlayable) {
			return;
		}
		releaseContinuousPlayer();
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		// Phones without a default alarm tone fall back to the notification tone.
		if (uri == null) {
			uri = Settings.System.DEFAULT_NOTIFICATION_URI;
		}
		continuousPlayer = startPlayer(context, uri, true);
		// True only if playback actually started; a failed start leaves it false.
		isPlayingCountinue = continuousPlayer != null;
	}

	/**
	 * Stops every sound, the looping one included.
	 */
	public void stopAlarm() {
		releaseAlarmPlayer();
		releaseContinuousPlayer();
		if (msgRingtone != null) {
			msgRingtone.stop();
			msgRingtone = null;
		}
		isPlayingCountinue = false;
	}

	/**
	 * The soundType-th notification tone of the phone, or the default notification tone when there
	 * is no such tone.
	 */
	private Uri getAlarmUri(Context context, int soundType) {
		Uri uri = null;
		Cursor cursor = null;
		try {
			RingtoneManager manager = new RingtoneManager(context.getApplicationContext());
			manager.setType(RingtoneManager.TYPE_NOTIFICATION);
			cursor = manager.getCursor();
			// An out-of-range index falls back below. For example, with 5 tones, soundType 5 or -1
			// gives the default notification tone.
			if (cursor != null && soundType >= 0 && soundType < cursor.getCount()) {
				uri = manager.getRingtoneUri(soundType);
			}
		} catch (RuntimeException e) {
			ULog.w(TAG, "getAlarmUri: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri != null ? uri : Settings.System.DEFAULT_NOTIFICATION_URI;
	}

	@SuppressWarnings("deprecation")
	private MediaPlayer startPlayer(Context context, Uri uri, boolean looping) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(context.getApplicationContext(), uri);
			// Media stream so the app's volume setting applies; it must be set before prepare() to
			// take effect.
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setLooping(looping);
			// Synchronous prepare blocks the calling thread until the tone is loaded.
			player.prepare();
			player.start();
			return player;
		} catch (Exception e) {
			ULog.w(TAG, "cannot play " + uri + ": " + e);
			player.release();
			return null;
		}
	}

	private void releaseAlarmPlayer() {
		if (alarmPlayer != null) {
			release(alarmPlayer);
			alarmPlayer = null;
		}
	}

	private void releaseContinuousPlayer() {
		if (continuousPlayer != null) {
			release(continuousPlayer);
			continuousPlayer = null;
		}
	}

	private void release(MediaPlayer player) {
		try {
			// isPlaying() throws in some states; release() still runs either way.
			if (player.isPlaying()) {
				player.stop();
			}
		} catch (IllegalStateException e) {
			// already stopped
		}
		player.release();
	}
}
