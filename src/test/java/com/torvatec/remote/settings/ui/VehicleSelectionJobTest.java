/*
 * Takes one account through vehicle selection against StandInServer. Logging in with a PIN lists
 * two vehicles; choosing the second makes it the selected vehicle and starts the hub. The
 * settings' list then shows the selected vehicle apart from the other one. Each later step builds
 * a fresh SettingsVehicleSelectActivity, clicks a row, opens the started details screen and waits
 * through waitFor, which idles the main looper until the condition holds. The remote-services
 * switch, a change of the selected vehicle and two confirmed removals are each checked on screen
 * and in the account loaded again through BusinessLogic.
 */
package com.torvatec.remote.settings.ui;

import static com.torvatec.remote.start.JobSteps.clickInDialog;
import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logInWithPin;
import static com.torvatec.remote.start.JobSteps.nextStarted;
import static com.torvatec.remote.start.JobSteps.open;
import static com.torvatec.remote.start.JobSteps.text;
import static com.torvatec.remote.start.JobSteps.texts;
import static com.torvatec.remote.start.JobSteps.useEnvironment;
import static com.torvatec.remote.start.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.torvatec.remote.base.ui.commonwidgets.HubJobTest;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.start.JobSteps;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.bmw.remote.R;

/**
 * Vehicle selection against the stand-in server: the account's vehicles listed during login, one
 * chosen becomes the selected vehicle; in the settings its details, the remote-services switch as
 * the server answers, choosing another one for the hub, and removing vehicles (confirmed) until the
 * list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSelectionJobTest {

    @After
    public void leaveTheAppAsFound() throws Exception {
        // Resets the static login, PIN and environment states after the test, so later tests start
        // from the state freshApp gives.
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void aVehicleIsChosenShownSwitchedAndRemoved() throws Exception {
        Context context = freshApp();
        LoggedIn.bindServices(context);
        // Sets the environment's name before the login, so the rest of the test runs against
        // INT_ECE.
        useEnvironment(context, "INT_ECE");
        final LoginActivity login = logInWithPin("anna@example.org", "Secret123", "1234").get();
        // rows() gives -1 until the list is shown, so this wait needs both a visible list and its
        // two children.
        waitFor("the account's vehicles", () -> rows(login) == 2);
        assertEquals("i3\nHH-AB 123\n320d\nHH-CD 456\n", texts(login.findViewById(R.id.availableVehicleList)));

        ((ViewGroup) login.findViewById(R.id.availableVehicleList)).getChildAt(1).performClick();
        waitFor("the vehicle's details", () -> login.findViewById(R.id.selectVehicleBtn).isShown());
        assertEquals("F31\nHH-CD 456\nWBA3A51000F000002\n", texts(login.findViewById(R.id.basicInfoContainer)));
        login.findViewById(R.id.selectVehicleBtn).performClick();
        // The hub's controller is kept so that shown() can hand it a later intent.
        ActivityController<PhevHeroActivity> hub = open(nextStarted(login));
        // Confirming the choice leaves the login state LoggedIn and makes the VIN shown in the
        // details the selected vehicle.
        assertEquals(LoginStateMachine.LoginState.LoggedIn, LoginStateMachine.getInstance(context).getState());
        assertEquals("WBA3A51000F000002", VehicleServiceProxy.getInstance().getSelectedVehicle().getVin());

        // the settings' list: the selected vehicle and the others
        final Activity list = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        // One row in the other-vehicles list, because the selected vehicle has a layout of its
        // own.
        waitFor("the settings' vehicle list", () -> rows(list) == 1 && list.findViewById(R.id.activatedVehicleLayout).isShown());
        assertEquals("Selected vehicle\n320d\nHH-CD 456\n", texts(list.findViewById(R.id.activatedVehicleLayout)));
        assertEquals("Other vehicles\ni3\nHH-AB 123\n", texts(list.findViewById(R.id.availableVehicleLayout)));

        // its details and the remote-services switch
        list.findViewById(R.id.activatedVehicleSelectList).performClick();
        final Activity detail = open(nextStarted(list)).get();
        waitFor("the details", () -> texts(detail.findViewById(R.id.basicInfoContainer)).contains("WBA3A51000F000002"));
        // The warning stays hidden for the selected vehicle; for the vehicle that is not selected
        // it shows, as checked further down.
        assertFalse(detail.findViewById(R.id.vehicleNotSelectedWarning).isShown());
        final Switch toggle = (Switch) detail.findViewById(R.id.activate_remote_service_toggle);
        assertTrue(toggle.isShown());
        // This test does not set the switch's starting value, so it reads that value first and
        // only checks that the value flips.
        boolean before = toggle.isChecked();
        toggle.performClick();
        // The switch is disabled while the request runs; when it is enabled again, the server has
        // answered.
        waitFor("the server's answer", toggle::isEnabled);
        assertEquals(!before, toggle.isChecked());
        // Index 1 is the 320d, the same position as the row chosen in the login's list.
        assertEquals(!before, account(context).getVehicles().get(1).hasRemoteServicesActivated());

        // choosing the other one (the i3) there: the hub shows its tabs, top menu and status
        final Activity list2 = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        waitFor("the list", () -> rows(list2) == 1);
        ((ViewGroup) list2.findViewById(R.id.availableVehicleList)).getChildAt(0).performClick();
        final Activity chosen = open(nextStarted(list2)).get();
        waitFor("the details", () -> texts(chosen.findViewById(R.id.basicInfoContainer)).contains("WBY1Z21000V000001"));
        chosen.findViewById(R.id.selectVehicleBtn).performClick();
        // Selecting may start the hub with a cleared task or pass the intent to the running hub;
        // shown() handles either case, depending on the intent's flags.
        final PhevHeroActivity i3 = shown(hub, nextStarted(chosen));
        assertEquals("[PhevStatusFragment, PhevTimerFragment, MapTopLevelFragment, HeroEfficiencyFragment]", HubJobTest.pages(i3));
        assertTrue(i3.findViewById(R.id.tabEfficiency).isShown());
        // The range comes from the server, so it is waited for rather than read at once.
        waitFor("the i3's range", () -> "98".equals(text(i3, R.id.phevStatusElectricRange)));

        // removing the other one (confirmed) removes it on the server and from the list
        final Activity list3 = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        waitFor("the list", () -> rows(list3) == 1);
        ((ViewGroup) list3.findViewById(R.id.availableVehicleList)).getChildAt(0).performClick();
        final Activity other = open(nextStarted(list3)).get();
        waitFor("the details", () -> texts(other.findViewById(R.id.basicInfoContainer)).contains("WBA3A51000F000002"));
        // These details belong to the 320d, which is no longer selected, so the warning shows.
        assertTrue(other.findViewById(R.id.vehicleNotSelectedWarning).isShown());
        other.findViewById(R.id.deleteVehicleBtn).performClick();
        // clickInDialog looks at the positive and negative buttons for the one labelled Delete.
        clickInDialog("Delete");
        // The details screen finishes once the removal is done.
        waitFor("the removal", other::isFinishing);
        assertEquals(1, account(context).getVehicles().size());
        final Activity shorter = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        // With only the i3 left, the other-vehicles layout hides; the wait needs both conditions,
        // because the list fills only after loading.
        waitFor("the list without it", () -> texts(shorter.getWindow().getDecorView()).contains("i3")
                && !shorter.findViewById(R.id.availableVehicleLayout).isShown());
        assertEquals("Selected vehicle\ni3\nHH-AB 123\n", texts(shorter.findViewById(R.id.activatedVehicleLayout)));

        // the selected one too: none left, the empty state
        shorter.findViewById(R.id.activatedVehicleSelectList).performClick();
        final Activity last = open(nextStarted(shorter)).get();
        waitFor("the details", () -> texts(last.findViewById(R.id.basicInfoContainer)).contains("WBY1Z21000V000001"));
        // Removing the selected vehicle as well leaves the account with no vehicles.
        last.findViewById(R.id.deleteVehicleBtn).performClick();
        clickInDialog("Delete");
        waitFor("the removal", last::isFinishing);
        assertEquals(0, account(context).getVehicles().size());
        final Activity empty = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        // The spinner text hides when loading ends; after that, only the empty-account message is
        // visible.
        waitFor("the empty state", () -> !empty.findViewById(R.id.selectVehicleFragmentProgressSpinnerTextLayout).isShown());
        assertEquals("There is no vehicle in your account yet.\n", texts(empty.findViewById(android.R.id.content)));
    }

    /**
     * The hub that shows after the intent, as the device starts it: a cleared task gets a new hub,
     * else the running one (singleTop) gets the intent.
     */
    private static PhevHeroActivity shown(ActivityController<PhevHeroActivity> running, Intent intent) throws Exception {
        // Checks the one flag bit alone, so other flags on the intent do not change the choice.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
            return running.newIntent(intent).get();
        }
        // The old hub goes through pause, stop and destroy before the new one is built, so only
        // one hub stays live.
        running.pause().stop().destroy();
        return JobSteps.<PhevHeroActivity>open(intent).get();
    }

    private static int rows(Activity activity) {
        View rows = activity.findViewById(R.id.availableVehicleList);
        // For example, a shown list with one child gives 1, while a missing or hidden list gives
        // -1, so a wait for a count can't pass before the list is on screen.
        return rows == null || !rows.isShown() ? -1 : ((ViewGroup) rows).getChildCount();
    }

    private static AccountData account(Context context) throws InterruptedException {
        // Blocks in StandIn.await until loadAccount's callback delivers the account, so the checks
        // read the server's data rather than the screen.
        return StandIn.<AccountData>await(cb -> BusinessLogic.getInstance(context).loadAccount(true, cb)).value;
    }
}
