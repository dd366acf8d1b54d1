/*
 * Shows a dialog of tickable labels taken from a string adapter and keeps the ticks in one boolean
 * array indexed like that adapter. setAdapter stores the adapter, the default tick and the
 * listener. performClick fits the array to the adapter's size and opens the dialog; closing the
 * dialog redraws the spinner text and reports the array. Both a click and a non-empty setSelected
 * read the adapter, so setAdapter has to come first.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * A spinner that lets several items of its adapter be ticked in a dialog. The listener gets the
 * ticked positions when the dialog closes; the spinner shows the ticked items.
 */
public class MultiSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> items;
    /**
     * Starts empty, so the first click fills every position from allSelected.
     */
    private boolean[] selected = new boolean[0];
    private boolean allSelected;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.items = adapter;
        this.allSelected = allSelected;
        this.listener = listener;
        showSelection();
    }

    /** Ticks the given positions, as a saved record had them. */
    public void setSelected(boolean[] selected) {
        this.selected = Arrays.copyOf(selected, selected.length);
        showSelection();
    }

    @Override
    public boolean performClick() {
        final int count = items.getCount();
        // A size change keeps the old ticks and gives the new positions the default: two saved
        // ticks and four items with allSelected true give [old0, old1, true, true].
        if (selected.length != count) {
            boolean[] resized = new boolean[count];
            Arrays.fill(resized, allSelected);
            System.arraycopy(selected, 0, resized, 0, Math.min(selected.length, count));
            selected = resized;
        }
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = items.getItem(i);
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(labels, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The dialog writes straight into selected, so each tick stands as soon as
                        // it is made, even before OK is pressed.
                        selected[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showSelection();
                        // Runs on any dismissal, and the listener gets the spinner's own array,
                        // not a copy.
                        listener.onItemsSelected(selected);
                    }
                })
                .show();
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selected.length && i < items.getCount(); i++) {
            if (selected[i]) {
                // Ticked items A and C of A, B, C read "A, C"; nothing ticked gives an empty line.
                text.append(text.length() == 0 ? "" : ", ").append(items.getItem(i));
            }
        }
        // The spinner's own adapter becomes a one-row list holding that text; items only feeds the
        // dialog.
        super.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner, new String[]{text.toString()}));
    }
}
