/*
 * Exercises the notice, address book and emergency quota screens from the admin dashboard against
 * the stub server from StubTest. Each test signs in, opens a card, fills in forms and follows the
 * activities that each save or click starts, reading the started intents off the activity shadows,
 * then checks the stub's tables. Notice files pass through a simulated document picker, and
 * messages go through a compose dialog whose sends land in the outbox table. The EQ report is
 * checked through a link fetched back from the stub.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.addressbook.AddnewcontactAcivity;
import com.bravonor.irtpms.irtpmsnair.addressbook.AddressbooklistAcivity;
import com.bravonor.irtpms.irtpmsnair.eqmanagment.EditeqrequestActivity;
import com.bravonor.irtpms.irtpmsnair.eqmanagment.EqmanagmentActivity;
import com.bravonor.irtpms.irtpmsnair.eqmanagment.EqreportActivity;
import com.bravonor.irtpms.irtpmsnair.noticemanagment.AddnoticeListAcivity;
import com.bravonor.irtpms.irtpmsnair.noticemanagment.NoticemanagmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Notices, address book and emergency quota, from the admin's main dashboard. */
public class NoticeAddressEqTest extends StubTest {

    /**
     * Returns the intent the card click starts without building the screen, so the caller decides
     * when to open it.
     */
    private static Intent fromDashboard(int card) {
        return clickOpens(open(signIn("admin", "admin@123")), card);
    }

    private static void pickToday(Activity screen, int field) {
        // Accepts whatever date the picker opens with; callers compare the field's text with what
        // the server stored instead of with a fixed date.
        screen.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is called directly after setSelection so the screen reacts at once without
        // a layout pass; the view is null and the id equals the position.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Picks an image as the document picker would hand it back, from a path under "storage". */
    private static void attach(NoticemanagmentActivity form, String name) throws Exception {
        // Storage permissions are granted first so that the attach click goes on to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(form.getFilesDir(), "storage/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 30 JPEG is written so that the screen can read an image from the
            // returned Uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        form.findViewById(R.id.attachicon).performClick();
        // Taking the picker's intent off the queue here keeps it from being mistaken for the
        // screen that a later save starts.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    private static List<String> files(String noticeId) {
        // Names of the stored files whose notice_id equals the given id, in table order.
        return server.table("notice_files").stream().filter(f -> noticeId.equals(f.get("notice_id")))
                .map(f -> f.get("name")).collect(Collectors.toList());
    }

    @Test
    public void noticeIsAddedWithAFileEditedListedAndDeleted() throws Exception {
        NoticemanagmentActivity form = open(fromDashboard(R.id.noticecard));
        Spinner types = form.findViewById(R.id.spn_notice);
        // The type spinner is filled by a server call; more than one entry means the types have
        // arrived.
        waitFor(() -> types.getAdapter().getCount() > 1);
        select(types, 1);
        type(form, R.id.edit_title, "Blood donation camp");
        type(form, R.id.edit_description, "In the main hall");
        pickToday(form, R.id.edtfromdate);
        pickToday(form, R.id.edttodate);
        attach(form, "camp.jpg");
        form.findViewById(R.id.btn_save).performClick();
        // The save opens the notice list, which signals that the server has stored the notice.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Map<String, String> notice = storedRow("notices", "title", "Blood donation camp");
        // The stored start date must be exactly the text the date field shows.
        assertEquals(text(form, R.id.edtfromdate), notice.get("start_date"));
        assertEquals(List.of("camp.jpg"), files(notice.get("id")));

        AddnoticeListAcivity list = open(shadowOf(form).getNextStartedActivity());
        listed(list, R.id.txtname, "Blood donation camp").findViewById(R.id.edit_swipe_rel).performClick();
        NoticemanagmentActivity edit = open(shadowOf(list).getNextStartedActivity());
        ViewGroup attached = edit.findViewById(R.id.layout_direct_cemara);
        // The edit screen is ready once its one stored file is shown and the spinner has been
        // refilled and set to the stored type at position 1.
        waitFor(() -> attached.getChildCount() == 1 && ((Spinner) edit.findViewById(R.id.spn_notice)).getCount() > 1
                && ((Spinner) edit.findViewById(R.id.spn_notice)).getSelectedItemPosition() == 1);
        attach(edit, "hall.jpg");
        // Removing the stored attachment, child 0, deletes it on the server at once with a toast,
        // before any update.
        attached.getChildAt(0).findViewById(R.id.img_remove).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("File deleted"));
        waitFor(() -> files(notice.get("id")).isEmpty());
        select(edit.findViewById(R.id.spn_notice), 2);
        type(edit, R.id.edit_description, "In the auditorium");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        // The row map read after the save is expected to show the new description, so the server
        // changes that stored row in place.
        assertEquals("In the auditorium", notice.get("description"));
        // The update uploads hall.jpg, which was attached before the removal, leaving it as the
        // only file.
        assertEquals(List.of("hall.jpg"), files(notice.get("id")));

        // a picture attached and removed again leaves the stored ones alone
        listed(list, R.id.txtname, "Blood donation camp").findViewById(R.id.edit_swipe_rel).performClick();
        NoticemanagmentActivity again = open(shadowOf(list).getNextStartedActivity());
        ViewGroup shown = again.findViewById(R.id.layout_direct_cemara);
        waitFor(() -> shown.getChildCount() == 1 && ((Spinner) again.findViewById(R.id.spn_notice)).getSelectedItemPosition() == 2);
        attach(again, "spare.jpg");
        // The newly attached picture is the second child; removing it must only drop the view,
        // leaving one child and the stored files unchanged.
        shown.getChildAt(1).findViewById(R.id.img_remove).performClick();
        assertEquals(1, shown.getChildCount());
        again.findViewById(R.id.btn_update).performClick();
        waitFor(again::isFinishing);
        assertEquals(List.of("hall.jpg"), files(notice.get("id")));

        listed(list, R.id.txtname, "Blood donation camp").findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostelTest.rowGone(list, "Blood donation camp");
        waitFor(() -> storedRow("notices", "title", "Blood donation camp") == null);
        // Deleting the notice also removes its stored files.
        assertTrue(files(notice.get("id")).isEmpty());
    }

