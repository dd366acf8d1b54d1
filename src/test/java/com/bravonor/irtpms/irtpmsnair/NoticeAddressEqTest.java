package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.noticemanagment.AddnoticeListAcivity;
import com.bravonor.irtpms.irtpmsnair.noticemanagment.NoticemanagmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Notices, address book and emergency quota, from the admin's main dashboard. */
public class NoticeAddressEqTest extends StubTest {

    private static Intent fromDashboard(int card) {
        return clickOpens(open(signIn("admin", "admin@123")), card);
    }

    private static void pickToday(Activity screen, int field) {
        screen.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Picks an image as the document picker would hand it back, from a path under "storage". */
    private static void attach(NoticemanagmentActivity form, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(form.getFilesDir(), "storage/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        form.findViewById(R.id.attachicon).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    private static List<String> files(String noticeId) {
        return server.table("notice_files").stream().filter(f -> noticeId.equals(f.get("notice_id")))
                .map(f -> f.get("name")).collect(Collectors.toList());
    }

    @Test
    public void noticeIsAddedWithAFileEditedListedAndDeleted() throws Exception {
        NoticemanagmentActivity form = open(fromDashboard(R.id.noticecard));
        Spinner types = form.findViewById(R.id.spn_notice);
        waitFor(() -> types.getAdapter().getCount() > 1);
        select(types, 1);
        type(form, R.id.edit_title, "Blood donation camp");
        type(form, R.id.edit_description, "In the main hall");
        pickToday(form, R.id.edtfromdate);
        pickToday(form, R.id.edttodate);
        attach(form, "camp.jpg");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Map<String, String> notice = row("notices", "title", "Blood donation camp");
        assertEquals(text(form, R.id.edtfromdate), notice.get("start_date"));
        assertEquals(List.of("camp.jpg"), files(notice.get("id")));

        AddnoticeListAcivity list = open(shadowOf(form).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        int position = position(rows, R.id.txtname, "Blood donation camp");
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.edit_swipe_rel).performClick();
        NoticemanagmentActivity edit = open(shadowOf(list).getNextStartedActivity());
        ViewGroup attached = edit.findViewById(R.id.layout_direct_cemara);
        waitFor(() -> attached.getChildCount() == 1 && ((Spinner) edit.findViewById(R.id.spn_notice)).getCount() > 1);
        attach(edit, "hall.jpg");
        attached.getChildAt(0).findViewById(R.id.img_remove).performClick();
        waitFor(() -> files(notice.get("id")).isEmpty());
        select(edit.findViewById(R.id.spn_notice), 2);
        type(edit, R.id.edit_description, "In the auditorium");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertEquals("In the auditorium", notice.get("description"));
        assertEquals(List.of("hall.jpg"), files(notice.get("id")));

        rows.getAdapter().getView(position, null, rows).findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row("notices", "title", "Blood donation camp") == null);
        assertTrue(files(notice.get("id")).isEmpty());
    }
}
