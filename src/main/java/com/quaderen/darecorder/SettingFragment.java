package com.quaderen.darecorder;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings tab. Each row edits one of the shared static settings; a change asks for a delayed
 * save, which RecorderFragment.saveSettings writes under its preference keys.
 */
public class SettingFragment extends SuperRecorderActivity {

	// Spinners in this order; values() gives the field each one shows.
	static final int[] spinnerIds = { R.id.spinnerMICType, R.id.spinnerSampleRate, R.id.spinnerCompress,
			R.id.spinnerFLAC_Level, R.id.spinnerOGG_Level, R.id.spinnerMP3_Level, R.id.spinnerNoiseSuppression,
			R.id.spinnerHideFiles, R.id.SpinnerStorage, R.id.spinnerSetLanguage, R.id.spinnerRewFF_Interval };
	/**
	 * Must match spinnerIds entry by entry, and values() must list its fields in the same order.
	 */
	static final int[] spinnerArrays = { R.array.arrMICType, R.array.arrSettingSampleRate, R.array.arrSettingFileType,
			R.array.arrFALC_Level, R.array.arrOGG_Level, R.array.arrMP3_Level, R.array.arrNoiseSuppression,
			R.array.arrSettingOnOff, R.array.arrSerringStorage, R.array.arrSetLanguage, R.array.arrRewFF_Interval };

	static final int[] headerIds = { R.id.SettingMainBasic, R.id.settingMainAdvanced, R.id.settingMainStealth,
			R.id.settingMainWidget, R.id.settingMainOther };
	/**
	 * subIds[i] is the group headerIds[i] opens and closes, so both arrays must stay the same
	 * length.
	 */
	static final int[] subIds = { R.id.SettingSubItemBasic, R.id.SettingSubItemAdvanced, R.id.SettingSubItemStealth,
			R.id.SettingSubItemWidget, R.id.SettingSubItemOther };
	static final int[] buttonIds = { R.id.btnDuration, R.id.btnSetNotiIcon, R.id.btnSetNotiTitle, R.id.btnSetNotiMsg,
			R.id.btnSetWidgetStartIcon, R.id.btnSetWidgetStopIcon, R.id.btnRateApp };

	Spinner[] spinners = new Spinner[spinnerIds.length];
	TextView durationText, notiTitleText, notiMsgText, storageText;
	ImageView notiIconImage, widgetStartImage, widgetStopImage;
	CheckBox stealthCheck;
	View stealthItems;

	// The text field of the title/message dialog.
	EditText editText = null;

	/**
	 * Position 1 stands for the second volume; without customStoragePath the spinner shows 0
	 * whatever storageIndex holds.
	 */
	int storagePosition() {
		return (storageIndex == 0 || customStoragePath == null) ? 0 : 1;
	}

	/**
	 * Index i is the value of spinners[i]; onSpinnerSelected compares against it, so a new spinner
	 * needs an entry here.
	 */
	int[] values() {
		return new int[] { micType, sampleRateIndex, formatIndex, flacLevel, oggLevel, mp3Level,
				noiseLevel, mediaScanFlag, storagePosition(), language, rewFFIntervalIndex };
	}

