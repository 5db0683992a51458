/*
 * Drives the recording screen: onCreate loads settings from shared preferences, onCreateView
 * builds the views and click listeners, and onPause and onDestroy write the settings back. A
 * recording is started by sending the chosen format level, mic type, sample rate, file name,
 * duration and speed to the native layer through JNIRunFunc and JNIStringFunc codes. The new
 * RecordFile is then parked in AppGlobals so that restoreRecording or a later onCreate can take it
 * over. recordState (0, 1, 2 or 10) decides which control images are lit and which clicks are
 * acted on. A Timer runs ProgressTask every 100 ms from onCreate until onDestroy cancels it.
 * Static helpers pick a secondary storage volume on devices below KitKat by crossing two mount
 * tables.
 */
package com.quaderen.darecorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class RecorderFragment extends SuperRecorderActivity {
    /**
     * The PREF_ strings are stored keys under AppGlobals.prefsName, so renaming one orphans values
     * already saved on the device. saveSettings and onCreate must use the same key with the same
     * type, since SharedPreferences throws ClassCastException when getInt reads a value stored as
     * another type.
     */
    public static final String PREF_REC_SPEED = "confRecSpeed";
    public static final String PREF_PLAY_SPEED = "confPlaySpeed";
    public static final String PREF_REC_SPEED_MODE = "confRecSpeedMode";
    public static final String PREF_PLAY_SPEED_MODE = "confPlaySpeedMode";

	/**
	 * Length of fftDrawables; onCreateView fills indices 0 through 10, updateFft caps its level at
	 * 10 and resetFft passes 10.
	 */
	static final int MAX_FFT_LEVEL = 11;

	/**
	 * onCreate reads this only to write 2 when the stored value is 0 or absent.
	 */
	public static final String PREF_VER = "confVer";
	public static final String PREF_SAMPLE_RATE = "confSampleRate";
	/**
	 * 1024*1024*1024 = 1,073,741,824, which still fits in int before it is widened to long.
	 * hasEnoughCapacity compares total volume size, not free space, against it.
	 */
	private static final long MIN_CAPACITY= 1024*1024*1024; //1G 
	public static final String PREF_COMPRESS = "confCompress";
	public static final String PREF_STORAGE = "confStorage";
	/**
	 * onCreate falls back to 3 * 3600 = 10800 when this key is absent.
	 */
	public static final String PREF_DURATION = "confDuration";
	public static final String PREF_FILE_SORTING = "confFileSorting";
	public static final String PREF_FILE_SORTING_ORDER = "confFileSortingOrder";
	public static final String PREF_TIMER_VALUE = "confTimerValue";
	public static final String PREF_EFFECTS_BASS_BOOST = "confEffectsBassBoost";
	public static final String PREF_EFFECTS_EQUALIZER = "confEffectsEqualizer";
	public static final String PREF_EFFECTS_REVERB = "confEffectsReverb";
	public static final String PREF_MIC_TYPE = "confMICType";
	public static final String PREF_FLAC_LEVEL = "confFALC_Level";
	public static final String PREF_OGG_LEVEL = "confOGG_Level";
	public static final String PREF_MP3_LEVEL = "confMP3_Level";
	public static final String PREF_NOISE_SUPPRESSION = "confNoiseSuppression";
	public static final String PREF_USING_STEALTH = "confUsingStealth";
	public static final String PREF_NOTI_ICON_INDEX = "confNotiIconIdx";
	public static final String PREF_NOTI_TITLE = "confNotiTitleStr";
	public static final String PREF_NOTI_MESSAGE = "confNotiMsgStr";
	public static final String PREF_LANGUAGE = "confSetLanguage";
	public static final String PREF_WIDGET_START_ICON = "confWidgetStartIconIdx";
	public static final String PREF_WIDGET_STOP_ICON = "confWidgetStopIconIdx";
	public static final String PREF_IS_REPEAT = "confIsRepeat";
	public static final String PREF_REW_FF_INTERVAL = "confRewFF_IntervalIdx";
	public static final String PREF_IS_HIDE_FILES = "confIsHideFiles";

	TextView runTimeText;
	TextView remainTimeText;
	TextView fileTitleText;
	TextView fileInfoText;
	TextView sampleRateText;
	TextView recSpeedText;
	
	ImageView  flacButton;
	ImageView  oggButton;
	ImageView  mp3Button;
	
	ImageView  hz11Button;
	ImageView  hz22Button;
	ImageView  hz44Button;
	
	ImageView  fftImage;
	
	ImageView  pauseButton;
	ImageView  startButton;
	ImageView  stopButton;
	ImageView  timerButton;
	
	ImageView  micImage;

	Drawable[] fftDrawables = new Drawable[MAX_FFT_LEVEL];
	
	/**
	 * Values used here are 0, 1, 2 and 10; updateRecordButtons lights stop, record, pause and
	 * timer for them in that order and leaves every image unchanged for any other value.
	 */
	int recordState = 0;
	int playMode = 0;
	int pendingCount = 0;
	int saveCountdown = 0;
	int endState = 0;
	int lastRecordState = -1;
	int lastTab = -1;
	int runTimeTicks = 0;
	/**
	 * Raised by the format and sample-rate handlers; saveSettings writes preferences only while it
	 * is true and clears it first.
	 */
	boolean settingsChanged = false;
	int engineReady = 0;
	int waitTicks = 0;
	boolean licenseChecked = true;
	StatusListener settingsBackup = null;

	LicenseChecker licenseChecker = null;
	
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();
	Dialog dialog;

	/**
	 * One Timer per instance: onCreate schedules timerTask on it and onDestroy cancels it, and a
	 * cancelled Timer rejects any further schedule call.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask = new ProgressTask(this);
	/**
	 * Meter state kept between updateFft calls: the held level and the amount subtracted on its
	 * next fall. resetFft zeroes both.
	 */
	int peakLevel = 0;
	int peakDecay = 0;
	/**
	 * Working choice for the mic dialog, seeded from micType by showMicTypeDialog.
	 */
	int micDialogSelection = 0;

	/**
	 * Passes a key=value string to AudioManager.setParameters. Levels 1, 2 and 3 select off,
	 * far_talk and close_talk. Any other value, including the stored default 0 or a negative
	 * number, selects auto.
	 */
	public static void setNoiseSuppression(final Context context, int level) {
		AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

		if (1 == level) { am.setParameters("noise_suppression=off"); }
		else if (2 == level) { am.setParameters("noise_suppression=far_talk"); }
		else if (3 == level) { am.setParameters("noise_suppression=close_talk"); }
		else am.setParameters("noise_suppression=auto");
	}
	
	/**
	 * Total size is block size times block count, whatever is already used. Example: 4096-byte
	 * blocks times 200,000 blocks is 819,200,000 bytes, which is under MIN_CAPACITY, so the result
	 * is false.
	 */
	private static boolean hasEnoughCapacity(String path) {
		StatFs stat = new StatFs(path);
		long size = 0;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Below JELLY_BEAN_MR2 only the int getters exist, so both are cast to long before
			// multiplying to keep the product from overflowing int.
			size = ((long)stat.getBlockSize()) * ((long)stat.getBlockCount());
		} else {
			size = stat.getBlockSizeLong() * stat.getBlockCountLong();
		}

		if (size < MIN_CAPACITY) return false;

		return true;
	}

	/**
	 * A path is refused if it contains any listed string anywhere, not just as a prefix;
	 * /storage/data1 is refused because it contains /data. The primary external storage directory
	 * itself is refused too, so only secondary volumes pass.
	 */
	private static boolean isValidStoragePath(String path) {
		String [] excludePaths = {
				"/dev",
				"/mnt/asec",
				"/mnt/obb",
				"/system",
				"/data",
				"/cache",
				"/efs",
				"/firmware",
		};

		for (String value : excludePaths) {
			if (path.contains(value)) return false;
		}

		return !Environment.getExternalStorageDirectory().getAbsolutePath().equals(path);
	}

	/**
	 * A mount point is returned only below KitKat and only when exactly one volume survives every
	 * filter. Zero or several candidates, or any KitKat-or-later device, give null, which onCreate
	 * uses to pick storage 10 on a first run.
	 */
	public static String findExternalStoragePath() {
		String path = null;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			List<String> mMountedPhysicalVolumesList = readMountedVolumes();
			List<String> voldFstabVolumesList = readVoldFstabVolumes();

			// 取两者的交集
			for (int index = 0; index < mMountedPhysicalVolumesList.size(); index++) {
				// After each remove, index is stepped back so the element that shifted into the
				// freed slot is checked on the next pass; without this, the entry after every
				// removed one would be skipped.
				String value = mMountedPhysicalVolumesList.get(index);
				if (!voldFstabVolumesList.contains(value)) {
					mMountedPhysicalVolumesList.remove(index--);
					continue;
				}
				// Checks run from cheap to costly: the directory must exist, pass
				// isValidStoragePath and then report at least MIN_CAPACITY, so StatFs is built
				// only for paths that passed the earlier checks.
				File dir = new File(value);
				if (!dir.exists() || !dir.isDirectory()) { mMountedPhysicalVolumesList.remove(index--); continue; }
				if (!isValidStoragePath(value)) { mMountedPhysicalVolumesList.remove(index--); continue; }
				if (!hasEnoughCapacity(value)) { mMountedPhysicalVolumesList.remove(index--); continue; }
			}

			if (mMountedPhysicalVolumesList.size() == 1) { path = mMountedPhysicalVolumesList.get(0); }
		}

		return path;
	}
	
	/**
	 * Each /proc/mounts line starts with a device and then its mount point; only devices under
	 * /dev/block/vold/ are kept and their second whitespace-separated field is collected. Any
	 * exception, such as an unreadable file, is printed and the entries gathered so far, possibly
	 * none, are returned.
	 */
	private static List<String> readMountedVolumes() {
		List<String> mMountedPhysicalVolumesList = new ArrayList<String>();

		try {
			Scanner scanner = new Scanner(new File("/proc/mounts"));
			while (scanner.hasNext()) {
				String line = scanner.nextLine();
				if (line.startsWith("/dev/block/vold/")) {
					String [] lineElements = line.split("[ \t]+");
					String element = lineElements[1];
					mMountedPhysicalVolumesList.add(element);
				}
			}
			scanner.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mMountedPhysicalVolumesList;
	}

	/**
	 * Only dev_mount lines are read and their third whitespace-separated field is taken; anything
	 * from the first colon on is cut, so a field like /mnt/ext:opt becomes /mnt/ext. A missing
	 * file gives an empty list, which empties the intersection in findExternalStoragePath and
	 * makes its result null.
	 */
	private static List<String> readVoldFstabVolumes() {
		List<String> voldFstabVolumesList = new ArrayList<String>();

		try {
			Scanner scanner = new Scanner(new File("/system/etc/vold.fstab"));
			while (scanner.hasNext()) {
				String line = scanner.nextLine();
				if (line.startsWith("dev_mount")) {
					String [] lineElements = line.split("[ \t]+");
					String element = lineElements[2];

					if (element.contains(":")) {
						element = element.substring(0, element.indexOf(":"));
					}

					voldFstabVolumesList.add(element);
				}
			}
			scanner.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return voldFstabVolumesList;
	}
	
	/**
	 * Exactly one of the three images gets its on drawable: index 0 is FLAC, 1 is OGG and any
	 * other value MP3, the same mapping setFormatText uses. The button fields are set only in
	 * onCreateView, so this must not run before it.
	 */
	void updateFormatButtons() {
		if (getFormatIndex() == 0) {
			flacButton.setImageResource(R.drawable.ic_btn_flac_on);
			oggButton.setImageResource(R.drawable.ic_btn_ogg_off);
			mp3Button.setImageResource(R.drawable.ic_btn_mp3_off);
		} else if (1 == getFormatIndex()) {
			flacButton.setImageResource(R.drawable.ic_btn_flac_off);
			oggButton.setImageResource(R.drawable.ic_btn_ogg_on);
			mp3Button.setImageResource(R.drawable.ic_btn_mp3_off);
		} else {
			flacButton.setImageResource(R.drawable.ic_btn_flac_off);
			oggButton.setImageResource(R.drawable.ic_btn_ogg_off);
			mp3Button.setImageResource(R.drawable.ic_btn_mp3_on);
		}
	}
	
	void setFormatText(int formatIndex) {
		if (0 == formatIndex) { fileInfoText.setText("FLAC");	}
		else if (1 == formatIndex) { fileInfoText.setText("OGG"); }
		else { fileInfoText.setText("MP3"); }
	}

	/**
	 * The text ends with the separator "  |  ". %02d only pads, so a field above 99 prints all its
	 * digits.
	 */
	void setRunTime(long elapsed) {
		String myRunTime = String.format("%02d:%02d:%02d  |  ",
				getHours(elapsed),
				getMinutes(elapsed),
				getSeconds(elapsed)
				);
		
		runTimeText.setText(myRunTime);
	}
	
	/**
	 * Any view whose id is neither btnFlac nor btnOgg selects index 2. A click on the format
	 * already chosen changes nothing. A real change redraws the buttons and raises
	 * settingsChanged, so the next saveSettings writes, along with settingsDirty and
	 * settingsTabStale.
	 */
	public void onFormatClick(View view) {
		boolean dirty = false;
		
		if (view.getId() == R.id.btnFlac) {
			if (formatIndex != 0) {
				formatIndex = 0;
				dirty = true;
			}
		} else if (view.getId() == R.id.btnOgg) {
			if (1 != formatIndex) {
				formatIndex = 1;
				dirty = true;
			}
		} else {
			if (2 != formatIndex) {
				formatIndex = 2;
				dirty = true;
			}
		}
		
		if (dirty) {
			updateFormatButtons();
			settingsChanged = true;
			settingsDirty = true;
			settingsTabStale = true;
		}
	}
	
	/**
	 * The record is found with File.compareTo, which compares path strings, so the same file
	 * reached through a different path is not found and the method returns with no message.
	 */
	void deleteFile(File victim) {
		if (null == victim) return;
		if (!victim.exists() && !victim.isFile()) return;
		
		int position = -1;
		
		for (int i = 0; i < recordList.size(); i++) {
			if (recordList.getFile(i).compareTo(victim) == 0) {
				position = i;
				break;
			}
		}
		
		if (position < 0) return;

		// Deletion is refused while this item is the checked one and playing is set. The same
		// rule guards renaming.
		if (position == recordList.indexOfChecked() && playing) {
			AppGlobals.showToast(activity, activity.getString(R.string.notifyPlaying));
			return;
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		// setIconAttribute exists only from Honeycomb on, so older releases get the fixed alert
		// drawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			alert.setIcon(android.R.drawable.ic_dialog_alert);
		} else {
			alert.setIconAttribute(android.R.attr.alertDialogIcon);
		}

		alert.setTitle(R.string.diaDelTitle);
		alert.setMessage(victim.getName() + "\n" + activity.getString(R.string.diaDelMsgOne));
		// The list position, not the File, goes to PositionConfirmListener, so it refers to the
		// list as it stood when the dialog opened.
		alert.setPositiveButton(R.string.diaOk, new PositionConfirmListener(this, position));
		alert.setNegativeButton(R.string.diaCancel, new DeleteCancelListener(this));

		alert.show();		
	}
	
	void setTitle(String title) {
		fileTitleText.setText(title);
	}
	
	/**
	 * Compares the rate in Hz as getSampleRate returns it, not sampleRateIndex: 11025 lights the
	 * 11 image, 22050 the 22 image, and any other value, such as 44100, the 44 image.
	 */
	void updateSampleRateButtons() {
		if (11025 == getSampleRate()) {
			hz11Button.setImageResource(R.drawable.ic_btn_11hz_on);
			hz22Button.setImageResource(R.drawable.ic_btn_22hz_off);
			hz44Button.setImageResource(R.drawable.ic_btn_44hz_off);
		} else if (22050 == getSampleRate()) {
			hz11Button.setImageResource(R.drawable.ic_btn_11hz_off);
			hz22Button.setImageResource(R.drawable.ic_btn_22hz_on);
			hz44Button.setImageResource(R.drawable.ic_btn_44hz_off);
		} else {
			hz11Button.setImageResource(R.drawable.ic_btn_11hz_off);
			hz22Button.setImageResource(R.drawable.ic_btn_22hz_off);
			hz44Button.setImageResource(R.drawable.ic_btn_44hz_on);
		}
	}
	
	void setSampleRateText(int rate) {
		// For example, a rate of 22050 shows as "22050Hz".
		sampleRateText.setText(String.format("%dHz", rate));
	}
	
	void setRemainTime(long remain) {
		// Same hours, minutes and seconds layout as setRunTime, without the trailing separator.
		String remainTime = String.format("%02d:%02d:%02d", 
				getHours(remain),
				getMinutes(remain),
				getSeconds(remain)
				);
		
		remainTimeText.setText(remainTime);
	}
	
	/**
	 * Stores an index, not a rate: btn11Hz picks 0, btn22Hz picks 1, and btn44Hz or any other id
	 * picks 2. Flags are raised only when the index really changes, as in onFormatClick.
	 */
	public void onSampleRateClick(View view) {
		boolean dirty = false;
		
		if (view.getId() == R.id.btn11Hz) {
			if (sampleRateIndex != 0) {
				sampleRateIndex = 0;
				dirty = true;
			}
		} else if (view.getId() == R.id.btn22Hz) {
			if (1 != sampleRateIndex) {
				sampleRateIndex = 1;
				dirty = true;
			}
		} else {
			if (2 != sampleRateIndex) {
				sampleRateIndex = 2;
				dirty = true;
			}
		}
		
		if (dirty) {
			updateSampleRateButtons();
			settingsChanged = true;
			settingsDirty = true;
			settingsTabStale = true;
		}
	}
	
	/**
	 * This mirrors deleteFile: an unknown file or the checked item during playing is skipped.
	 */
	void editFileName(File file) {
		if (null == file || (!file.exists() && !file.isFile())) return;
	
		int position = -1;
		
		for (int i = 0; i < recordList.size(); i++) {
			if (recordList.getFile(i).compareTo(file) == 0) {
				position = i;
				break;
			}
		}
		
		if (position < 0) return;
		
		if (position == recordList.indexOfChecked() && playing) {
			AppGlobals.showToast(activity, activity.getString(R.string.notifyPlaying));
			return;			
		}
		
		// The dialog edits only the bare name; extension and directory go separately to
		// RenameFileDialogListener, together with the original title, the File and the list
		// position.
		String ext = recordList.getExtension(position);
		String title = recordList.getName(position);
		String path = recordList.getDirectory();
		EditText edit = new EditText(activity);
		edit.setText(title);
		edit.setSingleLine();
		edit.setSelectAllOnFocus(true);
		// At most 25 characters can be typed, and setSelectAllOnFocus lets the first keystroke
		// replace the whole old name.
		edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(25)});
		
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(R.string.diaEditMsg);
		alert.setView(edit);
		alert.setPositiveButton(R.string.diaOk, new RenameFileDialogListener(this, edit, title, path, ext, file, position));
		alert.setNegativeButton(R.string.diaCancel, new RenameCancelListener(this));

		AlertDialog dialog = alert.create();
		// The show listener must be attached to the created dialog before show() so that
		// RenameKeyboardListener runs when it appears.
		dialog.setOnShowListener(new RenameKeyboardListener(this, edit));
		dialog.show();
	}
	
	void updateRecordButtons() {
		if (2 == recordState) {
			pauseButton.setImageResource(R.drawable.ic_btn_pause_on);
			startButton.setImageResource(R.drawable.ic_btn_record_off);
			stopButton.setImageResource(R.drawable.ic_btn_stop_off);
			timerButton.setImageResource(R.drawable.ic_btn_timer_off);
			
			micImage.setImageResource(R.drawable.ic_bg_mic_g);
		} else if (1 == recordState) {
			pauseButton.setImageResource(R.drawable.ic_btn_pause_off);
			startButton.setImageResource(R.drawable.ic_btn_record_on);
			stopButton.setImageResource(R.drawable.ic_btn_stop_off);
			timerButton.setImageResource(R.drawable.ic_btn_timer_off);
			
			micImage.setImageResource(R.drawable.ic_bg_mic_r);
		} else if (0 == recordState) {
			pauseButton.setImageResource(R.drawable.ic_btn_pause_off);
			startButton.setImageResource(R.drawable.ic_btn_record_off);
			stopButton.setImageResource(R.drawable.ic_btn_stop_on);
			timerButton.setImageResource(R.drawable.ic_btn_timer_off);
			
			micImage.setImageResource(R.drawable.ic_bg_mic);
		} else if (10 == recordState) {
			pauseButton.setImageResource(R.drawable.ic_btn_pause_off);
			startButton.setImageResource(R.drawable.ic_btn_record_off);
			stopButton.setImageResource(R.drawable.ic_btn_stop_off);
			timerButton.setImageResource(R.drawable.ic_btn_timer_on);
			
			micImage.setImageResource(R.drawable.ic_bg_mic_b);
		}
	}
	
	/**
	 * Negative levels become 0 before fftDrawables is indexed. The callers in this class pass 0 to
	 * 10: updateFft caps at 10 and resetFft passes 10.
	 */
	void setFftLevel(int level) {
		if (level < 0) level = 0;
		else if (level > MAX_FFT_LEVEL) level = MAX_FFT_LEVEL;
		
		fftImage.setImageDrawable(fftDrawables[level]);
	}
	
	/**
	 * Acts only when there is no licence block and playing is off. State 1 sends code 204 with 2
	 * and state 2 sends 204 with 1, so one button toggles both ways; recordState itself is not
	 * changed here, and other states ignore the click.
	 */
	public void onPauseClick(View view) {	
		if (!AppGlobals.licenseBlocked && !playing) {		
			if (1 == recordState) JNIRunFunc(204, 2);
			else if (2 == recordState) JNIRunFunc(204, 1);
		}
	}
	
	void shareFile(File file) {
		if (null == recordList || null == recordAdapter || null == activity) return;
		if (null == file || !file.exists()) return;
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.setType("audio/*");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		try {
			startActivity(Intent.createChooser(intent, activity.getText(R.string.diaShareTitle)));
		} catch (ActivityNotFoundException e) {
			// do nothing
		}
	}
	
	/**
	 * Peak hold with a falling rate that speeds up. Starting from a held 10 with readings of 3:
	 * the hold stays 10 with step 2, then drops to 8 with step 4, then to 4 with step 6, then
	 * would reach -2 and is clamped to 0. Any reading at or above the hold resets it and the step
	 * to 0.
	 */
	void updateFft() {
		int level = (int)JNIRunFunc(0x69,0x49);
		if (level > 10) level = 10;

		if (level >= peakLevel) {
			peakLevel = level;
			peakDecay = 0;
		} else {
			peakLevel -= peakDecay;
			peakDecay += 2;
			if (peakLevel < 0) peakLevel = 0;
		}
		
		setFftLevel(peakLevel);
	}
	
	/**
	 * The order of checks matters. State 2 is resumed through onPauseClick before recordingActive or
	 * playing are considered. A new recording starts only from state 0 or 10.
	 */
	public void onStartClick(View view) {
		if (AppGlobals.licenseBlocked) 
		{
			AppGlobals.showToast(activity, activity.getString(R.string.notifyTimerRunning));
			return;
		}
		else if (2 == recordState)
		{
			onPauseClick(null);
			return;
		} 
		else if (recordingActive)
		{
			return;
		}
		else if (playing)
		{
			AppGlobals.showToast(activity, activity.getString(R.string.notifyPlaying));
			return;
		} 
		else if (recordState == 0 || 10 == recordState) 
		{
			File rootPath = new File(getRecordDir());
			// A missing directory that cannot be created ends the click without any message.
			if (!rootPath.exists() && !rootPath.mkdirs()) return;
			
			String fileName = createFileName();
			
			setNoiseSuppression(activity, noiseLevel);
	    	
			// The value sent under this code depends on the format: flacLevel for index 0,
			// oggLevel for 1, mp3Level otherwise. The same selection appears in startRecording.
			if (getFormatIndex() == 0) JNIRunFunc(0x000000d7, flacLevel);
			else if (1 == getFormatIndex()) JNIRunFunc(0x000000d7, oggLevel);
			else JNIRunFunc(0x000000d7, mp3Level);

			JNIRunFunc(0x000000d6, micType);
			
			JNIRunFunc(0x000000c9, 0);
			JNIRunFunc(0x000000ca, getFormatIndex());
			JNIRunFunc(0x000000cb, getSampleRate());
			JNIStringFunc(0x000000cf, fileName + getFileExtension());
			JNIRunFunc(0x000000d0, durationSeconds);
				
			JNIRunFunc(0x000000da, recordSpeed);
			JNIRunFunc(0x000000db, recordSpeedMode);
			
			JNIRunFunc(0x00000001, AppGlobals.elapsedMillis);
			
			// The record is built here, then handed to AppGlobals.activeRecord and cleared locally.
			// restoreRecording and onCreate pick it back up from there.
			currentRecord = new RecordFile();
			// The path is joined by plain concatenation with no separator added, so getRecordDir
			// must end with one for the file to land inside the directory.
			currentRecord.file = new File(getRecordDir() + fileName + getFileExtension());
			currentRecord.format = getFormatIndex();
			currentRecord.name = fileName;
			currentRecord.size = 0;
			// File.lastModified returns 0 if the file does not exist yet at this point.
			currentRecord.modified = currentRecord.file.lastModified();
			currentRecord.selected = false;
			currentRecord.checked = false;
			currentRecord.sampleRate = getSampleRate();
			currentRecord.duration = 0;
			
			setTitle(fileName);
			setFormatText(getFormatIndex());
			setSampleRateText(getSampleRate());
			setRunTime(0);
			
			// remainTime starts at the full duration; restoreRecording and onCreate later move it
			// into savedRemainTime.
			AppGlobals.remainTime = durationSeconds;
   			AppGlobals.recordDir = new File(getRecordDir()); 	
   			AppGlobals.playMode = 0;
   			AppGlobals.recordState = 1;
   			
   			// Both the local and global state become 1 here, so the record image is the one lit at
   			// the next updateRecordButtons.
   			recordState = 1;
   			recordingActive = false;
   			
   			AppGlobals.activeRecord = currentRecord;
   			
   			runTimeTicks = 0;
   			// With currentRecordReady false and currentRecord null, onPrepareOptionsMenu offers
   			// only the mic item; invalidateOptionsMenu below makes it rebuild the menu now.
   			AppGlobals.currentRecordReady = false;
   			currentRecord = null;
   			
   			activity.invalidateOptionsMenu();
   			
   			// lastMessage is set before NotifyService is started so that it is in place when the
   			// service starts.
   			AppGlobals.lastMessage = fileName;
   			activity.startService(new Intent(activity, NotifyService.class));
		}
	}
	
	/**
	 * The hold state is zeroed but drawable 10 is shown, so fftDrawables must already be filled;
	 * onCreateView loads them before calling this.
	 */
	void resetFft() {
		peakDecay = 0;
		peakLevel = 0;
		
		setFftLevel(10);
	}
	
	/**
	 * A pending timer service or licence block is cancelled first. The stop call itself is then
	 * sent only when playing is off.
	 */
	public void onStopClick(View v) {
		// reloadRequested is raised only when a timer service or licence block was cleared.
		if (null != AppGlobals.timerIntent || AppGlobals.licenseBlocked) {						
			if (null != AppGlobals.timerIntent) activity.stopService(AppGlobals.timerIntent);
			
			AppGlobals.timerIntent = null;
			AppGlobals.licenseBlocked = false;	
			reloadRequested = true;
		}
		
		// The stop call is sent in every recordState, including 0, as long as playing is off.
		if (!playing) JNIRunFunc(0x00000002, 1); 
	}
	
	/**
	 * This takes over the duration and record parked in AppGlobals and clears them so they are
	 * consumed once. A record whose file no longer exists is dropped and the display reset.
	 */
	void restoreRecording() {
		savedRemainTime = AppGlobals.remainTime; 
		currentRecord = AppGlobals.activeRecord;
		
		AppGlobals.remainTime = 0;
		AppGlobals.activeRecord = null;
		
		if (null != currentRecord) {
			if (currentRecord.file.exists()) {
				addRecord(currentRecord);
				
				// Only the restored record is left checked in the list.
				recordList.checkOnly(recordList.indexOfName(currentRecord.name));
				reloadRequested = true;
			} else {
				savedRemainTime = 0;
				currentRecord = null;
				
				AppGlobals.remainTime = 0;
        		AppGlobals.activeRecord = null;
        		resetDisplay();
			}
		}
		
		// The meter is reset whether or not a record was taken over.
		resetFft();
	}
	
	/**
	 * Unlike onStartClick, this path only prepares AppGlobals.recorderHelper and runs only from state
	 * 0.
	 */
	public void startRecording() {
		if (AppGlobals.licenseBlocked) return;
		
		if (playing) {
			AppGlobals.showToast(activity, activity.getString(R.string.notifyPlaying));
			return;
		}	
		
		if (recordingActive) {
			AppGlobals.showToast(activity, activity.getString(R.string.notifyRecording));		
			return;			
		}
			
		if (recordState == 0) {
			File rootPath = new File(getRecordDir());
			
			if (!rootPath.exists() && !rootPath.mkdirs()) return;
			
			setNoiseSuppression(activity, noiseLevel);
	    	
			if (getFormatIndex() == 0) JNIRunFunc(0x000000d7, flacLevel);
			else if (1 == getFormatIndex()) JNIRunFunc(0x000000d7, oggLevel);
			else JNIRunFunc(0x000000d7, mp3Level);

			JNIRunFunc(0x000000d6, micType);
			
			// A new FileEntry replaces any earlier one. It carries duration, directory, format,
			// extension and rate but no file name, unlike onStartClick, which sends a name to
			// native.
			AppGlobals.recorderHelper = new FileEntry();
			AppGlobals.recorderHelper.duration = durationSeconds;
			AppGlobals.recorderHelper.path = getRecordDir();
			AppGlobals.recorderHelper.formatIndex = getFormatIndex();
			AppGlobals.recorderHelper.extension = getFileExtension();
			AppGlobals.recorderHelper.sampleRate = getSampleRate();
			
			runTimeTicks = 0;
			// resetDisplay shows an empty title, zero run time and the full duration as remaining
			// time.
			resetDisplay();		
			AppGlobals.currentRecordReady = false;
			currentRecord = null;
			
			activity.invalidateOptionsMenu();
		}
	}
	
	/**
	 * Writes only after the format or sample-rate handlers raised settingsChanged, and clears the
	 * flag first, so a second call writes nothing. sampleRateIndex is stored as an index under
	 * PREF_SAMPLE_RATE, formatIndex under PREF_COMPRESS and mediaScanFlag as an int under
	 * PREF_IS_HIDE_FILES; onCreate must read them back with the same types.
	 */
	void saveSettings() {
		/// save all settings onto AppGlobals.prefsName
		if (settingsChanged) settingsChanged = false;
		else return;
		
		SharedPreferences.Editor editor = activity.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).edit();
						
		editor.putInt(PREF_SAMPLE_RATE, sampleRateIndex);
		editor.putInt(PREF_COMPRESS, formatIndex);
		editor.putInt(PREF_STORAGE, storageIndex);
		editor.putInt(PREF_DURATION, durationSeconds);
		editor.putInt(PREF_FILE_SORTING, fileSorting);
		editor.putInt(PREF_FILE_SORTING_ORDER, fileSortingOrder);
		editor.putInt(PREF_TIMER_VALUE, timerValue);
		editor.putInt(PREF_EFFECTS_BASS_BOOST, effectsBassBoost);
		editor.putInt(PREF_EFFECTS_EQUALIZER, effectsEqualizer);
		editor.putInt(PREF_EFFECTS_REVERB, effectsReverb);
		editor.putInt(PREF_MIC_TYPE, micType);
		editor.putInt(PREF_FLAC_LEVEL, flacLevel);
		editor.putInt(PREF_OGG_LEVEL, oggLevel);
		editor.putInt(PREF_MP3_LEVEL, mp3Level);
		editor.putInt(PREF_NOISE_SUPPRESSION, noiseLevel);
		editor.putInt(PREF_LANGUAGE, language);
		editor.putBoolean(PREF_USING_STEALTH, AppGlobals.silentMode);
		editor.putInt(PREF_NOTI_ICON_INDEX, AppGlobals.notiIconIndex);
		editor.putString(PREF_NOTI_TITLE, AppGlobals.notiTitle);
		editor.putString(PREF_NOTI_MESSAGE, AppGlobals.notiMessage);
		editor.putInt(PREF_WIDGET_START_ICON, AppGlobals.widgetStartIconIndex);
		editor.putInt(PREF_WIDGET_STOP_ICON, AppGlobals.widgetStopIconIndex);
		editor.putBoolean(PREF_IS_REPEAT, repeatEnabled);
		editor.putInt(PREF_REW_FF_INTERVAL, rewFFIntervalIndex);
		editor.putInt(PREF_IS_HIDE_FILES, mediaScanFlag);
        
        editor.putInt(PREF_REC_SPEED, recordSpeed);
		editor.putInt(PREF_PLAY_SPEED, playSpeed);
        editor.putInt(PREF_REC_SPEED_MODE, recordSpeedMode);
		editor.putInt(PREF_PLAY_SPEED_MODE, playSpeedMode);
		
       	// commit writes synchronously; its boolean result is not checked.
       	editor.commit();
	}
	
	/**
	 * Shows the format and rate buttons again after another tab changed them.
	 */
	void refreshDisplay() {
		updateFormatButtons();
		updateSampleRateButtons();
	}

	/**
	 * No licence key ships with the project, so the check runs with an empty key and is refused.
	 */
	static String getPublicKey() {
		return "";
	}

	/**
	 * Shows the current settings with no file: empty title, zero run time and durationSeconds as
	 * the remaining time.
	 */
	void resetDisplay() {
		setTitle("");
		setFormatText(getFormatIndex());
		setSampleRateText(getSampleRate());
		setRunTime(0);
		setRemainTime(durationSeconds);
	}
	
	/**
	 * timerValue is split with getHours, getMinutes and getSeconds. Hours are padded to three
	 * digits, minutes and seconds to two. TimerSetDialogListener gets all three fields, and
	 * TimerKeyboardListener gets the hours field for when the dialog appears.
	 */
	public void showTimerDialog() {		
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(R.string.diaTitleSetTimer);
		
		View view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialog_set_timer,
							(ViewGroup)activity.findViewById(R.id.layout_set_timer_root));
		
		int time = timerValue;
		int h = getHours(time);
		int m = getMinutes(time);
		int s = getSeconds(time);
		
		TextView textH = (TextView)view.findViewById(R.id.editSetTimerH);
		textH.setText(String.format("%03d", h));
		
		TextView textM = (TextView)view.findViewById(R.id.editSetTimerM);
		textM.setText(String.format("%02d", m));
		
		TextView textS = (TextView)view.findViewById(R.id.editSetTimerS);
		textS.setText(String.format("%02d", s));
		
		alert.setView(view);
		alert.setPositiveButton(R.string.diaOk, new TimerSetDialogListener(this, textH, textM, textS));
		alert.setNegativeButton(R.string.diaCancel, new TimerCancelListener(this));

		AlertDialog dialog = alert.create();
		dialog.setOnShowListener(new TimerKeyboardListener(this, textH));
		dialog.show();
	}

	void showMicTypeDialog() {
		// The current value is copied first so that cancelling the dialog leaves micType
		// unchanged.
		micDialogSelection = micType;
		
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(R.string.diaTitleMICType);
		// The list opens with micType already selected; the choice, OK and cancel listeners each
		// receive this fragment.
		alert.setSingleChoiceItems(R.array.arrMICType, micType, new ChoiceSelectListener(this));
		alert.setPositiveButton(R.string.diaOk, new ChoiceConfirmListener(this));
		alert.setNegativeButton(R.string.diaCancel, new MicTypeCancelListener(this));
		alert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	activity = (SherlockFragmentActivity)getActivity();
    	
    	// The licence start-up runs only while licenseAllowed is false and no check is pending.
    	// licensePending stays true until onDestroy clears it, so another onCreate in between
    	// skips this block.
    	if (!AppGlobals.licenseAllowed && !AppGlobals.licensePending) {
	        AppGlobals.licensePending = true;
	        AppGlobals.licenseRefused = false;
	        JNIRunFunc(0, 0x21);
	        JNIRunFunc(0xD1, Build.VERSION.SDK_INT);	        
	        
	        JNIObjectFunc(0xD9, activity);
	        
	        AppGlobals.licenseChecked = false;
	        new LicenseCheckThread(this).start();
	    }
	    
		SharedPreferences prefs = activity.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);

		int ver = prefs.getInt(PREF_VER, 0);

		// load all settings from AppGlobals.prefsName
		sampleRateIndex = prefs.getInt(PREF_SAMPLE_RATE, 2);
		// Both indexes default to 2, the third button in each row.
		formatIndex = prefs.getInt(PREF_COMPRESS, 2);
		storageIndex = prefs.getInt(PREF_STORAGE, 20);

		// 判断外部存储路径
		if (storageIndex != 10 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			customStoragePath = findExternalStoragePath();
		}
		// 20 表示第一次执行时,默认存储路径
		if (storageIndex == 20) {
			SharedPreferences.Editor editor = prefs.edit();

			// Without a detected card the first run picks 10, with one it picks 0, and the choice
			// is saved so the 20 default is not seen again.
			if (customStoragePath == null) {
				storageIndex = 10;
				editor.putInt(PREF_STORAGE, storageIndex);
			} else {
				storageIndex = 0;
				editor.putInt(PREF_STORAGE, storageIndex);
			}
			editor.commit();
		}
		lastStorageIndex = storageIndex;
		// The storage root goes to native only after storageIndex has its final value.
		JNIStringFunc(0xCE, getStorageRoot());
		durationSeconds = prefs.getInt(PREF_DURATION, 3 * 3600);
		fileSorting = prefs.getInt(PREF_FILE_SORTING, 1);
		fileSortingOrder = prefs.getInt(PREF_FILE_SORTING_ORDER, 1);
		timerValue = prefs.getInt(PREF_TIMER_VALUE, 0);
		effectsBassBoost = prefs.getInt(PREF_EFFECTS_BASS_BOOST, 0);
		effectsEqualizer = prefs.getInt(PREF_EFFECTS_EQUALIZER, 0);
		effectsReverb = prefs.getInt(PREF_EFFECTS_REVERB, 0);
		micType = prefs.getInt(PREF_MIC_TYPE, 0);
		flacLevel = prefs.getInt(PREF_FLAC_LEVEL, 0);
		oggLevel = prefs.getInt(PREF_OGG_LEVEL, 0);
		mp3Level = prefs.getInt(PREF_MP3_LEVEL, 0);
		noiseLevel = prefs.getInt(PREF_NOISE_SUPPRESSION, 0);
		AppGlobals.silentMode = prefs.getBoolean(PREF_USING_STEALTH, false);
		AppGlobals.notiIconIndex = prefs.getInt(PREF_NOTI_ICON_INDEX, 0);
		AppGlobals.notiTitle = prefs.getString(PREF_NOTI_TITLE, activity.getString(R.string.stealthNotiTitleInit));
		AppGlobals.notiMessage = prefs.getString(PREF_NOTI_MESSAGE, activity.getString(R.string.stealthNotiMessageInit));
		AppGlobals.widgetStartIconIndex = prefs.getInt(PREF_WIDGET_START_ICON, 0);
		AppGlobals.widgetStopIconIndex = prefs.getInt(PREF_WIDGET_STOP_ICON, 1);
		repeatEnabled = prefs.getBoolean(PREF_IS_REPEAT, false);
		setRepeat(repeatEnabled);

		rewFFIntervalIndex = prefs.getInt(PREF_REW_FF_INTERVAL, 3);
		// The stored index is turned into seconds once here and kept in rewFFInterval.
		rewFFInterval = indexToSeconds(rewFFIntervalIndex);      
		mediaScanFlag = prefs.getInt(PREF_IS_HIDE_FILES, 1);
		showProgressDialog(mediaScanFlag);

        recordSpeed = prefs.getInt(PREF_REC_SPEED, defaultSpeed);
        playSpeed = prefs.getInt(PREF_PLAY_SPEED, defaultSpeed);
        recordSpeedMode = prefs.getInt(PREF_REC_SPEED_MODE, 0);
        playSpeedMode = prefs.getInt(PREF_PLAY_SPEED_MODE, 0);
        
        // A missing PREF_VER reads as 0, so only that case writes 2; any other stored version is
        // left alone.
        if (0 == ver)
        {
	     	SharedPreferences.Editor editor = prefs.edit();
	     	
			editor.putInt(PREF_VER, 2);       // update to Ver2 now

			editor.commit();
        }
        
        currentRecord = AppGlobals.activeRecord;
        
        // The parked record and duration are taken over only when the service is not running. While it runs they
        // stay in AppGlobals.
        if (!AppGlobals.serviceRunning) {
        	savedRemainTime = AppGlobals.remainTime;
        	
        	AppGlobals.remainTime = 0;
        	AppGlobals.activeRecord = null;
        	
        	// Without a parked record, the parked duration is discarded as well.
        	if (null == currentRecord) savedRemainTime = 0;
        	recordingActive = false;
        }
        
        language = prefs.getInt(PREF_LANGUAGE, 0);
        
        // Any non-zero language forces English, while 0 keeps the system locale.
        // updateConfiguration changes the activity's shared Resources, not just this fragment.
        if (language != 0) {
        	Configuration config = new Configuration();
            config.locale = Locale.ENGLISH;
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }	
        
        setHasOptionsMenu(true);
        
        // First run after 100 ms and then every 100 ms, on the Timer's own thread rather than the
        // UI thread.
        timer.schedule(timerTask, 100, 100);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_recorder, container, false);
		
		fileTitleText = (TextView)view.findViewById(R.id.textFileTitle);
		fileTitleText.setOnClickListener(new ItemPlayClickListener(this));
		
		fileInfoText = (TextView)view.findViewById(R.id.textFileInfo);
		sampleRateText = (TextView)view.findViewById(R.id.textSampleRate);
		
		remainTimeText = (TextView)view.findViewById(R.id.textRemainTime);
		remainTimeText.setOnClickListener(new RemainTimeClickListener(this));
		
		runTimeText = (TextView)view.findViewById(R.id.textRunTime);
		runTimeText.setOnClickListener(new RunTimeClickListener(this));
        
		recSpeedText = (TextView)view.findViewById(R.id.textRecSpeed);
		recSpeedText.setText(formatSpeed(recordSpeed));
		recSpeedText.setOnClickListener(new PlayOrRecordClickListener(this));
        
        // A currentRecord whose file is gone matches neither branch, so these texts keep whatever
        // the layout gave them.
        if (null == currentRecord) {
        	resetDisplay();
        } else if (currentRecord.file.exists()) {
        	setTitle(currentRecord.name);
        	setFormatText(currentRecord.format);
    		setSampleRateText(currentRecord.sampleRate);
    		setRunTime(currentRecord.duration);
    		
    		// The remaining time shown is savedRemainTime when there is no limit or the limit is at
    		// least savedRemainTime. Otherwise the limit itself is shown.
    		if (durationSeconds <= 0 || durationSeconds >= savedRemainTime) setRemainTime(savedRemainTime);
    		else setRemainTime(durationSeconds);
        }
        
        rGte2n(0xC48, 0x154C);
        
        flacButton = (ImageView)view.findViewById(R.id.btnFlac);
        flacButton.setOnClickListener(new FlacClickListener(this));
        
        oggButton = (ImageView)view.findViewById(R.id.btnOgg);
        oggButton.setOnClickListener(new OggClickListener(this));
        
        mp3Button = (ImageView)view.findViewById(R.id.btnMp3);
        mp3Button.setOnClickListener(new Mp3ClickListener(this));
        
        hz11Button = (ImageView)view.findViewById(R.id.btn11Hz);
        hz11Button.setOnClickListener(new Hz11ClickListener(this));
        
        hz22Button = (ImageView)view.findViewById(R.id.btn22Hz);
        hz22Button.setOnClickListener(new Hz22ClickListener(this));
        
        hz44Button = (ImageView)view.findViewById(R.id.btn44Hz);
        hz44Button.setOnClickListener(new Hz44ClickListener(this));
        
        updateFormatButtons();
        updateSampleRateButtons();
        
        Resources rs = getResources();
        
        // All eleven drawables must be loaded before resetFft runs below, since it shows index 10.
        fftDrawables[0] = rs.getDrawable(R.drawable.ic_bg_fft_0);
        fftDrawables[1] = rs.getDrawable(R.drawable.ic_bg_fft_1);
        fftDrawables[2] = rs.getDrawable(R.drawable.ic_bg_fft_2);
        fftDrawables[3] = rs.getDrawable(R.drawable.ic_bg_fft_3);
        fftDrawables[4] = rs.getDrawable(R.drawable.ic_bg_fft_4);
        fftDrawables[5] = rs.getDrawable(R.drawable.ic_bg_fft_5);
        fftDrawables[6] = rs.getDrawable(R.drawable.ic_bg_fft_6);
        fftDrawables[7] = rs.getDrawable(R.drawable.ic_bg_fft_7);
        fftDrawables[8] = rs.getDrawable(R.drawable.ic_bg_fft_8);
        fftDrawables[9] = rs.getDrawable(R.drawable.ic_bg_fft_9);
        fftDrawables[10] = rs.getDrawable(R.drawable.ic_bg_fft_10);
        
        fftImage = (ImageView)view.findViewById(R.id.imgFFT);
        resetFft();
		
        pauseButton = (ImageView)view.findViewById(R.id.btnPause);
        pauseButton.setOnClickListener(new RecordPauseClickListener(this));

        startButton = (ImageView)view.findViewById(R.id.btnStart);
        startButton.setOnClickListener(new RecordStartClickListener(this));
        
        stopButton = (ImageView)view.findViewById(R.id.btnStop);
        stopButton.setOnClickListener(new RecordStopClickListener(this));
        
        timerButton = (ImageView)view.findViewById(R.id.btnTimer);
        timerButton.setOnClickListener(new PlayRecordClickListener(this));
        
        micImage = (ImageView)view.findViewById(R.id.imageMic);
        
        // Runs only after all four button fields and micImage are assigned, since it sets images
        // on each of them.
        updateRecordButtons();
		
		// Raised here and cleared in onDestroyView, so it is true only while this view exists.
		AppGlobals.recorderViewAlive = true;
		waitTicks = 0;
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Settings are saved before the timer is cancelled and the licence checker released.
		// Clearing licensePending lets the next onCreate start the licence check again.
		saveSettings();
		timer.cancel();
		
		if (null != licenseChecker) licenseChecker.release();
		licenseChecker = null;
		AppGlobals.licensePending = false;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		AppGlobals.recorderViewAlive = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids match those added in onPrepareOptionsMenu. Edit and delete are refused while
		// recordingActive is set, but share and the mic dialog are not.
		switch (item.getItemId()) {
		case 1:
			if (recordingActive) {
				AppGlobals.showToast(activity, activity.getString(R.string.notifyRecording));		
				return true;
			}		
			
			if (null != currentRecord) editFileName(currentRecord.file);
			return true;
			
		case 2:
			if (recordingActive) {
				AppGlobals.showToast(activity, activity.getString(R.string.notifyRecording));		
				return true;
			}
			
			if (null != currentRecord) deleteFile(currentRecord.file);
			return true;

		case 4:		
			if (null != currentRecord) shareFile(currentRecord.file);
			return true;

		case 7:		
			showMicTypeDialog();		
			return true;

		case 10:
			if (playing) {
				AppGlobals.showToast(activity, activity.getString(R.string.notifyPlaying));
				return true;
			}
			
			// Item 10 is added only when currentRecord was non-null as the menu was built, and the
			// record is looked up by name in recordList.
			int position = recordList.indexOfName(currentRecord.name);
			if (position >= 0) openFileEditor(position);
			
			return true;			
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
        // Settings are written before the superclass pause runs.
        saveSettings();	
        
        super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt on every invalidateOptionsMenu, so it always follows
		// currentRecordReady and currentRecord.
		menu.clear();
		
		if (AppGlobals.currentRecordReady && null != currentRecord) {

            // Both branches add the same five items; they differ only in the mic item, which
            // collapses from Honeycomb on and shows if there is room below it.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                menu.add(1, 10, 0, R.string.menuSetRange)
                        .setIcon(R.drawable.ic_action_content_cut)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

                // On a small screen, the edit item moves to the overflow menu.
                if (!AppGlobals.smallScreen) {
                    menu.add(1, 1, 1, R.string.menuEdit)
                            .setIcon(R.drawable.ic_action_edit)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                } else {
                    menu.add(1, 1, 1, R.string.menuEdit)
                            .setIcon(R.drawable.ic_action_edit)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }

                menu.add(1, 2, 2, R.string.menuDelete)
                    .setIcon(R.drawable.ic_action_del)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

                menu.add(1, 4, 3, R.string.menuShare)
                    .setIcon(R.drawable.ic_action_social_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

                menu.add(1, 7, 4, R.string.diaTitleMICType)
                    .setIcon(R.drawable.ic_action_device_access_mic)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }
            else
            {
                menu.add(1, 10, 0, R.string.menuSetRange)
                        .setIcon(R.drawable.ic_action_content_cut)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

                if (!AppGlobals.smallScreen) {
                    menu.add(1, 1, 1, R.string.menuEdit)
                            .setIcon(R.drawable.ic_action_edit)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                } else {
                    menu.add(1, 1, 1, R.string.menuEdit)
                            .setIcon(R.drawable.ic_action_edit)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }

                menu.add(1, 2, 2, R.string.menuDelete)
                        .setIcon(R.drawable.ic_action_del)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

                menu.add(1, 4, 3, R.string.menuShare)
                        .setIcon(R.drawable.ic_action_social_share)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

                menu.add(1, 7, 4, R.string.diaTitleMICType)
                        .setIcon(R.drawable.ic_action_device_access_mic)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
		} else {
			// Without a ready record only the mic item is offered, with order 7.
			menu.add(1, 7, 7, R.string.diaTitleMICType)
				.setIcon(R.drawable.ic_action_device_access_mic)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}
}
