/*
 * Runs the playback screen: a list of recordings, labels for the chosen track's name, format,
 * sample rate and times, play, pause and stop buttons, a seek bar, and dialogs to share, rename,
 * delete, sort and set audio effects. Choosing a row with playTrack only checks it and sets
 * startPending; onPlayClick then reads the checked row, sends its settings to the native player
 * through numbered JNI calls, and sets playState to 1. Pause, resume and stop are also sent as
 * native calls, and updatePlayButtons lights one icon from playState. A java.util.Timer runs
 * pollTask every 100 ms from onCreate until onDestroy cancels it. The dialogs and worker threads
 * get this fragment through listener and thread classes.
 */
package com.quaderen.darecorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * recordList, recordAdapter, activity, playing, recordingActive, the JNI calls and the effect,
 * sort and repeat settings are used here but not declared in this class, so they come through
 * SuperRecorderActivity.
 */
public class PlaybackFragment extends SuperRecorderActivity
{
	SeekBar seekBar;
	TextView runTimeView;
	TextView fileTitleView;
	TextView fileInfoView;
	TextView sampleRateView;
	TextView playSpeedView;
	ImageView pauseButton;
	ImageView playButton;
	ImageView stopButton;
	Dialog progressDialog;
	/**
	 * ARGB text color that playTrack gives the three labels of the row it marks as chosen.
	 */
	final int selectedColor = 0xFFF67878;
	final int normalColor = 0xFF82878A;
	boolean seekBarTracking = false;
	int playPosition = 0;
	// 0 stopped, 1 playing, 2 paused
	int playState = 0;
	int playMode = 0;
	int endState = 0;
	int lastPlayState = -1;
	int lastTab = -1;
	/**
	 * Set to true by showProgressDialog each time it runs.
	 */
	boolean progressShown = false;
	boolean reloadStarted = false;
	boolean reloadDone = false;
	int positionReadsToSkip = 0;
	/**
	 * Static, so every instance shares one list view; onCreateView rebinds it, and playTrack,
	 * onPlayClick and the select-all menu item redraw it.
	 */
	static ListView fileList = null;
	/**
	 * Starts at 44100 and is replaced by the chosen track's rate each time onPlayClick starts
	 * playback.
	 */
	static int sampleRate = 44100;
	/**
	 * Track length from getDuration, cast to int; the seek bar maximum is this value times ten.
	 */
	static int duration = 0;
	/**
	 * Static and created on the first call to invalidateActionMode; later calls refresh this same
	 * instance.
	 */
	static ActionMode actionMode = null;
	static boolean actionModeActive = false;
	static boolean playbackDirty = false;

	/**
	 * Set by playTrack and cleared by every path of onPlayClick except the one taken while playing
	 * is set.
	 */
	boolean startPending = false;
	/**
	 * Created when the fragment is constructed, so it posts to the looper of the thread that built
	 * the fragment.
	 */
	Handler uiHandler = new Handler();

	// timer driving the periodic UI update task
	private Timer pollTimer = new Timer();
	/**
	 * Scheduled once in onCreate; a TimerTask can be scheduled only once, so this task belongs to
	 * this fragment's timer.
	 */
	private TimerTask pollTask = new PollTask(this);
	/**
	 * Passed to startActionMode the first time invalidateActionMode runs.
	 */
	private ActionMode.Callback actionCallback = new ActionModeCallback(this);

	/**
	 * Index 0 shows FLAC and 1 shows OGG; every other value, negative ones included, shows MP3.
	 * toggleTrackMark picks its icons with the same mapping.
	 */
	void setFormatLabel( int index )
	{
		if ( index == 0 )
		{
			fileInfoView.setText( "FLAC" );
		}
		else if ( 1 == index )
		{
			fileInfoView.setText( "OGG" );
		}
		else
		{
			fileInfoView.setText( "MP3" );
		}
	}

	/**
	 * Only marks the row as selected and sets startPending; playback itself is started by
	 * onPlayClick. A negative index, or an active recording, only shows the recording toast.
	 */
	void playTrack( int index, View view )
	{
		if ( recordingActive != false || index < 0 )
		{
			AppGlobals.showToast( activity
					, activity.getString( R.string.notifyRecording )
			);
		}
		else if ( index < recordList.size() )
		{
			seekBar.setClickable( false );

			// Always true once index < size() passed with index >= 0, so resetPlaybackDisplay
			// is not reached from here.
			if ( recordList.size() > 0 )
			{
				// onPlayClick picks its file with indexOfChecked, so this row has to be the
				// checked one before startPending is set below.
				recordList.checkOnly( index );

				setTitleText( recordList.getName( index ) );
				setFormatLabel( recordList.getFormat( index ) );

				setSampleRateLabel( recordList.getSampleRate( index ) );
				// The time label starts at zero elapsed against the track's full duration.
				updateTimeLabel( 0, recordList.getDuration( index ) );

				if ( playing != false )
				{
					// Native call 2 is sent for the running track before the new one is queued,
					// because onPlayClick ignores a start while playing is set.
					onStopClick( null );
				}

				// With startPending set, a later onPlayClick in the paused state skips the resume
				// branch. Since playState is then non-zero, that click only clears startPending.
				startPending = true;

				// Colors change only when a row view is given; a null view still checks the row
				// and queues the start.
				if ( null != view )
				{
					// update color of focused view
					TextView text;

					text = (TextView)view.findViewById( R.id.textListViewMain );
					text.setTextColor( selectedColor );

					text = (TextView)view.findViewById( R.id.textListViewSub );
					text.setTextColor( selectedColor );

					text = (TextView)view.findViewById( R.id.textListViewSubSize );
					text.setTextColor( selectedColor );
				}


				// Redraws every visible row, so rows colored by an earlier choice are drawn again
				// through the adapter.
				fileList.invalidateViews();
			}
			else
			{
				resetPlaybackDisplay();
			}
		}
	}

