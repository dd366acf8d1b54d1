package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.dashboard.AddleavecreditListAcivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.CancelLeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.ComplainListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveBalanceReportActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOListActivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.ApproveTraineeListAcivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.ApprovelistActivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.LeavecreditleavemagementAcivity;
import com.bravonor.irtpms.irtpmsnair.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Leave management (issue 6): the hub, leave requests, trainee approvals, credits and balance reports. */
public class LeaveManagementTest extends StubTest {

    private static Activity adminScreen(int card) {
        return open(clickOpens(open(signIn("admin", "admin@123")), card));
    }

    private static void assertOpens(Activity from, int card, Class<?> screen) {
        Intent next = clickOpens(from, card);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The row view the list's own adapter makes for a position. */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** A report page as the stub renders it, from the path after the app's report base. */
    private static String page(String link) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + link.substring(link.indexOf("report/"))).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void leaveHubCardsOpenTheirScreens() {
        Activity hub = adminScreen(R.id.leavecard);
        assertOpens(hub, R.id.approveleave_card, ApprovelistActivity.class);
        assertOpens(hub, R.id.leavereport_card, LeaveBalanceReportActivity.class);
        assertOpens(hub, R.id.leavercredit_card, LeavecreditleavemagementAcivity.class);
        assertOpens(hub, R.id.approveleavelisttrainee_card, ApproveTraineeListAcivity.class);
    }

    @Test
    public void reportCardsOpenTheirScreens() {
        Activity reports = adminScreen(R.id.reportscard);
        assertOpens(reports, R.id.profile_card, ProfileActivity.class);
        assertOpens(reports, R.id.balance_card, LeaveBalanceReportActivity.class);
        assertOpens(reports, R.id.leavelist_card, LeaveListActivity.class);
        assertOpens(reports, R.id.cancelleavelist_card, CancelLeaveListActivity.class);
        assertOpens(reports, R.id.passptolist_card, PassPTOListActivity.class);
        assertOpens(reports, R.id.complaint_card, ComplainListActivity.class);
        assertOpens(reports, R.id.leave_credit, AddleavecreditListAcivity.class);
    }

    @Test
    public void approvedTraineeLeaveShowsItsDetailAndOpensItsReport() throws Exception {
        Map<String, String> latest = null;
        for (Map<String, String> l : server.table("trainee_leaves")) {
            if ("1".equals(l.get("l_status"))) {
                latest = l;
            }
        }
        Activity approved = open(clickOpens(adminScreen(R.id.leavecard), R.id.approveleavelisttrainee_card));
        ListView list = approved.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        View first = row(approved, 0);
        first.findViewById(R.id.clickedlayout).performClick();
        assertEquals(latest.get("reason"), dialogText(R.id.txtreason));
        assertEquals(latest.get("days"), dialogText(R.id.txtdays));

        first.findViewById(R.id.edit_swipe_rel).performClick();
        waitFor(() -> shadowOf(approved).peekNextStartedActivity() != null);
        String link = shadowOf(approved).getNextStartedActivity().getDataString();
        assertTrue(link, link.endsWith("report/trainee_leave?id=" + latest.get("id")));
        assertTrue(page(link).contains("<td>" + latest.get("reason") + "</td>"));
    }
}
