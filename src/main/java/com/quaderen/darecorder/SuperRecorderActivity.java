/*
 * Holds the recorder's settings and state in static fields that other classes share, and supplies
 * helpers for the tab fragments. The helpers build storage paths and file names from the selected
 * indices, convert seconds to hours, minutes and seconds, map speed percentages to seek-bar steps,
 * and show the settings dialogs. The static block loads the native library before any native
 * method here can run. The file-list helpers keep recordList, recordAdapter and the system media
 * store in step: adding re-sorts by the current sort settings, and deleting removes the disk file,
 * the list entry and the media-store row. Most helpers read the static activity field, so it must
 * be set before they are called.
 */
package com.quaderen.darecorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SuperRecorderActivity extends SherlockFragment
{
	/**
	 * Speeds are percentages from 50 to 200 in steps of 5, with 100 as normal speed, so a seek bar
	 * over this range has (200 - 50) / 5 = 30 steps.
	 */
	final int minSpeed = 50;
	final int maxSpeed = 200;
	final int defaultSpeed = 100;
	final int speedStep = 5;

	/**
	 * Runs when the class is initialized, so the native methods declared below are bound before
	 * any of them is called.
	 */
	static
	{
		System.loadLibrary("RecoderLib");
	}

	public static native long JNIRunFunc(long msg, long msg2);

	public static native String JNIStringFunc(long index, String value);

	public static native Object JNIObjectFunc(long msg, Object obj);
	
	final static int REQUEST_CODE = 100;

	final static String VendorDir = "/SampleLabs/";
	final static String Recorder = "DaRecorder/";

	/**
	 * Shared host activity; helpers that check it do nothing while it is null.
	 */
	static SherlockFragmentActivity activity = null;
	
	/**
	 * While this is null, the storage index is ignored and external storage is always used.
	 */
	static String customStoragePath = null;
	
	static boolean refreshPending = true;
	static boolean fileCheckRequested = false, reloadRequested = false;

	/**
	 * Selection indices from settings: sampleRateIndex is mapped by getSampleRate, formatIndex by
	 * getFileExtension and storageIndex by getStorageRoot.
	 */
	static int sampleRateIndex = 0;
	static int formatIndex = 0;
	static int storageIndex = 0;
	static boolean settingsDirty = false;

	static int lastStorageIndex = 0;

	static int durationSeconds = 0;
	static int fileSorting = 0;
	static int fileSortingOrder = 0;
	static int timerValue = 0;

	static int effectsBassBoost = 0;
	static int effectsEqualizer = 0;
	static int effectsReverb = 0;
	static int micType = 0;
	static int flacLevel = 0;
	static int oggLevel = 0;

	static int mp3Level = 0;
	static int noiseLevel = 0;

	static int language = 0;

	static boolean repeatEnabled = false;
	static int rewFFIntervalIndex = 0;
	static int rewFFInterval = 0;
	static int mediaScanFlag = 1;
	/**
	 * Percentages as described for minSpeed; TimerRecService passes recordSpeed and
	 * recordSpeedMode to the native recorder.
	 */
	static int recordSpeed = 100;
	static int playSpeed = 100;

	static int recordSpeedMode = 0;
	static int playSpeedMode = 0;

	static boolean settingsTabStale = false;
	static boolean recorderTabStale = false;

	static long savedRemainTime = 0L;
	static boolean recordingActive = false;
	static boolean playing = false;
	static boolean recordingFinished = false;

	static FileListAdapter recordAdapter = null;
	static RecordingList recordList = null;

	static RecordFile currentRecord = null;

	/**
	 * Quietly returns, without broadcasting, when scanning is switched off through mediaScanFlag
	 * 0, when the file is null or missing, or when there is no context.
	 */
	public static void notifyMediaScanner(Context ctx, File file)
	{
		if (mediaScanFlag == 0 || file == null)
		{
			return;
		}
		if (!file.exists() || ctx == null)
		{
			return;
		}

		Intent scanFileIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));

		ctx.sendBroadcast(scanFileIntent);
	}

	/**
	 * The three helpers split a second count, for example 3725 s gives 3725 / 3600 = 1 hour, 3725
	 * / 60 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
	 */
	static int getHours(long second)
	{
		return (int) (second / 60L / 60L);
	}

	static int getMinutes(long second)
	{
		return (int) (second / 60L % 60L);
	}

	static int getSeconds(long second)
	{
		return (int) (second % 60L);
	}
	
	/**
	 * Index 0 selects external storage and any other index selects customStoragePath, but only
	 * once a custom path exists.
	 */
	public static String getStorageRoot()
	{
		String result = null;
		if (customStoragePath == null)
		{
			result = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else
		{
			switch (storageIndex)
			{
			case 0:
				result = Environment.getExternalStorageDirectory().getAbsolutePath();
				break;
			default:
				result = customStoragePath;
				break;
			}
		}

		return result;
	}

	/**
	 * getAbsolutePath gives no trailing slash, so the leading slash of VendorDir joins root and
	 * subfolders, and the result ends in a slash that file names can be appended to.
	 */
	public static String getRecordDir()
	{
		StringBuilder builder = new StringBuilder();
		String preStr = getStorageRoot();

		builder.append(preStr).append(VendorDir).append(Recorder);

		return builder.toString();
	}
	
	/**
	 * Same rule as getStorageRoot(), but for a caller-given index, so a location other than the
	 * selected one can be resolved.
	 */
	public static String getStorageRoot(int index)
	{
		String result = null;
		if (customStoragePath == null)
		{
			result = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			switch (index)
			{
			case 0:
				result = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				break;
			default:
				result = customStoragePath;
				break;
			}
		}

		return result;
	}
	
	public String getFileExtension()
	{
		// Index 0 gives FLAC, 1 gives Ogg and every other value gives MP3; openFileEditor relies
		// on the same order when it treats formats below 2 as not MP3.
		if (formatIndex == 0) return ".flac";
		else if (1 == formatIndex) return ".ogg";
		else return ".mp3";
	}

	public String getRecordDirFor(int index)
	{
		final String preStr = getStorageRoot(index);
		return preStr + VendorDir + Recorder;
	}
	
	/**
	 * 生成录音文件名
	 * 
	 * @return DaRec_日期时间
	 */
	public static String createFileName()
	{
		// Resolution is one second, so two calls within the same second return the same name.
		Date date = new Date(System.currentTimeMillis());
		String dateFormat = "yyyyMMddHHmmss";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return "DaRec_" + sdf.format(date);
	}
	
	public int getSampleRate()
	{
		// Index 0 gives 11025 Hz, 1 gives 22050 Hz, and any other value, including negatives,
		// falls through to 44100 Hz.
		switch (sampleRateIndex)
		{
		case 0:
			return 11025;
		case 1:
			return 22050;
		}

		return 44100;
	}
	
	public static native long rGte2n(long index, long value);
	
	public int getFormatIndex()
	{
		return formatIndex;
	}

	static int indexToSeconds(int index)
	{
		// Index 0 and any unmatched index return 1 second; for example, index 7 returns 60.
		switch (index)
		{
		case 0:
		default:
			return 1;
		case 1:
			return 3;
		case 2:
			return 5;
		case 3:
			return 10;
		case 4:
			return 15;
		case 5:
			return 30;
		case 6:
			return 45;
		case 7:
			return 60;
		case 8:
			return 90;
		case 9:
			return 120;
		case 10:
			return 180;
		case 11:
			return 300;
		}
	}

	/**
	 * Lists the audio files that AudioFileFilter accepts in the recording folder for the given
	 * storage index, and asks the media scanner to index each one; a missing folder makes
	 * listFiles return null and is skipped.
	 */
	public void scanRecordings(int index)
	{
		if (activity != null)
		{
			File dir = new File(getRecordDirFor(index));
			File[] files = dir.listFiles(new AudioFileFilter());

			if (files != null && files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					notifyMediaScanner(activity, files[i]);
				}
			}
		}
	}

	/**
	 * The dialog cannot be cancelled, so the only way out is OK, which ExitConfirmClickListener
	 * handles; nothing is shown while the activity is finishing.
	 */
	void showLicenseError()
	{
		if (activity != null && !activity.isFinishing())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(R.string.diaTitleLicenseFail);
			builder.setMessage(R.string.diaMsgConnectNetwork);
			builder.setCancelable(false);

			builder.setPositiveButton(R.string.diaOk,
					new ExitConfirmClickListener(this));

			builder.show();
		}

	}
	
	/**
	 * Reads activity without a null check, so activity must already be set; the dialog cannot be
	 * cancelled and OK goes to NewVersionListener.
	 */
	void showNewVersionDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(R.string.diaTitleNewVer);
		builder.setMessage(R.string.notifyEXIT_NEW_VER);
		builder.setCancelable(false);

		builder.setPositiveButton(R.string.diaOk,
				new NewVersionListener(this));

		builder.show();
	}
	
	/**
	 * Counterpart of scanRecordings: removes the media-store row of each audio file in that
	 * storage location's recording folder.
	 */
	public void removeAllFromMediaStore(int index)
	{
		if (activity != null)
		{
			File dir = new File(getRecordDirFor(index));
			File[] files = dir.listFiles(new AudioFileFilter());

			if (files != null && files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					deleteFromMediaStore(files[i]);
				}
			}
		}
	}
	
	public void deleteFromMediaStore(File file)
	{
		if (activity != null && file != null)
		{
			// Matches rows by their stored absolute path, so it works even after the file itself
			// has been deleted.
			final String where = MediaStore.Audio.Media.DATA + "=?";
			String[] selectionArgs = new String[] { file.getAbsolutePath() };

			activity.getContentResolver().delete(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
		}
	}

	void showDeviceError(int msgId)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// setIconAttribute exists only from Honeycomb on, so older versions set the alert icon
		// drawable directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			builder.setIcon(android.R.drawable.ic_dialog_alert);
		else
			builder.setIconAttribute(android.R.attr.alertDialogIcon);

		builder.setTitle(R.string.diaTitleDeviceError);
		builder.setMessage(msgId);

		builder.setPositiveButton(R.string.diaOk,
							new CloseDialogClickListener(this));

		builder.show();
	}

	String formatSpeed(int speedVal)
	{
		// Example: 125 becomes 1.25 and prints as "X 1.25".
		return String.format("X %01.02f", speedVal / 100.0);
	}
	
	/**
	 * Example: 1, 2, 5 gives 3600 + 120 + 5 = 3725; each product is computed as int before it is
	 * added to the long.
	 */
	public long toSeconds(int h, int m, int s)
	{
		long seconds = 0;

		seconds += (h * 60 * 60);
		seconds += (m * 60);
		seconds += s;

		return seconds;
	}

	public String formatDuration(long secs)
	{
		String result;
		// Zero or negative values show the "unlimited" string, which matches showDurationDialog
		// treating durationSeconds 0 as unlimited.
		if (secs > 0)
			result = String.format("%02d:%02d:%02d", getHours(secs),
					getMinutes(secs), getSeconds(secs));
		else
			result = activity.getString(R.string.unlimited);

		return result;
	}

	int speedToValue(int speedIndex)
	{
		// Example: step 10 gives 50 + 10 * 5 = 100, normal speed.
		return minSpeed + speedIndex * speedStep;
	}

	int valueToSpeedIndex(int value)
	{
		// Inverse of speedToValue; values at or below 50 give step 0, and integer division rounds
		// down, so 103 gives step 10.
		if (value <= minSpeed)
			return 0;
		else
			return (value - minSpeed) / speedStep;
	}

	public String formatTime(long seconds)
	{
		return String.format("%02d:%02d:%02d", getHours(seconds),
							getMinutes(seconds), getSeconds(seconds));
	}

	/**
	 * Working copies of the speed and mode being edited; showSpeedDialog seeds them from its
	 * arguments.
	 */
	int speedInput = 0, speedModeInput = 0;

	/**
	 * The OK listener receives the starting speed, the target and the text view to update, while
	 * Cancel receives the starting speed and mode; the show listener gets the dialog, seek bar and
	 * spinner.
	 */
	public void showSpeedDialog(int speed, int mode,
								final int speedTarget, final TextView textView)
	{
		speedInput = speed;
		speedModeInput = mode;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// 数据和标题
		builder.setTitle(R.string.diaTitleSpeed);

		LayoutInflater factory = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The parent view group is looked up in the activity's own layout and is passed as the
		// inflate root.
		View myView = factory.inflate(R.layout.dialog_speed_input,
				(ViewGroup) activity
						.findViewById(R.id.layout_speed_input_root));

		Spinner speedModeSpinner = (Spinner) myView
				.findViewById(R.id.spinnerDiaSpeedMode);
		speedModeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(
				this));
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(activity, R.array.arrSpeedMode,
						R.layout.my_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		speedModeSpinner.setAdapter(adapter);
		speedModeSpinner.setSelection(mode);

		final TextView valueText = (TextView) myView
				.findViewById(R.id.textSpeedInput);
		valueText.setText(formatSpeed(speed));

		SeekBar seekBar = (SeekBar) myView.findViewById(R.id.seekSpeedInput);
		seekBar.setEnabled(true);
		// Progress runs from 0 to 30, and speedToValue turns it back into 50 to 200.
		seekBar.setMax((maxSpeed - minSpeed) / speedStep);
		seekBar.setProgress(valueToSpeedIndex(speed));
		seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,
				valueText));

		View.OnClickListener speedMinusListener = new SeekDecrementListener(this,
				seekBar);
		View btnMinus = myView.findViewById(R.id.btnSpeedMinus);
		btnMinus.setOnClickListener(speedMinusListener);

		View.OnClickListener speedPlusListener = new SeekIncrementListener(this,
				seekBar);
		View btnPlus = myView.findViewById(R.id.btnSpeedPlus);
		btnPlus.setOnClickListener(speedPlusListener);

		// 添加按钮
		builder.setView(myView);
		builder.setPositiveButton(R.string.diaOk, new ApplyAudioSettingsListener(this, speed, speedTarget, textView, mode));
		builder.setNegativeButton(R.string.diaCancel, new ApplyFormatListener(this, speed, mode));

		builder.setNeutralButton(R.string.diaInit, new EmptyClickListener(this));

		AlertDialog aDialog = builder.create();
		aDialog.setOnShowListener(new ResetOnShowListener(this, aDialog, seekBar, speedModeSpinner));

		aDialog.show();
	}

	void setRepeat(boolean repeat)
	{
		if (repeat)
		{
			// Native call code 216 with 1 or 0 as its argument.
			JNIRunFunc(216, 1L);
		} else
		{
			JNIRunFunc(216, 0L);
		}
	}

	void addRecord(RecordFile oneRecord)
	{
		// Does nothing while the list or adapter is missing; re-sorting after the add puts the new
		// entry where the current sort field and order place it.
		if (recordList != null && recordAdapter != null)
		{
			recordList.add(oneRecord);
			recordList.sort(fileSorting, fileSortingOrder);

			recordAdapter.notifyDataSetChanged();
		}
	}

	public void showDurationDialog(TextView targetText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// 数据和标题
		builder.setTitle(R.string.diaTitleInputDuration);

		LayoutInflater factory = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView = factory.inflate(R.layout.dialog_time_input,
				(ViewGroup) activity.findViewById(R.id.layout_root));

		// Prefills the fields from durationSeconds; for example, 3725 shows as 01, 02 and 05.
		final int curHour = getHours(durationSeconds);
		final int curMinute = getMinutes(durationSeconds);
		final int curSecond = getSeconds(durationSeconds);

		final TextView editH = (TextView) myView.findViewById(R.id.editTimeH);
		editH.setText(String.format("%02d", curHour));
		final TextView editM = (TextView) myView.findViewById(R.id.editTimeM);
		editM.setText(String.format("%02d", curMinute));
		final TextView editS = (TextView) myView.findViewById(R.id.editTimeS);
		editS.setText(String.format("%02d", curSecond));

		final CheckBox cboUnlimited = (CheckBox) myView
				.findViewById(R.id.checkUnlimited);

		// Zero means unlimited: the box starts checked and the three fields start disabled.
		if (durationSeconds == 0)
		{
			cboUnlimited.setChecked(true);

			editH.setEnabled(false);
			editM.setEnabled(false);
			editS.setEnabled(false);
		}

		OnCheckedChangeListener cboListener = new UnlimitedCheckListener(this, editH, editM, editS);
		cboUnlimited.setOnCheckedChangeListener(cboListener);

		// 添加按钮
		builder.setView(myView);

		builder.setPositiveButton(R.string.diaOk,
									new DurationDialogListener
									(this, cboUnlimited, editH, editM, editS,targetText));
		builder.setNegativeButton(R.string.diaCancel,
									new DismissClickListener(this));

		AlertDialog aDialog = builder.create();
		aDialog.setOnShowListener(new ShowKeyboardOnShowListener(this, editH));

		aDialog.show();
	}

	void showProgressDialog(int progressType)
	{
		// The progress dialog cannot be cancelled and is shown before NomediaFileThread starts,
		// which receives it together with progressType.
		final Dialog aDialog = new Dialog(activity, R.style.NewDialog);
		ProgressBar pbar = new ProgressBar(activity);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		aDialog.addContentView(pbar, layoutParams);
		aDialog.setCancelable(false);

		if (!aDialog.isShowing())
			aDialog.show();

		NomediaFileThread thread = new NomediaFileThread(this, progressType,
				aDialog);
		thread.start();
	}

	void openFileEditor(int index)
	{
		int recordFormat = recordList.getFormat(index);
		// Formats 0 and 1 (FLAC and Ogg) get a toast; the editor is opened only for MP3. The index
		// travels through AppGlobals.selectedIndex because the intent carries no extras.
		if (recordFormat < 2)
		{
			AppGlobals.showToast(activity, activity.getString(R.string.msgMP3Only));
		} else
		{
			AppGlobals.selectedIndex = index;
			Intent intent = new Intent(activity, FileEditActivity.class);
			activity.startActivity(intent);
		}
	}

	void deleteRecord(int index)
	{
		if (recordList != null && recordAdapter != null)
		{
			// 列表中被选中的记录
			if (recordList.size() > 0)
			{
				File targetFile = recordList.getFile(index);

				// 如果磁盘上这个文件存在，将其删除
				if (targetFile.exists() && targetFile.isFile())
				{
					targetFile.delete();
				}

				recordList.removeAt(index);
				deleteFromMediaStore(targetFile);
				recordAdapter.notifyDataSetChanged();
			}
		}
	}

}
