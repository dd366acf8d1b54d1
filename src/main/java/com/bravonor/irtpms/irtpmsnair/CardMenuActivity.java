/*
 * Sets up a toolbar screen whose cards each start another activity. A subclass calls setUp once
 * with a layout that holds the toolbar, title and back views, plus the card ids. The method
 * inflates that layout, titles it and wires one click listener per card.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A menu screen of cards: each card opens its screen.
 */
public abstract class CardMenuActivity extends AppCompatActivity {

    /**
     * Shows the layout under the title; cards[i] opens screens[i].
     */
    protected void setUp(int layout, String title, int[] cards, Class<?>[] screens) {
        setContentView(layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText(title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // screens is read at the same index as cards, so it needs at least cards.length entries.
        for (int i = 0; i < cards.length; i++) {
            final Class<?> screen = screens[i];
            findViewById(cards[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(CardMenuActivity.this, screen);
                    // CLEAR_TOP brings an instance already on the back stack to the front and
                    // closes the screens above it, instead of stacking a second copy.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                }
            });
        }
    }
}