	/**
	 * The time in seconds is split into hours, minutes and seconds with the shared getters; each
	 * field is zero padded to two digits, so 5 shows as "05".
	 */
	public void showGoToDialog( long seconds )
	{
		// prepare the alert box
		AlertDialog.Builder alertbox = new AlertDialog.Builder( activity );

		// set the message to display
		alertbox.setTitle( R.string.diaTitleGoTo );

		// inflate the dialog layout
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View dialogLayout = inflater.inflate(
				R.layout.dialog_set_go_to
				, (ViewGroup) activity.findViewById( R.id.layout_set_go_to_root )
				);

		int h = getHours( seconds );
		int m = getMinutes( seconds );
		int s = getSeconds( seconds );

		TextView text;

		text = (TextView) dialogLayout.findViewById( R.id.editSetGoToH );
		// %02d pads to at least two digits but does not cut longer values, so 123 hours shows as
		// 123.
		text.setText( String.format( "%02d", h ) );
		// The fields are copied to finals so the listeners below can hold on to them after this
		// method returns.
		final TextView hText = text;

		text = (TextView) dialogLayout.findViewById( R.id.editSetGoToM );
		text.setText( String.format( "%02d", m ) );
		final TextView mText = text;

		text = (TextView) dialogLayout.findViewById( R.id.editSetGoToS );
		text.setText( String.format( "%02d", s ) );
		final TextView sText = text;

		alertbox.setView( dialogLayout );

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton(
				R.string.diaOk
				, new SetRangeDialogListener(
						this
						, hText
						, mText
						, sText
				)
				);

		// set a negative/no button and create a listener
		alertbox.setNegativeButton(
				R.string.diaCancel
				, new CloseRangeDialogListener( this )
				);

		// The dialog is built before show() so the show listener can be attached first; that
		// listener gets the hour field.
		AlertDialog alert = alertbox.create();

		// show the keyboard
		alert.setOnShowListener(
				new ShowSoftInputListener(
						this
						, hText
				)
		);

		alert.show();
	}

	/**
	 * Builds "HH:MM:SS  |  HH:MM:SS", elapsed first and total second. With parts 0, 1, 5 and 1, 0,
	 * 0 the label reads 00:01:05  |  01:00:00.
	 */
	void updateTimeLabel( long currentSeconds, long totalSeconds )
	{
		// run time
		String label = String.format(
				"%02d:%02d:%02d"
				, getHours( currentSeconds )
				, getMinutes( currentSeconds )
				, getSeconds( currentSeconds )
		);

		label += "  |  ";

		// total time
		label += String.format(
				"%02d:%02d:%02d"
				, getHours( totalSeconds )
				, getMinutes( totalSeconds )
				, getSeconds( totalSeconds )
		);

		runTimeView.setText( label );
	}

	/**
	 * The view's tag holds the row index as text. The row's selection is flipped, its format icon
	 * is swapped between on and off, and then the action mode is started or refreshed.
	 */
	public void toggleTrackMark( View view )
	{
		int index = -1;

		try
		{
			String str = view.getTag().toString();
			index = Integer.parseInt( str );
		} catch( NumberFormatException required ) { }

		if ( index >= 0 )
		{
			ImageView button = (ImageView)view;

			if ( recordList.isSelected( index ) == false )
			{
				recordList.setSelected( index, true );

				if ( recordList.getFormat( index ) == 0 )
				{
					button.setImageResource( R.drawable.ic_btn_flac_on );
				}
				else if ( 1 == recordList.getFormat( index ) )
				{
					button.setImageResource( R.drawable.ic_btn_ogg_on );
				}
				else
				{
					button.setImageResource( R.drawable.ic_btn_mp3_on );
				}
			}
			else
			{
				recordList.setSelected( index, false );

				if ( recordList.getFormat( index ) == 0 )
				{
					button.setImageResource( R.drawable.ic_btn_flac_off );
				}
				else if ( 1 == recordList.getFormat( index ) )
				{
					button.setImageResource( R.drawable.ic_btn_ogg_off );
				}
				else
				{
					button.setImageResource( R.drawable.ic_btn_mp3_off );
				}
			}

			// The first marked row opens the action mode; later toggles only refresh it.
			invalidateActionMode();
		}
	}

