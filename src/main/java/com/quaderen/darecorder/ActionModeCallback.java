/*
 * Drives the contextual action bar for selected recordings. Each time the mode is invalidated,
 * onPrepareActionMode rebuilds the title and menu from the selection count. onActionItemClicked
 * routes the item IDs to the fragment, and onDestroyActionMode decides whether the selection
 * survives. All shared state is read from static fields of PlaybackFragment (recordList, playing,
 * actionMode, actionModeActive, fileList). Item IDs 1, 2, 3, 4 and 10 here must stay in step with
 * the ones added in onPrepareActionMode.
 */
package com.quaderen.darecorder;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

class ActionModeCallback implements ActionMode.Callback {
	final PlaybackFragment activity;
	
	ActionModeCallback(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		// The method always returns true, so the click counts as handled. Some branches leave the
		// mode open: a rename or set range refused during playback, a multi-delete waiting for
		// confirmation, select all, and share.
		switch (item.getItemId())
		{
			case 1: // rename
			{
				if (1 == PlaybackFragment.recordList.countSelected())
				{
					// The linear scan picks the first selected row, which is the only one since
					// exactly one is selected. The index stays -1 only if isSelected disagrees
					// with countSelected.
					int index = -1;
					
					for (int i = 0; i < PlaybackFragment.recordList.size(); ++i) {
						if (PlaybackFragment.recordList.isSelected(i)) {
							index = i;
							break;
						}
					}
	
					// can rename if the current file isn't playing
					if (index >= 0 && (index != PlaybackFragment.recordList.indexOfChecked() || !PlaybackFragment.playing)) {
						// Rename is refused only for the checked (current) row while playback
						// runs. For example, with row 2 playing, selecting row 2 is refused but
						// row 5 is renamed.
						activity.renameFile(index);
					}
					else
					{
						if (PlaybackFragment.playing)
                        {
							AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.notifyPlaying));
						}
						
						// Breaking here skips mode.finish(), so the selection and action bar stay
						// after a refused rename.
						break;
					}
				}
				
				// Reached after a rename, or when the selection count is not exactly one, in which
				// case the item only closes the mode.
				mode.finish();
				break;
			}
			case 2: // delete
			{
				if (1 == PlaybackFragment.recordList.countSelected())
				{
					int index = -1;
					
					for (int i = 0; i < PlaybackFragment.recordList.size(); ++i) {
						if (PlaybackFragment.recordList.isSelected(i)) {
							index = i;
							break;
						}
					}

					// can't delete current file while playing
					if (index >= 0 && (index != PlaybackFragment.recordList.indexOfChecked() || !PlaybackFragment.playing))
					{
						// This uses the same rule as rename: only the checked row during playback
						// is protected.
						activity.confirmDeleteFile(index);
						// Only a started single delete closes the mode; a refusal leaves the mode
						// and selection in place.
						mode.finish();
					}
					else if (PlaybackFragment.playing)
                    {
						AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.notifyPlaying));
					}
				}
				else if (1 < PlaybackFragment.recordList.countSelected()) // multi-selection
				{
					// The mode is handed to the confirmation dialog instead of being finished
					// here, so the selection survives until the user answers.
					activity.confirmDelete(mode, PlaybackFragment.recordList.countSelected());
				}
				
				break;
			}
			case 3: // select all
			{
				// Selecting all changes the title and removes the select-all item, so the mode is
				// invalidated and the list repainted to show the new check marks.
				PlaybackFragment.recordList.selectAll();
				activity.invalidateActionMode();
				PlaybackFragment.fileList.invalidateViews(); // repaint the ListView
				break;
			}
			case 4: // share
			{
				// The mode stays open after sharing.
				activity.shareSelectedFiles();
				break;
			}
			case 10: // set range
			{
				// Unlike rename and delete, set range is refused during any playback, whichever
				// file is selected.
				if (PlaybackFragment.playing) {
					AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.notifyPlaying));
					break;
				}
				
				if (1 == PlaybackFragment.recordList.countSelected())
				{
					int index = -1;
					
					for (int i = 0; i < PlaybackFragment.recordList.size(); ++i) {
						if (PlaybackFragment.recordList.isSelected(i)) {
							index = i;
							break;
						}
					}

					// Breaking here leaves the mode open without opening the editor.
					if (index < 0) {
						break;
					}
					
					activity.openFileEditor(index);
				}
				
				// Also reached with several rows selected, where the item does nothing but close
				// the mode.
				mode.finish();
				break;
			}
			default:
			{
				mode.finish();
				break;
			}
		}
		
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		// Returning true lets the mode start; the menu is filled in onPrepareActionMode rather
		// than here.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// PollUpdater sets actionModeActive before finishing the mode on a tab switch, so the
		// selection is kept for when tab 1 returns and the flag is reset. Any other close clears
		// the selection.
		if (!PlaybackFragment.actionModeActive)
		{
			PlaybackFragment.recordList.deselectAll(); // clear selection
			PlaybackFragment.fileList.invalidateViews(); // repaint the ListView
		}
		else {
			PlaybackFragment.actionModeActive = false;
		}
		
		// Clearing the static reference tells ContextMenuBuilder and PollUpdater that no mode is
		// open.
		PlaybackFragment.actionMode = null;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Runs on every invalidate, so the title and menu are rebuilt from scratch from the
		// current count.
		int selectionCount = PlaybackFragment.recordList.countSelected();
		
		// finish actionMode if no file is selected
		if (0 == selectionCount) {
			mode.finish();
		}
		else {
			if (!PlaybackFragment.recordList.allSelected()) {
				// The count fills the format string; for example, 3 selected rows give
				// menuMsgSelectedSeveral formatted with 3.
				mode.setTitle(String.format(PlaybackFragment.activity.getString(R.string.menuMsgSelectedSeveral), selectionCount));
			}
			else {
				mode.setTitle(R.string.menuMsgSelectedAll);
			}
			
			// Clearing first keeps repeated prepares from stacking duplicate items.
			menu.clear();
			
			// show set range menu item
			if (1 == selectionCount) {
				// Set range and rename are offered only for exactly one file.
				menu.add(1, 10, 0, R.string.menuSetRange).setIcon(R.drawable.ic_action_content_cut).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			
			// show rename menu item
			if (1 == selectionCount) {
				menu.add(1, 1, 1, R.string.menuEdit).setIcon(R.drawable.ic_action_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			
			// show delete menu item
			if (1 == selectionCount && AppGlobals.smallScreen) {
				// Without IF_ROOM or ALWAYS the item stays in the overflow menu, so on small
				// screens a single-file delete leaves the bar to set range and rename.
				menu.add(1, 2, 2, R.string.menuDelete).setIcon(R.drawable.ic_action_del).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
			else {
				menu.add(1, 2, 2, R.string.menuDelete).setIcon(R.drawable.ic_action_del).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			
			if (1 == selectionCount) {
				// Share is likewise put in overflow when one file is selected, and shown on the
				// bar when there are several.
				menu.add(1, 4, 3, R.string.menuShare).setIcon(R.drawable.ic_action_social_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
			else {
				menu.add(1, 4, 3, R.string.menuShare).setIcon(R.drawable.ic_action_social_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			
			// show select all menu item
			if (!PlaybackFragment.recordList.allSelected()) {
				// Select all is offered only while some row is still unselected.
				menu.add(1, 3, 4, R.string.menuSelectAll).setIcon(R.drawable.ic_action_content_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
		}
		
		return true;
	}
}