    @Test
    public void contactIsAddedEditedMessagedAndDeleted() {
        AddressbooklistAcivity book = open(fromDashboard(R.id.addresscard));
        AddnewcontactAcivity form = open(clickOpens(book, R.id.btn_addnew));
        type(form, R.id.edit_name, "Nisha Verma");
        type(form, R.id.edit_email, "nisha@rail.example");
        type(form, R.id.edit_mobile, "9850000077");
        // Choosing yes is expected to be stored as publish "Yes".
        form.findViewById(R.id.yes).performClick();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        Map<String, String> contact = storedRow("address_book", "name", "Nisha Verma");
        assertEquals("Yes", contact.get("publish"));

        AddressbooklistAcivity list = open(shadowOf(form).getNextStartedActivity());
        listed(list, R.id.txtName, "Nisha Verma").findViewById(R.id.edit_swipe_rel).performClick();
        AddnewcontactAcivity edit = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(edit, R.id.edit_name).equals("Nisha Verma"));
        type(edit, R.id.edit_city, "Nashik");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Nashik", contact.get("city"));

        // Two rows are checked, so the message goes to both; Divisional Office is expected to have
        // mobile 9850000001.
        listed(list, R.id.txtName, "Nisha Verma").findViewById(R.id.chkitem).performClick();
        listed(list, R.id.txtName, "Divisional Office").findViewById(R.id.chkitem).performClick();
        AddressbooklistAcivity again = send(list, R.id.btn_sendmessage, "Meeting moved to 4 pm");
        // The list restarts after a send, so only Nisha Verma is checked again for the email.
        listed(again, R.id.txtName, "Nisha Verma").findViewById(R.id.chkitem).performClick();
        AddressbooklistAcivity last = send(again, R.id.btn_sendmail, "Minutes attached");
        // Entries are compared as "kind to" strings sorted in reverse, so the two sms lines come
        // first in falling number order ("sms 9850000077" before "sms 9850000001") and the email
        // comes last, whatever order the outbox holds them in.
        assertEquals(List.of("sms 9850000077", "sms 9850000001", "email nisha@rail.example"), server.table("outbox").stream()
                .filter(m -> m.get("message").equals("Meeting moved to 4 pm") || m.get("message").equals("Minutes attached"))
                .map(m -> m.get("kind") + " " + m.get("to")).sorted(Comparator.reverseOrder()).collect(Collectors.toList()));

