/*
 * Drag handler for a ManageTeamFragment's player list and selected-squad list. While the pointer
 * is over the selected list, the adapter keeps an empty slot under it; a drop tagged "bat" adds a
 * player there, while one tagged "sel" re-seats a squad player or returns it. Drags dropped
 * elsewhere or ending without a drop restore the pending player and re-enable editing. Search is
 * off from each drag's start until its end.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;
import android.widget.ListView;

class PlayerDragListener implements View.OnDragListener {
    final ManageTeamFragment owner;
    PlayerDragListener(ManageTeamFragment o) {owner=o;}
    @Override
    public boolean onDrag(View v, DragEvent event) 
    {
      boolean answer = false;
      switch (event.getAction())
      {
        case DragEvent.ACTION_DRAG_STARTED: 
        {
          // Search stays off for the whole drag and is turned back on at ACTION_DRAG_ENDED.
          owner.setSearchEnabled(false);
          // Only the first view to get DRAG_STARTED sees the flag, since it is cleared here; that
          // view removes the dragged row at dragPosition.
          if (owner.isDragging())
          {
            owner.selectedAdapter.removePlayer(owner.dragPosition,true);
            owner.setDragging(false);
          }
          // Returning true from STARTED keeps this view receiving the drag's later events,
          // including the drop.
          answer = true;
          if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
            answer = true;
        }
        break;

        case DragEvent.ACTION_DRAG_ENTERED: 
        {
          if (v instanceof ListView)
            if (v.getId() == owner.selectedList.getId())
            {
              // On entry an empty slot goes in at the selected row under the pointer; pointToPosition
              // gives -1 when no row is there, and the slot goes at the end.
              owner.selectedAdapter.insertEmptySlot(owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()));
            }
          answer = true;
        }
        break;

        case DragEvent.ACTION_DRAG_LOCATION: 
        {
          if (v instanceof ListView)
            if (v.getId() == owner.selectedList.getId())
            {
              // scroll the list when the drag reaches its first or last visible row
              if ((owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()) == 
                  owner.selectedList.getFirstVisiblePosition()))
              {
                // At the top edge the list steps up one row and stays at 0 once there; for
                // example, first visible 4 scrolls to 3.
                if (owner.selectedList.getFirstVisiblePosition() != 0)
                  owner.selectedList.smoothScrollToPosition(owner.selectedList.getFirstVisiblePosition() - 1);
                else
                  owner.selectedList.smoothScrollToPosition(0);  
              }
              if ((owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()) == 
                  owner.selectedList.getLastVisiblePosition()))
              {
                // At the bottom edge it steps down one row until the last visible position is 10.
                if (owner.selectedList.getLastVisiblePosition() != 10)
                  owner.selectedList.smoothScrollToPosition(owner.selectedList.getLastVisiblePosition() + 1);
                else
                  owner.selectedList.smoothScrollToPosition(10);
              }
              // Move the empty slot only to a real row: the position must be at least 0 and below the
              // adapter count.
              if ((owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()) >= 0) && 
                  (owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()) < owner.selectedAdapter.getCount()))
              {
                owner.selectedAdapter.movePlayerToPosition(owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()));
              }
            }
          answer = true;
        }
        break;

        case DragEvent.ACTION_DRAG_EXITED:
        {
          v.invalidate();
          // On leaving the selected list, its rows become editable again and the empty slot goes.
          if ((v instanceof ListView) && (v.getId() == owner.selectedList.getId()))
          {
            owner.selectedAdapter.setEditable(true);
            owner.selectedAdapter.removeEmptySlot();
          }
          answer = true;
        }
        break;

        case DragEvent.ACTION_DROP:
        {
          // Item 1 holds the source tag and item 2 the start row as digit text; item 0 is not read
          // here.
          CharSequence dataTxt = event.getClipData().getItemAt(1).getText();
          int startPos = Integer.parseInt((String)event.getClipData().getItemAt(2).getText());
          if (dataTxt.equals("bat"))
          {
            // A "bat" drop counts only on the selected list; the target row given to addPlayerAt
            // is -1 when no row is under the pointer.
            if (((v instanceof ListView) && (owner.selectedList.getId() == v.getId())))
            {
              owner.selectedAdapter.removeEmptySlot();
              owner.addPlayerAt(startPos,owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()));
            }
          }
          else
          if (dataTxt.equals("sel"))
          {
            // A "sel" item dropped on the player list goes back to the available players.
            if (((v instanceof ListView) && (v.getId() == owner.playerList.getId())))
            {

              owner.selectedAdapter.removeEmptySlot();
              owner.selectedAdapter.returnPendingPlayer();
              owner.selectedAdapter.setEditable(true);

            }
            else if (((v instanceof ListView) && (owner.selectedList.getId() == v.getId())))
            {
              // Dropped back on the selected list: the pending player takes the row under the
              // pointer and the draft is saved from the list.
              owner.selectedAdapter.removeEmptySlot();
              owner.selectedAdapter.restorePlayer(owner.selectedList.pointToPosition((int)event.getX(), (int)event.getY()));
              owner.saveDraftFromList();
            }
            else
            {
              // Dropped on any other listening view: the same cleanup as a drag that ends without
              // a drop.
              owner.selectedAdapter.removeEmptySlot();
              owner.selectedAdapter.restorePendingPlayer();
              
              owner.selectedAdapter.setEditable(true);
            }
          }
          v.invalidate();
          answer = true;
        }
        break;

        case DragEvent.ACTION_DRAG_ENDED: 
        {
          v.invalidate();
          // getResult is false when no view's drop handler returned true, for example on release
          // outside every listening view.
          if (!event.getResult())
          {
        	  owner.selectedAdapter.removeEmptySlot();
        	  owner.selectedAdapter.restorePendingPlayer();
              
        	  owner.selectedAdapter.setEditable(true);
          }
          owner.setSearchEnabled(true);
          answer = true;
        }
        break;
      }
      return answer;
    }
  }