	void showValues() {
		int[] values = values();
		// Selections set here may still reach the listener later; onSpinnerSelected drops them
		// because they equal values().
		for (int i = 0; i < spinners.length; i++) spinners[i].setSelection(values[i], false);

		durationText.setText(formatDuration(durationSeconds));
		storageText.setText(getRecordDirFor(storageIndex));
		stealthCheck.setChecked(AppGlobals.silentMode);
		stealthItems.setVisibility(AppGlobals.silentMode ? View.VISIBLE : View.GONE);
		// The icon indexes must lie within notificationIcons and widgetIcons, or these lookups
		// throw.
		notiIconImage.setImageResource(AppGlobals.notificationIcons[AppGlobals.notiIconIndex]);
		notiTitleText.setText(AppGlobals.notiTitle);
		notiMsgText.setText(AppGlobals.notiMessage);
		widgetStartImage.setImageResource(AppGlobals.widgetIcons[AppGlobals.widgetStartIconIndex]);
		widgetStopImage.setImageResource(AppGlobals.widgetIcons[AppGlobals.widgetStopIconIndex]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set in onCreate, before onCreateView builds its adapters and dialogs from it.
		activity = (SherlockFragmentActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_setting, container, false);

		// Every entry of spinners is filled here; showValues and onSpinnerSelected rely on none
		// being null.
		for (int i = 0; i < spinners.length; i++) {
			spinners[i] = (Spinner)view.findViewById(spinnerIds[i]);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
					spinnerArrays[i], R.layout.my_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinners[i].setAdapter(adapter);
		}
		// A click on a header shows or hides its sub-group.
		for (int i = 0; i < headerIds.length; i++)
			view.findViewById(headerIds[i]).setOnClickListener(
					new SettingHeaderClickListener(view.findViewById(subIds[i])));
		// One listener serves all rows; onRowClick switches on the view id.
		for (int id : buttonIds) view.findViewById(id).setOnClickListener(new SettingRowClickListener(this));

		durationText = (TextView)view.findViewById(R.id.txetDuration);
		notiTitleText = (TextView)view.findViewById(R.id.txtNotiTitle);
		notiMsgText = (TextView)view.findViewById(R.id.txtNotiMsg);
		storageText = (TextView)view.findViewById(R.id.strSettingStorage);
		notiIconImage = (ImageView)view.findViewById(R.id.imgSettingNotiIcon);
		widgetStartImage = (ImageView)view.findViewById(R.id.imgSettingWidgetStartIcon);
		widgetStopImage = (ImageView)view.findViewById(R.id.imgSettingWidgetStopIcon);
		stealthCheck = (CheckBox)view.findViewById(R.id.checkStealthUsing);
		stealthItems = view.findViewById(R.id.SettingSubItemStealthUsing);

		// If the package lookup fails, the version label just stays empty.
		try {
			((TextView)view.findViewById(R.id.txetVersion)).setText(activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Values are shown before the listeners are attached, so showing them saves nothing.
		showValues();
		for (Spinner spinner : spinners) spinner.setOnItemSelectedListener(new SettingSpinnerListener(this));
		stealthCheck.setOnCheckedChangeListener(new StealthCheckListener(this));

		return view;
	}

	/**
	 * All tabs stay alive, so a value the recorder tab changed is picked up when this tab shows.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Before onCreateView getView() is null and there is nothing to refresh; the stale flag
		// then stays set for a later showing.
		if (isVisibleToUser && settingsTabStale && getView() != null) {
			settingsTabStale = false;
			showValues();
		}
	}

	/**
	 * Spinner positions equal the stored values; a position equal to the field is the spinner's
	 * own first selection event, or a reset, and is ignored.
	 */
	void onSpinnerSelected(AdapterView<?> parent, int pos) {
		// i is -1 for a spinner not in spinners, and values()[-1] would then throw.
		int i = Arrays.asList(spinners).indexOf(parent);
		if (pos == values()[i]) return;

		switch (parent.getId()) {
		case R.id.spinnerMICType: micType = pos; break;
		// Sample rate and format also show on the recorder tab, so that tab is marked for refresh.
		case R.id.spinnerSampleRate: sampleRateIndex = pos; recorderTabStale = true; break;
		case R.id.spinnerCompress: formatIndex = pos; recorderTabStale = true; break;
		case R.id.spinnerFLAC_Level: flacLevel = pos; break;
		case R.id.spinnerOGG_Level: oggLevel = pos; break;
		case R.id.spinnerMP3_Level: mp3Level = pos; break;
		case R.id.spinnerNoiseSuppression: noiseLevel = pos; break;
		case R.id.spinnerHideFiles:
			// Set before the thread runs: notifyMediaScanner skips everything while it is 0.
			mediaScanFlag = pos;
			showProgressDialog(pos);
			break;
		case R.id.SpinnerStorage:
			// Without a second volume only the internal storage can be used.
			if (customStoragePath == null) {
				showDeviceError(R.string.msgInternalSDCardOnly);
				// Resetting to 0 fires this handler again; it returns early there because 0 equals
				// storagePosition() without a second volume.
				spinners[i].setSelection(0, false);
				// Returns before the save request, since no value changed.
				return;
			}
			storageIndex = pos;
			storageText.setText(getRecordDirFor(storageIndex));
			break;
		case R.id.spinnerSetLanguage:
			language = pos;
			// The language is only stored and saved here; nothing in this method applies it to the
			// running screens.
			AppGlobals.showToast(activity, activity.getString(R.string.popupMsgSetLanguage));
			break;
		case R.id.spinnerRewFF_Interval:
			rewFFIntervalIndex = pos;
			// The index and the seconds derived from it are kept together; the spinner shows the
			// index.
			rewFFInterval = indexToSeconds(pos);
			break;
		}
		// Every accepted change ends here; the early returns above request no save.
		AppGlobals.settingsSaveRequested = true;
	}

	void onRowClick(View view) {
		switch (view.getId()) {
		case R.id.btnDuration:
			showDurationDialog(durationText);
			break;
		case R.id.btnSetNotiIcon:
			showIconDialog(R.id.btnSetNotiIcon, AppGlobals.notificationIcons,
					R.layout.list_image_view, R.id.imgListImageView);
			break;
		case R.id.btnSetNotiTitle:
			showTextDialog(R.id.btnSetNotiTitle, R.string.diaSetTitle, AppGlobals.notiTitle);
			break;
		case R.id.btnSetNotiMsg:
			showTextDialog(R.id.btnSetNotiMsg, R.string.diaSetMsg, AppGlobals.notiMessage);
			break;
		case R.id.btnSetWidgetStartIcon:
		case R.id.btnSetWidgetStopIcon:
			showIconDialog(view.getId(), AppGlobals.widgetIcons,
					R.layout.list_widget_image_view, R.id.imgListWidgetImageView);
			break;
		case R.id.btnRateApp:
			try {
				// Without an app for market links, ActivityNotFoundException is caught and the
				// click does nothing.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName())));
			} catch (ActivityNotFoundException e) {
			}
			break;
		}
	}

	/**
	 * target is the clicked row's id, handed on to IconPickListener.
	 */
	void showIconDialog(int target, int[] icons, int rowLayout, int imageId) {
		// Each row map holds one drawable id under "icon", which the adapter binds to imageId in
		// rowLayout.
		List<Map<String, Integer>> rows = new ArrayList<Map<String, Integer>>();
		for (int icon : icons) {
			Map<String, Integer> row = new HashMap<String, Integer>();
			row.put("icon", icon);
			rows.add(row);
		}
		SimpleAdapter adapter = new SimpleAdapter(activity, rows, rowLayout,
				new String[] { "icon" }, new int[] { imageId });

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(R.string.diaSetIcon);
		alert.setAdapter(adapter, new IconPickListener(this, target));
		alert.show();
	}

	void showTextDialog(int target, int title, String text) {
		// Kept in the field as well as handed to the listeners; each new dialog replaces it.
		editText = new EditText(activity);
		editText.setText(text);
		editText.setSingleLine();
		editText.setSelectAllOnFocus(true);

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
		alert.setView(editText);
		alert.setPositiveButton(R.string.diaOk, new TextConfirmListener(this, target, editText));
		alert.setNegativeButton(R.string.diaCancel, new DismissClickListener(this));

		AlertDialog dialog = alert.create();
		// The keyboard is asked for only once the dialog is shown, when the field is on screen.
		dialog.setOnShowListener(new ShowKeyboardOnShowListener(this, editText));
		dialog.show();
	}
}
