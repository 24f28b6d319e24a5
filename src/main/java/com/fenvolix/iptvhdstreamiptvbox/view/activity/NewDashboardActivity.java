package com.fenvolix.iptvhdstreamiptvbox.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the player's dashboard, which is not part of this code: the favourites screen's
 * back button opens it.
 */
public class NewDashboardActivity extends AppCompatActivity {
}
