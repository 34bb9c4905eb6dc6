/*
 * Handles the main popup menu: subscription, privacy link, about dialog and ad settings, and logs
 * a click event for each. Subscribed users get the sub_link page. Others get the subscription
 * flow, and an error message and event when it cannot start. The settings item checks the consent
 * state. It posts a result code to PrivacyOptionsLogger, shows the options form when one is ready,
 * or starts a retry request.
 */
package com.pridatix.edit;

import app.bridge.TaggedWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;
    public final N1.S_2 consentRequester;
    // Whether the user is subscribed; chooses what the subscription item does.
    public final boolean isSubscribed;

    public MainMenuClickListener(MainActivity activity, boolean isSubscribed,
                     N1.S_2 consentRequester) {
        this.activity = activity;
        this.isSubscribed = isSubscribed;
        this.consentRequester = consentRequester;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menuSub) {
            if (isSubscribed) {
                activity.startActivity(
                    new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getResources().getString(R.string.sub_link))));
            } else if (!activity.openSubscription("MENU")) {
                activity.showMessage(R.string.stub_not_ready);
                activity.trackError("SUB_NOT_READY_MENU");
            }
            // Logs "sub_menu_true" or "sub_menu_false".
            activity.trackClick("sub_menu_".concat(String.valueOf(isSubscribed)));
            return true;
        }

        if (itemId == R.id.menuPriv) {
            String privLink = activity.getResources().getString(R.string.priv_link);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privLink)));
            activity.trackClick("privacy");
            return true;
        }

        if (itemId == R.id.menuAbout) {
            AboutDialogFragment aboutDialog = new AboutDialogFragment();
            aboutDialog.show(activity.getSupportFragmentManager(), "dlgInfo");
            activity.trackClick("about");
            return true;
        }

        if (itemId == R.id.menuSettings) {
            consentRequester.getClass();
            a3.b_2.b();
            PrivacyOptionsLogger logger = new PrivacyOptionsLogger();
            N1.j_2 consentManager = (N1.j_2) ((N1.L_2)
                N1.b_2.b(activity).u).a();
            consentManager.getClass();
            N1.y_2.a();
            N1.T_2 consentState =
                (N1.T_2)
                    ((N1.L_2)
                            N1.b_2.b(activity).w)
                        .a();
            // Each branch posts a distinct code through N1.y_2.a: 0 with no consent state, 2 when
            // b() is 2, 3 when no form is stored, and 1 in the final branch.
            if (consentState == null) {
                N1.y_2.a.post(new N1.i_2(logger, 0));
            } else if (consentState.c.c.get() != null || consentState.b() == 2) {
                if (consentState.b() == 2) {
                    N1.y_2.a.post(new N1.i_2(logger, 2));
                } else {
                    N1.h_2 form = (N1.h_2) consentManager.d.get();
                    if (form == null) {
                        N1.y_2.a.post(new N1.i_2(logger, 3));
                    } else {
                        // The form is shown with this activity and the logger, then A1.n_2 runs on
                        // consentManager.b.
                        form.a(activity, logger);
                        consentManager.b.execute(new A1.n_2(10, consentManager));
                    }
                }
            } else {
                N1.y_2.a.post(new N1.i_2(logger, 1));

                // Start a retry request unless one is already running.
                if (consentState.c()) {
                    boolean retryInProgress;
                    synchronized (consentState.e) {
                        retryInProgress = consentState.g;
                    }
                    if (!retryInProgress) {
                        // Setting g before launching makes a second click, while this retry runs,
                        // log the warning below instead of starting another one.
                        synchronized (consentState.e) {
                            consentState.g = true;
                        }
                        N1.b_2 builder = consentState.b;
                        R1.D_2 info = consentState.h;
                        TaggedWrapper cb =
                            new TaggedWrapper(12, consentState);
                        N1.S_2 status = new N1.S_2();
                        status.q = consentState;
                        builder.getClass();
                        G0.m_2 retryTask = new G0.m_2(builder, activity, info, cb, status, 1, false);
                        builder.s.execute(retryTask);
                        activity.trackClick("ad_settings");
                        // This early return still logs the click, so every settings path logs
                        // "ad_settings" once.
                        return true;
                    }
                }
                // The warning reports why no retry ran: either c() is false or a retry is already
                // in progress.
                boolean updateCalled = consentState.c();
                boolean retryInProgress;
                synchronized (consentState.e) {
                    retryInProgress = consentState.g;
                }
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled
                        + ", retryRequestIsInProgress=" + retryInProgress);
            }
            activity.trackClick("ad_settings");
            return true;
        }

        // Unknown item ids are still reported as handled.
        return true;
    }
}