        listed(last, R.id.txtName, "Nisha Verma").findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostelTest.rowGone(last, "Nisha Verma");
        waitFor(() -> storedRow("address_book", "name", "Nisha Verma") == null);
    }

    /** The list row of the screen that shows the name, once the list has arrived. */
    private static View listed(Activity screen, int textId, String name) {
        ListView rows = screen.findViewById(R.id.list);
        // An adapter with at least one row means the list call has returned; the row is then drawn
        // fresh at the position found for the name.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows.getAdapter().getView(position(rows, textId, name), null, rows);
    }

    /** Sends a message from the list to the checked rows; returns the list the screen restarts with. */
    private static <T extends Activity> T send(T list, int button, String message) {
        list.findViewById(button).performClick();
        // The compose dialog is the latest one, and its subject is always set to "Notice".
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_subject)).setText("Notice");
        ((EditText) dialog.findViewById(R.id.edit_message)).setText(message);
        dialog.findViewById(R.id.btn_send).performClick();
        // The send restarts the screen, and the returned screen is built from that intent.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return open(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void eqRequestsAreApprovedRejectedReturnedDeletedAndReported() throws Exception {
        EqmanagmentActivity hub = open(fromDashboard(R.id.eqcard));
        Activity requests = open(clickOpens(hub, R.id.eqrequest_card));
        String[] names = {"Ravi Kulkarni", "Sunil Das", "Kavita Rao"};
        int[] buttons = {R.id.btn_approve, R.id.btn_reject, R.id.btn_return};
        // Each of the three requests is opened, given remarks and answered with its own button:
        // approve, reject, then return.
        for (int i = 0; i < names.length; i++) {
            listed(requests, R.id.txtname, names[i]).findViewById(R.id.edit_swipe_rel).performClick();
            EditeqrequestActivity request = open(shadowOf(requests).getNextStartedActivity());
            assertTrue(text(request, R.id.eqname).contains(names[i]));
            type(request, R.id.edit_remarks, "Checked by admin");
            request.findViewById(buttons[i]).performClick();
            waitFor(request::isFinishing);
            // The stored status follows the button: approve is expected to give "1", reject "2"
            // and return "3".
            assertEquals(String.valueOf(i + 1), storedRow("eq_requests", "full_name", names[i]).get("eq_status"));
            // Finishing a request starts a new request list, which the next round and the delete
            // step use.
            requests = open(shadowOf(request).getNextStartedActivity());
        }
        listed(requests, R.id.txtname, "Meena Iyer").findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity shownRequests = requests;
        HostelTest.rowGone(shownRequests, "Meena Iyer");
        waitFor(() -> storedRow("eq_requests", "full_name", "Meena Iyer") == null);

        EqreportActivity report = open(clickOpens(hub, R.id.eqreport_card));
        pickToday(report, R.id.edtfromdate);
        report.findViewById(R.id.edttodate).performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end date is ten days after today and goes through the picker with a zero-based
        // month.
        LocalDate last = LocalDate.now().plusDays(10);
        to.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        to.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.btn_print).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        String link = shadowOf(report).getNextStartedActivity().getData().toString();
        String page = fetch(link.substring(link.indexOf("report/")));
        // LocalDate prints as year-month-day, so Ravi Kulkarni's row must show the date six days
        // from today right after his name.
        assertTrue(page, page.contains("<td>Ravi Kulkarni</td><td>" + LocalDate.now().plusDays(6)));
        assertTrue(page, page.contains("<td>Approved</td>") && page.contains("<td>Rejected</td>") && page.contains("<td>Returned</td>"));
        assertFalse(page, page.contains("Meena Iyer"));
    }

    @Test
    public void aNoticeWithoutAFileAndAContactWithABadEmailAreRefused() {
        Activity dashboard = open(signIn("admin", "admin@123"));
        NoticemanagmentActivity notice = open(clickOpens(dashboard, R.id.noticecard));
        Spinner types = notice.findViewById(R.id.spn_notice);
        waitFor(() -> types.getAdapter().getCount() > 1);
        select(types, 1);
        type(notice, R.id.edit_title, "Notice with no file");
        type(notice, R.id.edit_description, "Nothing attached");
        pickToday(notice, R.id.edtfromdate);
        pickToday(notice, R.id.edttodate);
        notice.findViewById(R.id.btn_save).performClick();
        // Without an attachment the save is refused with a toast; this class's toast helper reads
        // only the toast's text view, so no newline is added.
        assertEquals("Please Upload Atleast 1 File", toast());

        AddnewcontactAcivity contact = open(clickOpens(open(clickOpens(dashboard, R.id.addresscard)), R.id.btn_addnew));
        type(contact, R.id.edit_name, "Contact with bad email");
        type(contact, R.id.edit_email, "bad.email.example");
        type(contact, R.id.edit_mobile, "9850000088");
        contact.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Valid Email ID", toast());
        // Idling first lets any posted save run, so an absent row means nothing was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(storedRow("notices", "title", "Notice with no file") == null && storedRow("address_book", "mobile_no", "9850000088") == null);
    }

    private static String toast() {
        // Reads the text view with id text inside the toast's layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void eqRequestsAreFilteredByTheSearchedName() {
        Activity requests = open(clickOpens(open(fromDashboard(R.id.eqcard)), R.id.eqrequest_card));
        ListView rows = requests.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // The search field is revealed by the search icon before typing.
        requests.findViewById(R.id.searchimg).performClick();
        type(requests, R.id.edtsearch, "arun");
        // Typing lower-case "arun" must narrow the list to the single row "Arun Mehta", so the
        // filter ignores case.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Arun Mehta", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtname)).getText());
    }
}