	// run the worker thread behind a progress dialog
	void deleteSelectedFiles( ActionMode mode )
	{
		// ensure that an adapter has been created
		if ( recordList != null && recordAdapter != null )
		{
			final Dialog dia = new Dialog(
					activity
					, R.style.NewDialog
			);

			dia.addContentView(
					new ProgressBar( activity )
					, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT
							, ViewGroup.LayoutParams.WRAP_CONTENT
					)
			);

			// The back key cannot close the dialog while the delete work runs.
			dia.setCancelable( false );

			if ( dia.isShowing() == false )
			{
				dia.show();
			}

			new FileDeleteThread( this, mode, dia ).start();
		}
	}

	/**
	 * selected is the count of marked rows; a negative count shows no dialog. A count of zero
	 * still shows the dialog, using the several-files message with 0.
	 */
	void confirmDelete( ActionMode mode, int selected )
	{
		if ( selected >= 0 )
		{
			// prepare the alert box
			AlertDialog.Builder alertbox = new AlertDialog.Builder( activity );

			// setIconAttribute exists only from API 11 (Honeycomb), so older devices get the fixed
			// alert drawable.
			if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
			{
				alertbox.setIcon( android.R.drawable.ic_dialog_alert );
			}
			else
			{
				alertbox.setIconAttribute( android.R.attr.alertDialogIcon );
			}

			// set the message to display
			alertbox.setTitle( R.string.diaDelTitle );

			// allSelected is tested before the count, so when every row is marked the all-files
			// message is used even if selected is 1.
			if ( true == recordList.allSelected() )
			{
				alertbox.setMessage( R.string.diaDelMsgAll );
			}
			else if ( 1 == selected )
			{
				// found selected track
				String str = null;

				for ( int i = 0; i < recordList.size(); ++i )
				{
					if ( true == recordList.isSelected( i ) )
					{
						str = recordList.getFile( i ).getName();
						break;
					}
				}

				// If no marked row is found, the count message is used in place of a file name.
				if ( str == null )
				{
					str = activity.getString( R.string.diaDelMsgSeveral );
					alertbox.setMessage( String.format( str, selected ) );
				}
				else
				{
					alertbox.setMessage( str + "\n" + activity.getString( R.string.diaDelMsgOne ) );
				}
			}
			else
			{
				String str;

				str = activity.getString( R.string.diaDelMsgSeveral );
				alertbox.setMessage( String.format( str, selected ) );
			}

			// set a positive/yes button and create a listener
			alertbox.setPositiveButton( R.string.diaOk, new ModeConfirmListener( this, mode ) );

			// set a negative/no button and create a listener
			alertbox.setNegativeButton( R.string.diaCancel, new ModeDismissListener( this, mode ) );

			// display message
			alertbox.show();
		}
	}

	void setTitleText( String newName )
	{
		fileTitleView.setText( newName );
	}

	/**
	 * Compares the number of files in the recording directory that AudioFileFilter accepts with
	 * recordList.size(). Only the count is compared, so renaming or swapping a file with the same
	 * total returns false. A null or empty path, a null listFiles result or a null recordList also
	 * gives false.
	 */
	boolean hasFileCountChanged()
	{
		boolean rescan = false;

		String path = getRecordDir();

		if ( path != null && path.length() != 0 )
		{
			File dir = new File( path );

			File[] files = dir.listFiles( new AudioFileFilter() );

			if ( files != null )
			{
				rescan = recordList != null && recordList.size() != files.length;
			}
		}

		return rescan;
	}

	/**
	 * Fills the labels from the current recording settings, getFormatIndex and getSampleRate, not
	 * from a track; the title is empty and both times are zero.
	 */
	void resetPlaybackDisplay()
	{
		// clear
		setTitleText( "" );
		setFormatLabel( getFormatIndex() );

		setSampleRateLabel( getSampleRate() );
		updateTimeLabel( 0, 0 );
	}

	/**
	 * A negative rate blanks the label, and any other value gets a suffix, so 44100 shows as
	 * "44100Hz".
	 */
	void setSampleRateLabel( int rate )
	{
		if ( rate < 0 )
		{
			sampleRateView.setText( "" );
		}
		else
		{
			String str = String.format( "%dHz", rate );
			sampleRateView.setText( str );
		}
	}

	/**
	 * Toggles between playing (1) and paused (2) via native call 204; the argument is the state
	 * requested. Stopped or recording does nothing.
	 */
	public void onPauseResumeClick( View view )
	{
		if ( false == recordingActive )
		{
			if ( 1 == playState )
			{
				JNIRunFunc(
						204
						, 2
				);
			}
			else if ( 2 == playState )
			{
				JNIRunFunc(
						204
						, 1
				);
			}
		}
	}

	/**
	 * One icon is lit for each state: pause for 2, play for 1, stop for 0. Any other value leaves
	 * all three icons as they were.
	 */
	void updatePlayButtons()
	{
		if ( 2 == playState )
		{
			pauseButton.setImageResource( R.drawable.ic_btn_pause_on );
			playButton.setImageResource( R.drawable.ic_btn_play_off );
			stopButton.setImageResource( R.drawable.ic_btn_stop_off );
		}
		else if ( 1 == playState )
		{
			pauseButton.setImageResource( R.drawable.ic_btn_pause_off );
			playButton.setImageResource( R.drawable.ic_btn_play_on );
			stopButton.setImageResource( R.drawable.ic_btn_stop_off );
		}
		else if ( 0 == playState )
		{
			pauseButton.setImageResource( R.drawable.ic_btn_pause_off );
			playButton.setImageResource( R.drawable.ic_btn_play_off );
			stopButton.setImageResource( R.drawable.ic_btn_stop_on );
		}
	}

	/*
		Share an audio file using OS's built-in mechanism
	 */
	void shareFile( int index )
	{
		// ensure that an adapter has been created
		if ( recordList != null && recordAdapter != null && activity != null )
		{
			// Sends one file through a system chooser with ACTION_SEND. A missing file does
			// nothing, and if no app can take the intent, the ActivityNotFoundException is
			// dropped.
			File aFile = recordList.getFile( index );

			if ( aFile != null && aFile.exists() )
			{
				Intent shareIntent = new Intent();
				shareIntent.setAction( Intent.ACTION_SEND );
				shareIntent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( aFile ) );

				shareIntent.setType( "audio/*" );
				shareIntent.addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
				);
				try
				{
					startActivity( Intent.createChooser(
							shareIntent
							, activity.getText( R.string.diaShareTitle )
					) );
				} catch( ActivityNotFoundException e ) { }
			}
		}
	}

	// respond to button click
	public void onPlayClick( View view )
	{
		// begin playback
		if ( true == AppGlobals.licenseBlocked )
		{
			// Branches are tried in order: license block, resume when paused with no start queued,
			// ignore while playing is set, refuse while recording, drop when playState is not 0,
			// and only then start. Each refusal clears startPending, except the one taken while
			// playing is set.
			startPending = false;

			AppGlobals.showToast( activity
					, activity.getString( R.string.notifyTimerRunning )
			);
		}
		else if ( startPending == false && 2 == playState )
		{
			// paused: toggle the pause state instead of restarting
			onPauseResumeClick( null );
		}
		else if ( playing != false )
		{
			// ignore the request in this state
		}
		else if ( recordingActive != false )
		{
			startPending = false;

			AppGlobals.showToast( activity
					, activity.getString( R.string.notifyRecording )
			);
		}
		else if ( 0 != playState )
		{
			// A paused player with a new track queued by playTrack ends up here, so that queued
			// start is dropped.
			startPending = false;
		}
		else
		{
			int index = recordList.indexOfChecked();

			// An empty list cannot start playback, so the queued start is dropped.
			if ( recordList.size() <= 0 )
			{
				startPending = false;
			}
			else
			{
				if ( index < 0 )
				{
					// When no row is checked, Play uses the first row and checks it, and the list
					// is redrawn to show that.
					index = 0;

					recordList.checkOnly( index );

					fileList.invalidateViews();
				}

				File file = recordList.getFile( index );
				// A vanished file is removed from the list and reloadRequested is flagged instead of
				// handing a missing path to the native player.
				if ( file.exists() == false )
				{
					recordList.removeAt( index );
					recordAdapter.notifyDataSetChanged();

					reloadRequested = true;

					AppGlobals.showToast( activity
							, activity.getString( R.string.msgFileNoExist )
					);

					startPending = false;
				}
				else
				{
					// configure the native player for this file
					JNIRunFunc(
							203
							, recordList.getSampleRate( index )
					);

					// The sample rate goes to 203 and a 1 goes to 201 before the format (202), the
					// file name (207), the three effect settings (211 to 213), speed (218) and
					// speed mode (219). Call 1 with AppGlobals.elapsedMillis is sent after all of
					// them.
					JNIRunFunc(
							201
							, 1
					);

					JNIRunFunc(
							202
							, recordList.getFormat( index )
					);

					// The string is getName followed directly by getExtension.
					JNIStringFunc(
							207
							, recordList.getName( index )
							+ recordList.getExtension( index )
					);

					JNIRunFunc(
							211
							, effectsBassBoost
					);

					JNIRunFunc(
							212
							, effectsEqualizer
					);

					JNIRunFunc(
							213
							, effectsReverb
					);

					JNIRunFunc(
							218
							, playSpeed
					);

					JNIRunFunc(
							219
							, playSpeedMode
					);

					JNIRunFunc(
							1
							, AppGlobals.elapsedMillis
					);

					// The static rate and the label are both set to the track now being started.
					sampleRate = recordList.getSampleRate( index );
					setSampleRateLabel( sampleRate );

					duration = (int)recordList.getDuration( index );

					AppGlobals.playDuration = duration;

					seekBar.setEnabled( true );
					// Ten seek steps for each duration unit, so a duration of 90 gives a maximum
					// of 900, and the bar starts at 0.
					seekBar.setMax( duration * 10 );
					seekBar.setProgress( 0 );

					seekBarTracking = false;

					AppGlobals.playMode = 1;
					AppGlobals.recordState = 1;

					// playState becomes 1 as soon as the native calls are sent, so a second Play
					// click is dropped by the playState check.
					playState = 1;

					playing = false;

					startPending = false;

					AppGlobals.lastMessage = recordList.getName( index );

					// Starts the notification service with the track name stored just above in
					// AppGlobals.lastMessage.
					activity.startService( new Intent( activity, NotifyService.class ) );
				}
			}
		}
	}

	/**
	 * actionMode is static. The first call starts it with actionCallback; later calls invalidate
	 * it so the callback prepares the bar again for the new selection.
	 */
	void invalidateActionMode()
	{
		if ( actionMode == null )
		{
			actionMode = activity.startActionMode( actionCallback );
		}
		else
		{
			actionMode.invalidate();
		}
	}

	/**
	 * Asks before deleting one row. The position goes to FileDeleteListener, so the row must still
	 * be at that position when OK is pressed.
	 */
	void confirmDeleteFile( int position )
	{
		// prepare the alert box
		AlertDialog.Builder alertbox = new AlertDialog.Builder( activity );

		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
		{
			alertbox.setIcon( android.R.drawable.ic_dialog_alert );
		}
		else
		{
			alertbox.setIconAttribute( android.R.attr.alertDialogIcon );
		}

		// set the message to display
		alertbox.setTitle( R.string.diaDelTitle );

		final String name = recordList.getFile( position ).getName();
		if ( name == null )
		{
			return;
		}

		alertbox.setMessage( name + "\n" + activity.getString( R.string.diaDelMsgOne ) );

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton( R.string.diaOk, new FileDeleteListener( this, position ) );

		// set a negative/no button and create a listener
		alertbox.setNegativeButton( R.string.diaCancel, new CancelDialogListener( this ) );

		// display message
		alertbox.show();
	}

	// respond to button click
	public void onStopClick( View view )
	{
		// Native call 2 stops playback; ignored while recordingActive is set.
		if ( false == recordingActive )
		{
			JNIRunFunc(
					2
					, 1
			);
		}
	}

	/**
	 * A public constructor with no arguments lets the framework create the fragment again when it
	 * restores state.
	 */
	public PlaybackFragment()
	{
		super();
	}

	void shareSelectedFiles()
	{
		if ( recordList != null && recordAdapter != null && activity != null )
		{
			File aFile = null;

			Intent shareIntent = new Intent();

			// With one row marked, only the first marked file that exists is sent, using
			// ACTION_SEND. If none of the marked files exists, the method returns without a
			// chooser.
			if ( 1 == recordList.countSelected() )
			{
				int index = -1;

				// find file in selected track list
				for ( int i = 0; i < recordList.size(); ++i )
				{
					if ( recordList.isSelected( i ) == true && recordList.getFile( i ).exists() == true )
					{
						index = i;
						break;
					}
				}

				// share the selected file
				if ( index >= 0 )
				{
					aFile = recordList.getFile( index );

					if ( aFile.exists() )
					{
						shareIntent.setAction( Intent.ACTION_SEND );
						shareIntent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( aFile ) );
					}
					else
					{
						return;
					}
				}
				else
				{
					return;
				}
			}
			else if ( 1 < recordList.countSelected() )
			{
				ArrayList<Uri> uris = new ArrayList<Uri>();

				// collect the selected files that exist
				for ( int i = 0; i < recordList.size(); ++i )
				{
					if ( recordList.isSelected( i ) == true && recordList.getFile( i ).exists() == true )
					{
						aFile = recordList.getFile( i );

						uris.add( Uri.fromFile( aFile ) );
					}
				}

				if ( uris.size() > 0 )
				{
					shareIntent.setAction( Intent.ACTION_SEND_MULTIPLE );
					shareIntent.putExtra( Intent.EXTRA_STREAM, uris );
				}
				else
				{
					return;
				}
			}

			shareIntent.setType( "audio/*" );
			shareIntent.addFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
			);
			try
			{
				activity.startActivity( Intent.createChooser(
						shareIntent
						, activity.getText( R.string.diaShareTitle )
				) );
			} catch( ActivityNotFoundException e ) { }
		}
	}

	void renameFile( int index )
	{
		File aFile = recordList.getFile( index );

		// && binds before ||, so a row is removed when the file is null, or when it neither exists
		// nor is a regular file.
		if ( aFile == null || !aFile.exists() && !aFile.isFile() )
		{
			// Flags reloadRequested when the removed entry was the one playing.
			if ( index == recordList.indexOfChecked() )
			{
				reloadRequested = true;
			}

			recordList.removeAt( index );
			recordAdapter.notifyDataSetChanged();
		}
		else
		{
			// Only the name can be edited. The extension, directory, original name, file and index
			// go to RenameFileListener, which receives them when OK is pressed.
			String ext = recordList.getExtension( index );
			final String name = recordList.getName( index );
			final String dir = recordList.getDirectory();

			final EditText text = new EditText( activity );
			text.setText( name );
			text.setSingleLine();

			// select all text when edit started
			text.setSelectAllOnFocus( true );

			// The filter is set after setText, so an existing name longer than 25 characters is
			// shown whole; the limit applies only to later edits.
			text.setFilters(
					new InputFilter[]{
							new InputFilter
									.LengthFilter( 25 )
					}
			);

			AlertDialog.Builder builder = new AlertDialog.Builder( activity );
			builder.setMessage( R.string.diaEditMsg );
			builder.setView( text );
			builder.setPositiveButton(
					R.string.diaOk
					, new RenameFileListener(
							this
							, text
							, name
							, dir
							, ext
							, aFile
							, index
					)
			);
			builder.setNegativeButton( R.string.diaCancel, new DismissDialogListener( this ) );
			android.app.AlertDialog ed = builder.create();
			ed.setOnShowListener( new ShowEditKeyboardListener( this, text ) );
			ed.show();
		}
	}

	public void showSortDialog()
	{
		// Working copies are taken from fileSorting and fileSortingOrder so Cancel can leave the saved
		// values untouched.
		sortField = fileSorting;
		sortOrder = fileSortingOrder;

		// prepare the alert box
		AlertDialog.Builder alertbox = new AlertDialog.Builder( activity );

		// set the title
		alertbox.setTitle( R.string.diaTitleInputSort );

		// inflate the dialog layout
		LayoutInflater inflater = (LayoutInflater)activity
				.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View dialogLayout = inflater.inflate(
				R.layout.dialog_sort_input
				, (ViewGroup)activity.findViewById( R.id.sort_input_root )
		);

		// Each spinner gets its listener before its adapter and selection. Android reports a
		// spinner's first selection once it is laid out, so these listeners receive it too.
		Spinner spinner = (Spinner)dialogLayout
				.findViewById( R.id.spinnerDiaFileSorting );
		spinner.setOnItemSelectedListener(
				new SortFieldListener( this )
		);
		final ArrayAdapter<CharSequence> sortValues = ArrayAdapter
				.createFromResource(
						activity
						, R.array.arrSerringFileSorting
						, R.layout.my_spinner_item
				);
		sortValues.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		spinner.setAdapter( sortValues );
		// sortField and sortOrder are used directly as positions in the two resource arrays.
		spinner.setSelection( sortField );

		Spinner spinner1 = (Spinner)dialogLayout
				.findViewById( R.id.spinnerDiaFileSortingOrder );
		spinner1.setOnItemSelectedListener(
				new SortOrderListener( this )
		);
		final ArrayAdapter<CharSequence> sortOrders = ArrayAdapter
				.createFromResource(
						activity
						, R.array.arrSerringFileSortingOrder
						, R.layout.my_spinner_item
				);
		sortOrders.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		spinner1.setAdapter( sortOrders );
		spinner1.setSelection( sortOrder );

		alertbox.setView( dialogLayout );

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton(
				R.string.diaOk
				, new ApplySortListener( this )
		);

		// set a negative/no button and create a listener
		alertbox.setNegativeButton(
				R.string.diaCancel
				, new CloseSortDialogListener( this )
		);

		// display message
		alertbox.show();
	}

	public void showEffectsDialog()
	{
		// The saved effect values are copied into the dialog's working fields, and effectsChanged
		// is cleared before any control is built.
		bassBoostLevel = effectsBassBoost;
		equalizerPreset = effectsEqualizer;
		reverbPreset = effectsReverb;
		effectsChanged = false;

		// prepare the dialog
		AlertDialog.Builder alertbox = new AlertDialog.Builder( activity );

		// set the title
		alertbox.setTitle( R.string.audio_effects );

		// inflate the dialog layout
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE
		);
		View dialogLayout = inflater.inflate(
				R.layout.dialog_audio_effects
				, (ViewGroup) activity.findViewById( R.id.layout_audio_effects_root )
		);

		// bass boost
		TextView bassBoostStatus = (TextView) dialogLayout.findViewById( R.id.textBassBoost );

		SeekBar boostBar = (SeekBar) dialogLayout.findViewById( R.id.seekBarBassBoost );
		boostBar.setEnabled( true );
		// The bass boost bar runs from 0 to 1000 and starts at the saved level. The label shows
		// off at 0 or below, so a level of 350 reads "350".
		boostBar.setMax( 1000 );
		boostBar.setProgress( effectsBassBoost );

		if ( bassBoostLevel <= 0 )
		{
			bassBoostStatus.setText( R.string.off );
		}
		else
		{
			bassBoostStatus.setText(
					String.format( "%d", bassBoostLevel )
			);
		}

		boostBar.setOnSeekBarChangeListener(
				new VolumeSeekBarListener(
						this
						, boostBar
						, bassBoostStatus
				)
		);

		// equalizer preset
		Spinner spinner = (Spinner)dialogLayout
				.findViewById( R.id.spinnerDiaEqualizer );
		spinner.setOnItemSelectedListener(
				new EqualizerPresetListener( this )
		);
		// The equalizer name list is built once from the native side and cached in
		// AppGlobals.equalizerPresetNames; entry 0 is always the "off" option.
		if ( AppGlobals.equalizerPresetNames == null )
		{
			int n;

			// The count comes back from the native side as a long and is cast to int; a count of 0
			// or less adds no names after the off entry.
			n = (int) JNIRunFunc(
					111
					, 842
			);

			// add disabled entry
			AppGlobals.equalizerPresetNames = new ArrayList<>();
			// Adding the off entry first moves native name i to spinner position i+1, so position
			// 0 means the equalizer is off.
			AppGlobals.equalizerPresetNames.add( activity.getString( R.string.off ) );

			for ( int i = 0; i < n; ++i )
			{
				// For i below 0x400 the OR is the same as adding 0x1c00, so i = 3 asks for 0x1c03.
				AppGlobals.equalizerPresetNames.add(
						JNIStringFunc(
								i | 0x1c00
								, ""
						)
				);
			}
		}

		// n includes the off entry, so n - 1 is the last valid position.
		int n = AppGlobals.equalizerPresetNames.size();

		final ArrayAdapter<String> effectOptions = new ArrayAdapter<>(
				activity
				, R.layout.my_spinner_item
				, AppGlobals.equalizerPresetNames
		);
		effectOptions.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		spinner.setAdapter( effectOptions );

		// The clamp changes the saved effectsEqualizer after equalizerPreset was copied. With 5
		// entries, a saved 7 becomes 4, selects the last name, and equalizerPreset stays 7.
		if ( effectsEqualizer > n - 1 )
		{
			effectsEqualizer = n - 1;
		}

		spinner.setSelection( effectsEqualizer );

		// reverb preset
		Spinner spinner1 = (Spinner)dialogLayout
				.findViewById( R.id.spinnerDiaReverb );
		spinner1.setOnItemSelectedListener(
				new ReverbPresetListener( this )
		);
		final ArrayAdapter<CharSequence> reverbOptions = ArrayAdapter
				.createFromResource(
						activity
						, R.array.arrReverbPreset
						, R.layout.my_spinner_item
				);

		reverbOptions.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		spinner1.setAdapter( reverbOptions );
		// The reverb position is taken from effectsReverb without checking it against the size of
		// arrReverbPreset.
		spinner1.setSelection( effectsReverb );

		alertbox.setView( dialogLayout );

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton(
				R.string.diaOk
				, new SaveSettingsListener( this )
		);

		// set a negative/no button and create a listener
		alertbox.setNegativeButton(
				R.string.diaCancel
				, new ApplySettingsListener( this )
		);

		// display message
		alertbox.show();
	}

	/**
	 * One progressDialog is built on the first call and reused after that. Every call, new or
	 * reused, also resets progressShown, AppGlobals.listLoaded and reloadStarted.
	 */
	void showProgressDialog()
	{
		if ( progressDialog != null )
		{
			if ( progressDialog.isShowing() == false )
			{
				progressDialog.show();
			}
		}
		else
		{
			progressDialog = new Dialog(
					activity
					, R.style.NewDialog
			);

			progressDialog.addContentView(
					new ProgressBar( activity )
					, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT
							, ViewGroup.LayoutParams.WRAP_CONTENT
					)
			);

			progressDialog.setCancelable( false );

			if ( progressDialog.isShowing() == false )
			{
				progressDialog.show();
			}
		}

		progressShown = true;
		AppGlobals.listLoaded = false;
		reloadStarted = false;
	}

	/**
	 * Without a list and adapter, there is nothing to reload and reloadDone is set at once.
	 */
	void refreshFileList()
	{
		// ensure that an adapter has been created
		if ( recordList != null && recordAdapter != null )
		{
			// launch reload thread
			final ReloadThread reloader = new ReloadThread( this );
			// Each call creates and starts a new ReloadThread with this fragment.
			reloader.start();
		}
		else
		{
			reloadDone = true;
		}
	}

	/**
	 * Handles the long-press menu for a list row. A position outside the list returns true and
	 * does nothing; an unknown item id returns false so other handlers can take it.
	 */
	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		android.widget.AdapterView.AdapterContextMenuInfo info;
		int index;

		info = (android.widget.AdapterView.AdapterContextMenuInfo)item.getMenuInfo();

		index = info.position;

		if ( index < 0 || index >= recordList.size() )
		{
			return true;
		}

		switch ( item.getItemId() )
		{
			case 4:
				shareFile( index );
				return true;

			case 10:
				// The edit item is refused for every row while playing is set, not just for the
				// row being played.
				if ( playing != false )
				{
					AppGlobals.showToast( activity, activity.getString( R.string.notifyPlaying ) );
				}
				else
				{
					openFileEditor( index );
				}
				return true;

			case 1:
				// Rename and delete are allowed on any row except the current one while
				// playing is set; index >= 0 was already ensured above.
				if ( index >= 0 && (index != recordList.indexOfChecked() || playing == false) )
				{
					renameFile( index );
				}
				else if ( playing != false )
				{
					AppGlobals.showToast( activity, activity.getString( R.string.notifyPlaying ) );
				}
				return true;

			case 2:
				// Uses the same rule as rename: any row except the checked one while playing is
				// set.
				if ( index >= 0 && (index != recordList.indexOfChecked() || playing == false) )
				{
					confirmDeleteFile( index );
				}
				else if ( playing != false )
				{
					AppGlobals.showToast( activity, activity.getString( R.string.notifyPlaying ) );
				}
				return true;

			case 3:
				// After every row is marked, the action mode is opened or refreshed and the rows
				// are redrawn so their icons match.
				recordList.selectAll();
				invalidateActionMode();
				fileList.invalidateViews();
				return true;
		}

		return false;
	}

	/**
	 * Adapter and list are created only when absent, so values already set are kept. Then the
	 * options menu is turned on and pollTask is scheduled on pollTimer, first after 100 ms and
	 * then every 100 ms. A java.util.Timer runs its tasks on its own thread, not the UI thread,
	 * until onDestroy cancels it.
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// getActivity() is cast to SherlockFragmentActivity, so the host activity has to be one.
		activity = (SherlockFragmentActivity) this.getActivity();

		if ( recordAdapter == null )
		{
			recordAdapter = new FileListAdapter( this );
		}

		if ( recordList == null )
		{
			recordList = new RecordingList( getRecordDir() );
		}

		// Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu( true );

		// UI Update Handler
		pollTimer.schedule( pollTask, 100, 100 );
	}

	/**
	 * Binds the views and fills the labels from the checked row, or from the recording settings
	 * when no row is checked. It then sets the buttons, seek bar and list, and returns with
	 * playing set to false.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// inflate the player layout
		View rootView = inflater.inflate( R.layout.activity_player, container, false );

		fileTitleView = (TextView) rootView.findViewById( R.id.textFileTitlePlay );
		fileTitleView.setOnClickListener( new PlayClickListener( this ) );

		fileInfoView = (TextView) rootView.findViewById( R.id.textFileInfoPlay );

		sampleRateView = (TextView) rootView.findViewById( R.id.textSampleRatePlay );

		runTimeView = (TextView) rootView.findViewById( R.id.textRunTimePlay );
		runTimeView.setOnClickListener( new SeekClickListener( this ) );

		playSpeedView = (TextView) rootView.findViewById( R.id.textPlaySpeed );
		// The speed label is filled from the current playSpeed when the view is built.
		playSpeedView.setText( formatSpeed( playSpeed ) );
		playSpeedView.setOnClickListener( new RecordClickListener( this ) );

		int index = -1;

		// recordList may still be null here, and then the display is reset.
		if ( recordList != null )
		{
			index = recordList.indexOfChecked();
		}

		if ( index < 0 )
		{
			// clear display data
			resetPlaybackDisplay();
		}
		else
		{
			setTitleText( recordList.getName( index ) );
			setFormatLabel( recordList.getFormat( index ) );

			setSampleRateLabel( recordList.getSampleRate( index ) );
			updateTimeLabel( 0, recordList.getDuration( index ) );

			// The static duration is set from the checked row, and the seek bar below uses it for
			// its maximum.
			duration = (int)recordList.getDuration( index );
		}

		// Watch for button clicks.
		pauseButton = (ImageView) rootView.findViewById( R.id.btnPlayPause );
		pauseButton.setOnClickListener( new PlayPauseClickListener( this ) );

		playButton = (ImageView) rootView.findViewById( R.id.btnPlayStart );
		playButton.setOnClickListener( new PlayButtonClickListener( this ) );

		stopButton = (ImageView) rootView.findViewById( R.id.btnPlayStop );
		stopButton.setOnClickListener( new PlayStopClickListener( this ) );

		// This runs only after all three button views are found, because it sets an image on each
		// of them.
		updatePlayButtons();

		// progress bar
		seekBar = (SeekBar) rootView.findViewById( R.id.seekPlay );
		// The seek bar is usable only while playing is set; its maximum again uses ten steps
		// per duration unit.
		if ( playing == false )
		{
			// The playing check happens before playing is set to false at the end of this method,
			// so it uses the value from before the view was built.
			seekBar.setEnabled( false );
		}
		else
		{
			seekBar.setEnabled( true );
			seekBar.setMax( duration * 10 );
		}

		seekBar.setOnSeekBarChangeListener( new SeekBarProgressListener( this ) );

		// navigate forward and backward
		View control = rootView.findViewById( R.id.btnRewind );
		control.setOnClickListener( new SeekBackClickListener( this ) );

		control = rootView.findViewById( R.id.btnForward );
		control.setOnClickListener( new SeekForwardClickListener( this ) );

		// list files in the path of default recording directory
		fileList = (ListView) rootView.findViewById( R.id.listViewFileName );

		// assign the ListAdapter to the view
		fileList.setAdapter( recordAdapter );

		// handle clicks on the list view items
		fileList.setOnItemClickListener( new ItemClickListener( this ) );

		fileList.setOnCreateContextMenuListener( new ContextMenuBuilder( this ) );

		// This runs after the seek bar check above, so the bar's enabled state is not affected by
		// it.
		playing = false;

		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Stops the timer thread, so pollTask no longer runs for this fragment.
		pollTimer.cancel();

		if ( actionMode != null )
		{
			// finishing from here clears the selection
			actionModeActive = false;

			// close visible action mode manually
			actionMode.finish();
		}
	}

	/**
	 * Item ids 5, 6 and 9 are the ones onPrepareOptionsMenu adds; any other id goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected( com.actionbarsherlock.view.MenuItem item )
	{
		// Handle settings menu item selection
		switch ( item.getItemId() )
		{
			case 5:
				showEffectsDialog();
				return true;

			case 6:
				showSortDialog();
				return true;

			// Flips repeat, applies it through setRepeat and rebuilds the menu so the icon and
			// label follow.
			case 9:
				repeatEnabled = !repeatEnabled;

				// Marks the settings as changed along with the new repeat value.
				settingsDirty = true;

				setRepeat( repeatEnabled );

				activity.invalidateOptionsMenu();

				return true;

			default:
				return super.onOptionsItemSelected( item );
		}
	}

	@Override
	public void onPrepareOptionsMenu( Menu menu )
	{
		// The menu is cleared and rebuilt each time, so the repeat item shows the action it
		// offers: menuRepeatOn with the plain icon when repeat is off, and menuRepeatOff with the
		// lit icon when it is on.
		menu.clear();

		if ( false == repeatEnabled )
		{
			menu.add( 1, 9, 2, R.string.menuRepeatOn ).
					setIcon( R.drawable.ic_action_av_repeat ).
					setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
		}
		else
		{
			menu.add( 1, 9, 2, R.string.menuRepeatOff ).
					setIcon( R.drawable.ic_action_av_repeat_on ).
					setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
		}

		// All three items are in group 1; orders 2, 3 and 4 place repeat, effects and sort in that
		// order.
		menu.add( 1, 5, 3, R.string.audio_effects ).
				setIcon( R.drawable.ic_action_audio_effects ).
				setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );

		menu.add( 1, 6, 4, R.string.menuSort ).
				setIcon( R.drawable.ic_action_collections_sort ).
				setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// flag a refresh if the file count changed
		if ( refreshPending == false && recordingActive == false && hasFileCountChanged() == true )
		{
			// hasFileCountChanged is checked last and short-circuits, so the directory is scanned
			// only when no refresh is pending and nothing is recording.
			refreshPending = true;
		}
	}

	// dialog state for the sort and effect settings
	int sortField = fileSorting, sortOrder = fileSortingOrder;
	/**
	 * These initializers run during construction, after super(), so they take the sort and effect
	 * settings as they are at that moment. showSortDialog and showEffectsDialog copy them again
	 * each time they open.
	 */
	int bassBoostLevel = effectsBassBoost, equalizerPreset = effectsEqualizer, reverbPreset = effectsReverb;
	/**
	 * Cleared by showEffectsDialog each time the dialog opens.
	 */
	boolean effectsChanged = false;
}
