/*
 * Plain holder for one notification row's views: five layouts, three text views, five buttons and
 * three images. It has no logic of its own.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class NotificationRowHolder {
	RelativeLayout rowLayout;
	RelativeLayout acceptLayout;
	RelativeLayout headerLayout;
	RelativeLayout bodyLayout;
	RelativeLayout actionsLayout;
	TextView titleText;
	TextView messageText;
	TextView timeText;
	Button acceptButton;
	Button rejectButton;
	Button joinButton;
	Button viewButton;
	Button closeButton;
	ImageView badgeImage;
	ImageView iconImage;
	ImageView avatarImage;
}
