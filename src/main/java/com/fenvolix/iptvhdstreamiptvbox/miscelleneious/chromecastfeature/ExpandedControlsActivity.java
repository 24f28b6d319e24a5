package com.fenvolix.iptvhdstreamiptvbox.miscelleneious.chromecastfeature;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the cast controls screen, which needs a cast receiver (a device that is not
 * here): it opens when the receiver already plays the chosen stream.
 */
public class ExpandedControlsActivity extends AppCompatActivity {
}
