/*
 * Builds the long-press menu for one list row, headed by the file name. It uses the same item IDs
 * and labels as the action mode menu.
 */
package com.quaderen.darecorder;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

class ContextMenuBuilder implements View.OnCreateContextMenuListener {
	final PlaybackFragment activity;
	
	ContextMenuBuilder(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		// An open action mode with a selection is finished first, so the long-press menu and the
		// contextual bar are never shown together.
		if (PlaybackFragment.recordList.countSelected() > 0 && null != PlaybackFragment.actionMode) {
			PlaybackFragment.actionMode.finish(); // finish ActionMode
		}
		
		// menuInfo is cast on the assumption that the menu belongs to an AdapterView. A position
		// outside the list adds no items.
		int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		
		if (index >= 0 && index < PlaybackFragment.recordList.size())
		{
			menu.setHeaderTitle(PlaybackFragment.recordList.getFile(index).getName());
			menu.add(1, 10, 1, R.string.menuSetRange);
			menu.add(1, 1, 2, R.string.menuEdit);
			menu.add(1, 2, 3, R.string.menuDelete);
			menu.add(1, 4, 4, R.string.menuShare);
			menu.add(1, 3, 5, R.string.menuSelectAll);
		}
	}

}
