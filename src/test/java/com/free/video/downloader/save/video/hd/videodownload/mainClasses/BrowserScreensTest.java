/*
 * Runs the bookmarks, history, settings and feedback activities under Robolectric, over an
 * SQStorage fetched anew for each test. The tests click views, popup-menu items and dialog
 * buttons, then check storage counts, result intents, toasts and default preferences. Rows are
 * reached by laying out the screen's RecyclerView at 1080 by 1920 px. Feedback goes to the servers
 * AppStart starts, and their recorded submissions are counted before and after.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.utility.SQStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Bookmarks, history, settings and feedback screens (jobs B9-B12). */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {
    private Context ctx;
    private SQStorage storage;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The cached singleton is cleared before getSQInstance is asked for it, so a test does not
        // reuse the one an earlier test made.
        SQStorage.instance = null;
        storage = SQStorage.getSQInstance(ctx);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views can be clicked as
     * soon as it returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Rows exist only after measuring and layout, and position must be one of the rows that
        // fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookmarkIsListedWithItsTitleOpenedAndDeleted() {
        // MDA's add-bookmark menu action; an apostrophe in the title is kept as typed.
        storage.VerifyAndAddFavorite("Bob's page", "https://example.com/a", null, false);

        FavoritesLinkByUserActivity list = start(FavoritesLinkByUserActivity.class, null);
        View r = row(list, 0);
        assertEquals("Bob's page", ((android.widget.TextView) r.findViewById(R.id.txtTitle)).getText().toString());
        // Clicking a bookmark is expected to finish the list with RESULT_OK and the URL in
        // open_url, for the caller to load.
        r.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("https://example.com/a", shadowOf(list).getResultIntent().getStringExtra("open_url"));

        FavoritesLinkByUserActivity again = start(FavoritesLinkByUserActivity.class, null);
        // imgSettings on a bookmark row deletes the bookmark at once, with no menu. The
        // empty-state view then appears.
        row(again, 0).findViewById(R.id.imgSettings).performClick();
        assertEquals(0, storage.GetAllFavorites().getCount());
        assertEquals(0, again.favorites.size());
        assertEquals(View.VISIBLE, again.findViewById(R.id.relative_error).getVisibility());
    }

    @Test
    public void historyCopiesDeletesOneOpensAndClearsAll() {
        // The history MDA records after a page load (SaveHistoryRunnable).
        storage.VerifyAndAddHistory("Page A", "https://a.example/", null);
        storage.VerifyAndAddHistory("Page B", "https://b.example/x", null);
        // Adding the same title and URL again is expected to leave two entries, not three.
        storage.VerifyAndAddHistory("Page A", "https://a.example/", null);
        assertEquals(2, storage.GetAllHistory().getCount());

        ActivitySearchHistory screen = start(ActivitySearchHistory.class, null);
        // The order is read from the screen rather than assumed.
        String first = screen.historylist.get(0).getUrl();
        String second = screen.historylist.get(1).getUrl();
        row(screen, 0).findViewById(R.id.imgSettings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The row menu has four items. The checks below show that item 2 copies the URL and item 3
        // deletes the row.
        assertEquals(4, menu.getMenu().size());
        // The popup's click listener is called directly, without showing the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(ctx.getString(R.string.url_copied), ShadowToast.getTextOfLatestToast());

        // Deleting one entry is expected to update both storage and the screen's list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(3));
        assertEquals(1, storage.GetAllHistory().getCount());
        assertEquals(1, screen.historylist.size());

        row(screen, 0).findViewById(R.id.imgSettings).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 opens the entry. Only second remains, so it must come back in new_open_url as the
        // screen finishes.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertTrue(screen.isFinishing());
        assertEquals(second, shadowOf(screen).getResultIntent().getStringExtra("new_open_url"));

        ActivitySearchHistory again = start(ActivitySearchHistory.class, null);
        // Clearing all history happens only after the confirm dialog's positive button is pressed.
        again.findViewById(R.id.imgDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, storage.GetAllHistory().getCount());
        assertEquals(0, again.historylist.size());
        assertEquals(View.VISIBLE, again.findViewById(R.id.relative_error).getVisibility());
    }

    @Test
    public void settingsChangesComeBackToTheBrowser() {
        ActivitySettingsForUser settings = start(ActivitySettingsForUser.class, null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        // One click is expected to leave app_adblocker stored as false, as checked at the end.
        settings.findViewById(R.id.SwitchAdBlocker).performClick();
        settings.findViewById(R.id.realtiveSearchEngine).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // This submitted pick is the one the final check expects to find stored.
        picker.findViewById(R.id.radioBing).performClick();
        picker.findViewById(R.id.txtSubMit).performClick();
        assertFalse(picker.isShowing());
        // A pick closed away is dropped: reopened and submitted, the stored engine stays.
        settings.findViewById(R.id.realtiveSearchEngine).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioYahoo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
        settings.findViewById(R.id.realtiveSearchEngine).performClick();
        // Submitting again without a new pick keeps the earlier choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSubMit).performClick();

        settings.findViewById(R.id.realtiveAppFeedBack).performClick();
        // The page_url given here is what the feedback screen later sends along with the text.
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppFeedbackByMail.class.getName(), feedback.getComponent().getClassName());
        assertEquals("settings", feedback.getStringExtra("page_url"));
        settings.findViewById(R.id.realtiveHowUse).performClick();
        assertEquals(HowToDownloadActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Back is expected to return RESULT_OK with change flags. Each getter's default is the
        // opposite of the expected value, so a missing extra fails the check.
        settings.onBackPressed();
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(result.getBooleanExtra("is_ab_changed", false));
        assertTrue(result.getBooleanExtra("is_se_changed", false));
        assertFalse(result.getBooleanExtra("is_ua_changed", true));
        // What MainDashBoardActivity.onActivityResult reads for request 7941.
        assertFalse(prefs.getBoolean("app_adblocker", true));
        assertEquals("se_four", prefs.getString("app_default_search", "se_one"));
    }

    @Test
    public void closingTheSearchEnginePickerWritesNothing() {
        ActivitySettingsForUser settings = start(ActivitySettingsForUser.class, null);
        settings.findViewById(R.id.realtiveSearchEngine).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.radioYahoo).performClick();
        picker.findViewById(R.id.imgClose).performClick();
        settings.onBackPressed();
        // Default true makes a missing flag fail the check. The stored engine must still read
        // se_one, the same value the getter falls back to.
        assertFalse(shadowOf(settings).getResultIntent().getBooleanExtra("is_se_changed", true));
        assertEquals("se_one", PreferenceManager.getDefaultSharedPreferences(ctx).getString("app_default_search", "se_one"));
    }

    @Test
    public void clearDataKeepsFilesAndDropsTheRest() throws Exception {
        ActivitySettingsForUser settings = start(ActivitySettingsForUser.class, null);
        // createNewFile is true only for a file that did not exist yet, so leftovers from an
        // earlier run fail the setup.
        File kept = new File(ctx.getFilesDir(), "keep.txt");
        File cached = new File(ctx.getCacheDir(), "page.bin");
        assertTrue(kept.createNewFile() && cached.createNewFile());
        // Clearing starts from the confirm dialog's positive button, and the looper is then idled
        // for any work it posts.
        settings.findViewById(R.id.realtiveclearData).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(kept.exists());
        assertFalse(cached.exists());
        assertEquals(ctx.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndTheReplyShownEmptyTextRefused() throws Exception {
        // The server records each feedback as an array, with the text first and page_url second.
        // The count before the test is kept so only this submission is counted.
        stubserver.StandInServer server = AppStart.startServers();
        int sent = server.feedbacks().size();
        AppFeedbackByMail screen = start(AppFeedbackByMail.class,
                new Intent(ctx, AppFeedbackByMail.class).putExtra("page_url", "settings"));
        EditText text = screen.findViewById(R.id.edtTitle);
        // Text made only of spaces is refused: a toast asks for text and nothing is sent.
        text.setText("   ");
        screen.findViewById(R.id.btnVerify).performClick();
        assertEquals(ctx.getString(R.string.plz_write_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.feedbacks().size());

        text.setText("Downloads are great");
        screen.findViewById(R.id.btnVerify).performClick();
        // The progress bar is shown as soon as the request is sent.
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // Up to 300 idle steps, about 30 s of app time, wait for the reply that finishes the
        // screen.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            AppStart.idle(1);
        }
        assertTrue(screen.isFinishing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.feedbacks().size());
        assertEquals("Downloads are great", server.feedbacks().get(sent)[0]);
        assertEquals("settings", server.feedbacks().get(sent)[1]);
    }
}
