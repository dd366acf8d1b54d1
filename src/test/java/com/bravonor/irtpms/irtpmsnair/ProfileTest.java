/*
 * Exercises the profile, family, NAIR member, complaint, library dues and own mess facility
 * screens in Robolectric, checking the rows the test server stores after each action. Helpers make
 * up for what the test runtime leaves out: choose calls a spinner's listener itself, dialogWith
 * looks through shown dialogs from the newest down because a progress dialog can cover the one
 * wanted, and pickDate drives a DatePickerDialog. pickPicture grants the permissions, picks the
 * chooser's second item and hands back a PNG that picture writes into the temporary folder. rowOf
 * finds rows by the adapter's model objects rather than by text, and it returns null while none
 * matches, which the waits rely on.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.model.ComplaintListModel;
import com.bravonor.irtpms.irtpmsnair.model.MessFacilityListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModellist;
import com.bravonor.irtpms.irtpmsnair.subordinate.NAIRMemberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

/** Profile, family, NAIR members, complaints, dues and own mess facility. */
public class ProfileTest extends StubTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the picture files
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void idle() {
        // Runs the tasks posted to the main looper, such as listener work and responses delivered
        // back to the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Spinner spinner(Object from, int id) {
        // Accepts either an Activity or a Dialog; any other object fails the cast.
        return (Spinner) (from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id));
    }

    /** The latest shown dialog that holds the view (the progress dialog may be shown over it). */
    private static Dialog dialogWith(int id) {
        // Goes from the newest shown dialog back, so a progress dialog on top is skipped for the
        // dialog that holds the view.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Picks a date in the date picker the click opened. */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0: (2001, 4, 6) is 6 May 2001, which the family test expects
        // stored as "2001-5-6".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row view the list's own adapter builds for the first item the test accepts. */
    @SuppressWarnings("unchecked")
    private static <T> View rowOf(ListView list, java.util.function.Predicate<T> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cast is unchecked, so the lambda's parameter type must be the adapter's item
            // type or the test fails with a ClassCastException.
            if (item.test((T) list.getAdapter().getItem(i))) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // null means no item matched yet; callers poll for it or for its absence.
        return null;
    }

    private static void select(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Unlike a wait, this fails at once with "no" plus the label if the spinner does not
            // hold that text yet, so callers wait for the items first.
            if (shown.equals(spinner.getItemAtPosition(i))) {
                choose(spinner, i);
                return;
            }
        }
        throw new AssertionError("no " + shown);
    }

    /** Selects a position; a spinner in a dialog gets no layout pass here, so its listener is told too. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
        if (spinner.getOnItemSelectedListener() != null) {
            // Passes the position as the row id too, and runs the looper again so work posted by
            // the listener completes.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
            idle();
        }
    }

    private static String shown(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** The name on the family list's last row, or "" while it is empty. */
    private static String lastName(ListView list) {
        int n = list.getAdapter().getCount();
        // The newest family member is expected as the last row, so this is how a save or an edit
        // is detected.
        return n == 0 ? "" : shown(list.getAdapter().getView(n - 1, null, list), R.id.txtname);
    }

    /** Gallery pick: the chooser's second item, then the picked file handed back. */
    private void pickPicture(Activity activity, int imageView, String name) throws Exception {
        // Granting both permissions lets the picture picker open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(imageView).performClick();
        // The click opens a chooser dialog, and its second item starts the gallery intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Delivers the result as if the gallery returned the file, passing its Uri as the intent
        // data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(name)));
    }

    /** A small PNG in a temp folder, as the gallery would hand back. */
    private Uri picture(String name) throws Exception {
        File file = new File(temp.getRoot(), name);
        // A blank 40 by 30 RGB image is enough for the app to load and resize.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private Activity profile() {
        Activity dashboard = open(signIn("eqcell", "eqcell@123"));
        return open(clickOpens(open(clickOpens(dashboard, R.id.reportscard)), R.id.profile_card));
    }

    @Test
    public void profileBasicDetailsUpdatedAndPictureUploaded() throws Exception {
        // Seeds Hindi name fields that the form does not edit; the update must keep them.
        storedRow("users", "id", "12").putAll(Map.of("prefix_hindi", "Shri H", "first_name_hindi", "Imran H"));
        Activity profile = profile();
        Spinner department = spinner(profile, R.id.spn_department);
        // Each spinner loads from its own request, so the form is used only once all four hold
        // items.
        waitFor(() -> department.getCount() > 1 && spinner(profile, R.id.spn_grade).getCount() > 0
                && spinner(profile, R.id.spn_head).getCount() > 0 && spinner(profile, R.id.spn_prefix).getCount() > 1);
        assertEquals("Mr.", spinner(profile, R.id.spn_prefix).getSelectedItem());
        choose(department, 1);
        type(profile, R.id.edt_permenant_address, "Qtr 8 ProfileTest");
        profile.findViewById(R.id.btn_update).performClick();
        waitFor(() -> TimetableTest.toasted("Profile updated successfully"));
        // The new address identifies the updated user row, which must stay user 12 with its
        // parent, gender and Hindi fields unchanged.
        Map<String, String> me = storedRow("users", "address", "Qtr 8 ProfileTest");
        assertEquals("12", me.get("id"));
        // Position 1 of the department spinner is expected to store the id of the second
        // departments row.
        assertEquals(server.table("departments").get(1).get("id"), me.get("department_id"));
        assertEquals("9", me.get("parent_id"));
        assertEquals("M", me.get("gender"));
        assertEquals("Shri H", me.get("prefix_hindi"));
        assertEquals("Imran H", me.get("first_name_hindi"));

        pickPicture(profile, R.id.edit_image, "me8.png");
        View upload = profile.findViewById(R.id.uploadphoto);
        // Picking a picture makes the upload button appear; it hides again once the upload
        // finishes.
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        waitFor(() -> upload.getVisibility() == View.GONE);
        // The stored name is the user id, an underscore and the file name: "12_me8.png".
        assertEquals("12_me8.png", storedRow("users", "id", "12").get("profile_images"));
        // The picked picture itself stays as it was: the upload sends a resized copy.
        assertEquals("PNG", new String(Files.readAllBytes(new File(temp.getRoot(), "me8.png").toPath()), 1, 3));
    }

    @Test
    public void familyMemberAddedEditedAndDeleted() {
        Activity profile = profile();
        ListView list = (ListView) profile.findViewById(R.id.list);
        profile.findViewById(R.id.img_addfamily).performClick();
        // The add control shows a dialog that holds the relation spinner, and its items load after
        // it opens.
        Dialog add = dialogWith(R.id.spn_relationn);
        waitFor(() -> spinner(add, R.id.spn_relationn).getCount() > 1);
        ((EditText) add.findViewById(R.id.membername)).setText("Kiran Fam8");
        choose(spinner(add, R.id.spn_relationn), 1);
        pickDate(add.findViewById(R.id.birthdate), 2001, 4, 6);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> lastName(list).equals("Kiran Fam8"));
        assertEquals("2001-5-6", storedRow("family", "f_name", "Kiran Fam8").get("f_birth_date"));
        // The saved member is the last row; its own row view is then used to edit it.
        int last = list.getAdapter().getCount() - 1;
        View shown = list.getAdapter().getView(last, null, list);
        assertEquals("Kiran Fam8", ((android.widget.TextView) shown.findViewById(R.id.txtname)).getText().toString());

        shown.findViewById(R.id.edit_swipe_rel).performClick();
        Dialog edit = dialogWith(R.id.spn_relationn);
        waitFor(() -> spinner(edit, R.id.spn_relationn).getCount() > 1);
        ((EditText) edit.findViewById(R.id.membername)).setText("Kiran Fam8b");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> lastName(list).equals("Kiran Fam8b"));
        String id = storedRow("family", "f_name", "Kiran Fam8b").get("id");
        int count = list.getAdapter().getCount();
        list.getAdapter().getView(count - 1, null, list).findViewById(R.id.delete_swipe_rel).performClick();
        // Deleting shrinks the list by one, and the stored family row with that id is gone.
        waitFor(() -> list.getAdapter().getCount() == count - 1);
        assertTrue(storedRow("family", "id", id) == null);
    }

    private static Map<String, String> member(String id, String address) {
        // Map.of takes at most ten pairs, so the row is built from two calls, inside a HashMap
        // that can be changed; for id "88081" the contact number is "9810088081".
        Map<String, String> u = new java.util.HashMap<>(Map.of("id", id, "prefix", "Mr.", "first_name", "Temp",
                "last_name", "Member" + id, "email_id", id + "@nair.example", "contact_no", "98100" + id,
                "address", address, "parent_id", "10", "status", "1", "gender", "Male"));
        u.putAll(Map.of("birth_date", "1990-01-02", "service_join_date", "2015-03-04",
                "office_join_date", "2017-06-09", "login_type", "4", "page_list_id", "1"));
        // Adds the map to the users table and returns it, so the test can later read the values
        // the update wrote into it.
        server.table("users").add(u);
        return u;
    }

    @Test
    public void nairMembersListedDeletedUpdatedAndAdded() {
        Map<String, String> edited = member("88081", "Old address");
        // A retirement date and Hindi name that the update must keep.
        edited.putAll(Map.of("retire_date", "2050-01-31", "first_name_hindi", "Temp H"));
        member("88082", "Gone address");
        Activity dashboard = open(signIn("hod", "hod@123"));
        // HOD reaches the NAIR member list through the subordinate card, then reports.
        Activity reports = open(clickOpens(open(clickOpens(dashboard, R.id.subordinatecard)), R.id.reportscard));
        Activity members = open(clickOpens(reports, R.id.nairmemberscard));
        ListView rows = (ListView) members.findViewById(R.id.list);
        waitFor(() -> rowOf(rows, (SignUpModellist.DataArray u) -> "88082".equals(u.getId())) != null);
        View gone = rowOf(rows, (SignUpModellist.DataArray u) -> "88082".equals(u.getId()));
        assertTrue(shown(gone, R.id.txtname).contains("Member88082"));
        // Deleting asks for confirmation in a support AlertDialog.
        gone.findViewById(R.id.delete_swipe_rel).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowOf(rows, (SignUpModellist.DataArray u) -> "88082".equals(u.getId())) == null);
        assertTrue(storedRow("users", "id", "88082") == null);

        rowOf(rows, (SignUpModellist.DataArray u) -> "88081".equals(u.getId())).findViewById(R.id.edit_swipe_rel).performClick();
        Activity one = open(shadowOf(members).getNextStartedActivity());
        waitFor(() -> text(one, R.id.edt_firstname).equals("Temp") && spinner(one, R.id.spn_grade).getCount() > 0);
        // The stored office join date "2017-06-09" is shown as "09-06-2017".
        assertEquals("09-06-2017", text(one, R.id.joiningdate));
        type(one, R.id.edt_permenant_address, "New address 8");
        // An active member's retirement date can be picked after today.
        one.findViewById(R.id.retiredate).performClick();
        Dialog retire = ShadowDialog.getLatestDialog();
        // 86_400_000 ms is one day, so the picker must allow dates at least a day after now.
        assertTrue(((DatePickerDialog) retire).getDatePicker().getMaxDate() > System.currentTimeMillis() + 86_400_000L);
        retire.dismiss();
        one.findViewById(R.id.btn_update).performClick();
        waitFor(() -> TimetableTest.toasted("Profile updated successfully"));
        assertEquals("New address 8", edited.get("address"));
        // The update must send the join date back in its stored yyyy-MM-dd form.
        assertEquals("2017-06-09", edited.get("office_join_date"));
        assertEquals("2050-01-31", edited.get("retire_date"));
        assertEquals("Temp H", edited.get("first_name_hindi"));

        Activity add = open(clickOpens(members, R.id.btn_addmember));
        waitFor(() -> spinner(add, R.id.spn_grade).getCount() > 0 && spinner(add, R.id.spn_head).getCount() > 0);
        type(add, R.id.edt_firstname, "Nisha");
        type(add, R.id.edt_lastname, "Added8");
        type(add, R.id.edt_personal_mobile, "9810088083");
        type(add, R.id.edt_personal_email, "nisha8@nair.example");
        type(add, R.id.edt_permenant_address, "Qtr 83");
        // Month 1 is February: 3 February 1991, then 7 June 2016.
        pickDate(add.findViewById(R.id.birthdate), 1991, 1, 3);
        pickDate(add.findViewById(R.id.joiningdate), 2016, 5, 7);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("Added8", storedRow("users", "contact_no", "9810088083").get("last_name"));
        // A new member is stored with an empty retire_date.
        assertEquals("", storedRow("users", "contact_no", "9810088083").get("retire_date"));
        assertEquals(NAIRMemberActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintBookedWithPictureShowsInTheListWithItsDetail() throws Exception {
        Activity list = open(clickOpens(open(signIn("staff", "staff@123")), R.id.complaintcard));
        Activity book = open(clickOpens(list, R.id.generalarrow));
        waitFor(() -> spinner(book, R.id.spn_complainarea).getCount() > 1 && spinner(book, R.id.spn_department).getCount() > 1);
        select(spinner(book, R.id.spn_complainarea), "Electrical");
        type(book, R.id.edtroomno, "R-8");
        // "Electrical fittings"; the two-argument form fires the listener once, so one problem list comes back
        spinner(book, R.id.spn_department).setSelection(2, false);
        waitFor(() -> spinner(book, R.id.spn_problem).getCount() > 1);
        select(spinner(book, R.id.spn_problem), "Fan not working");
        type(book, R.id.edtdescp, "Fan ProfileTest");
        pickPicture(book, R.id.tapimage, "fan8.png");
        book.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        Map<String, String> stored = storedRow("complaints", "description", "Fan ProfileTest");
        // The staff user's complaint is stored with user_id "2" and a file name ending in the
        // picked picture's name.
        assertEquals("2", stored.get("user_id"));
        assertTrue(stored.get("complain_file").endsWith("fan8.png"));

        Activity mine = open(shadowOf(book).getNextStartedActivity());
        ListView rows = (ListView) mine.findViewById(R.id.list);
        waitFor(() -> rowOf(rows, (ComplaintListModel.DataArray c) -> "Fan ProfileTest".equals(c.getDescription())) != null);
        View row = rowOf(rows, (ComplaintListModel.DataArray c) -> "Fan ProfileTest".equals(c.getDescription()));
        assertEquals("Fan not working", shown(row, R.id.problem));
        row.findViewById(R.id.clickedlayout).performClick();
        // The detail dialog's views are read from its content view.
        View detail = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(stored.get("cm_no"), shown(detail, R.id.complaintno));
        assertEquals("R-8", shown(detail, R.id.roomno));
        assertEquals("Electrical", shown(detail, R.id.complain));
    }

    @Test
    public void complaintRegisterChangesTheStatusTheComplainantSees() {
        // A complaint seeded in a HashMap, so that the register's update can be seen in this same
        // map.
        Map<String, String> complaint = new java.util.HashMap<>(Map.of("id", "808", "cm_no", "CM/8/808", "cm_depart", "2",
                "cm_type_id", "2", "cm_type_sub", "7", "description", "Light ProfileTest", "user_id", "2", "c_status", "0"));
        server.table("complaints").add(complaint);
        Activity register = open(clickOpens(open(signIn("complaints", "complaints@123")), R.id.complaintregister));
        ListView rows = (ListView) register.findViewById(R.id.list);
        waitFor(() -> rowOf(rows, (ComplaintListModel.DataArray c) -> c.getCm_no().equals("CM/8/808")) != null);
        rowOf(rows, (ComplaintListModel.DataArray c) -> c.getCm_no().equals("CM/8/808")).findViewById(R.id.clickedlayout).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Light ProfileTest", shown(detail.findViewById(android.R.id.content), R.id.description));
        // Status position 1 in the register is what the complainant's list later shows as "In
        // Process".
        choose(spinner(detail, R.id.spn_complainstatus), 1);
        ((EditText) detail.findViewById(R.id.editremarks)).setText("Bulb changed");
        detail.findViewById(R.id.btn_save).performClick();
        // Saving closes the detail dialog.
        waitFor(() -> !detail.isShowing());
        assertEquals("1", complaint.get("c_status"));
        assertEquals("Bulb changed", complaint.get("remarks"));

        // Marks the stored session as signed out before the staff sign-in.
        new AppPref(RuntimeEnvironment.getApplication()).setLoggedIn(false);
        Activity mine = open(clickOpens(open(signIn("staff", "staff@123")), R.id.complaintcard));
        ListView myRows = (ListView) mine.findViewById(R.id.list);
        waitFor(() -> rowOf(myRows, (ComplaintListModel.DataArray c) -> c.getCm_no().equals("CM/8/808")) != null);
        assertEquals("In Process", shown(rowOf(myRows, (ComplaintListModel.DataArray c) -> c.getCm_no().equals("CM/8/808")), R.id.status));
    }

    @Test
    public void duesOfACourseAndLibraryDuesChecked() {
        Activity dues = open(clickOpens(open(signIn("staff", "staff@123")), R.id.duescard));
        waitFor(() -> spinner(dues, R.id.spn_coursecode).getCount() > 1);
        select(spinner(dues, R.id.spn_coursecode), "IC-07");
        dues.findViewById(R.id.btn_show).performClick();
        ListView rows = (ListView) dues.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        // only the chosen course's trainees (other tests may add some to it)
        org.junit.Assert.assertThrows(AssertionError.class, () -> position(rows, R.id.txtname, "Arun Mehta"));
        View rohit = rows.getAdapter().getView(position(rows, R.id.txtname, "Rohit Bansal"), null, rows);
        assertEquals("Rohit Bansal", shown(rohit, R.id.txtname));
        // Checking the box must change the trainee's stored lib_dues value.
        String before = storedRow("trainees", "id", "103").get("lib_dues");
        rohit.findViewById(R.id.checkboxdue).performClick();
        waitFor(() -> TimetableTest.toasted("Library dues updated"));
        assertTrue(!before.equals(storedRow("trainees", "id", "103").get("lib_dues")));
    }

    @Test
    public void ownMessFacilityRequestedListedAndDeleted() {
        Activity mess = open(clickOpens(open(signIn("staff", "staff@123")), R.id.messfacilitycard));
        mess.findViewById(R.id.btn_applymessfacility).performClick();
        Dialog ask = dialogWith(R.id.spn_meal);
        waitFor(() -> spinner(ask, R.id.spn_relationn).getCount() > 1 && spinner(ask, R.id.spn_meal).getCount() > 1);
        // Month 0 is January: 10 and 11 January 2031, which are stored as 2 days.
        pickDate(ask.findViewById(R.id.edtfromdate), 2031, 0, 10);
        pickDate(ask.findViewById(R.id.edttodate), 2031, 0, 11);
        ((EditText) ask.findViewById(R.id.membername)).setText("Guest Eight");
        // The guest is added to the request with its own button before the meal is chosen.
        select(spinner(ask, R.id.spn_relationn), "Guest");
        ((EditText) ask.findViewById(R.id.age)).setText("40");
        ask.findViewById(R.id.btn_savefamily).performClick();
        select(spinner(ask, R.id.spn_meal), "Tea");
        ask.findViewById(R.id.btn_savemeal).performClick();
        ((EditText) ask.findViewById(R.id.remark)).setText("Tea ProfileTest");
        ask.findViewById(R.id.btn_save).performClick();
        ListView rows = (ListView) mess.findViewById(R.id.list);
        waitFor(() -> rowOf(rows, (MessFacilityListModel.DataArray m) -> "Tea ProfileTest".equals(m.getRemarks())) != null);
        Map<String, String> stored = storedRow("mess_on", "bill_on_remarks", "Tea ProfileTest");
        assertEquals("2", stored.get("days"));
        // The stored total for the tea over those two days.
        assertEquals("20.0", stored.get("bd_total"));

        View row = rowOf(rows, (MessFacilityListModel.DataArray m) -> "Tea ProfileTest".equals(m.getRemarks()));
        // The row shows the applicant's name, not the guest's.
        assertEquals("Mrs. Anita Sharma", shown(row, R.id.txtname));
        row.findViewById(R.id.delete_swipe_rel).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowOf(rows, (MessFacilityListModel.DataArray m) -> "Tea ProfileTest".equals(m.getRemarks())) == null);
        assertTrue(storedRow("mess_on", "bill_on_remarks", "Tea ProfileTest") == null);
    }
}
